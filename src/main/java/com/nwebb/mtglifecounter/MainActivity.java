/*
 * This is the app's one screen. onCreate loads the saved settings, wires every button either to a
 * LifeButtonClickListener code or to a dialog, starts the billing connection, and draws. The
 * dialogs change the static values and then call one of the Listener methods, each of which
 * redraws through show(). Buying goes from buy() through querySkuDetails to BuySkuHandler.
 * Purchases that come back reach onPurchasesUpdated.
 */
package com.nwebb.mtglifecounter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import app.popup.BuySkuHandler;
import app.popup.ColorPickerDialog;
import app.popup.CounterSelectorDialog;
import app.popup.LifeButtonClickListener;
import app.popup.LifeSelectFragment;
import app.popup.PremiumPurchaseHandler;
import app.popup.RemoveAdsResultHandler;
import app.popup.ResetGameDialog;

import c2.d_2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;

import java.util.Collections;
import java.util.List;

/**
 * The two-player life counter. Player one sits across the table, so that half is upside down.
 * The game's values are static: the dialogs and listeners read and write them here.
 */
public class MainActivity extends Activity implements ColorPickerDialog.Listener,
        CounterSelectorDialog.Listener, LifeSelectFragment.DismissListener, ResetGameDialog.Listener {
    /** The item that the buy button asks for. */
    public static final String REMOVE_ADS = "ssmtglc_remove_ads";

    /**
     * This field is replaced on every onCreate and stays null until the first one runs.
     */
    public static SharedPrefs sharedPrefs;
    /**
     * It is reread from "baseLife" on every onCreate, defaulting to 20.
     */
    public static int startingLife = 20;
    /**
     * The lives are static, so they outlive a recreated activity. onCreate without saved state and
     * resetGame both set them back to startingLife.
     */
    public static int playerOneLife = 20;
    public static int playerTwoLife = 20;
    public static int playerOneColor = Color.parseColor("#FF548D");
    public static int playerTwoColor = Color.parseColor("#BA68C8");
    /**
     * showColorPicker sets exactly one of these two flags. They stay set after the dialog closes.
     */
    public static boolean playerOneColorActive;
    public static boolean playerTwoColorActive;
    public static boolean playerOneCounterActive;
    public static boolean playerTwoCounterActive;
    /** How many of a player's three counters show, from 0 to 3. */
    public static int defaultCounter = 3;
    /**
     * These copy defaultCounter's value of 3 when the class initialises. Later changes to
     * defaultCounter leave them as they are.
     */
    public static int playerOneCounter = defaultCounter;
    public static int playerTwoCounter = defaultCounter;
    /**
     * The counters start at 0, the int default. show() prints each one even while it is hidden.
     */
    public static int p1Counter1, p1Counter2, p1Counter3;
    public static int p2Counter1, p2Counter2, p2Counter3;

    /**
     * This is read from "isPremiumUser" in onCreate, defaulting to false.
     */
    public boolean premium;
    private b_2 billingClient;

    /**
     * The saved settings, with the one editor that every caller puts into and applies.
     */
    public static final class SharedPrefs {
        public final SharedPreferences values;
        private final SharedPreferences.Editor editor;

        public SharedPrefs(SharedPreferences values) {
            this.values = values;
            // edit() is called once here, so every editor() call hands out the same editor. Puts
            // from one caller are written by whichever apply comes next.
            this.editor = values.edit();
        }

        public SharedPreferences.Editor editor() {
            return editor;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // getPreferences names the file after the activity's class, which is why the tests can
        // write settings into "MainActivity" beforehand.
        sharedPrefs = new SharedPrefs(getPreferences(MODE_PRIVATE));
        premium = sharedPrefs.values.getBoolean("isPremiumUser", false);
        // The starting life is read before the lives are set. For example, a saved baseLife of 30
        // shows 30 on both totals.
        startingLife = sharedPrefs.values.getInt("baseLife", 20);
        // A new game starts at the starting life; a recreated activity keeps the game going.
        if (savedInstanceState == null) {
            playerOneLife = startingLife;
            playerTwoLife = startingLife;
        }
        // In the order of LifeButtonClickListener's codes 0-9.
        int[] lifeButtons = {R.id.p1c1su, R.id.p1c2su, R.id.p1c3su, R.id.p2c1su, R.id.p2c2su,
                R.id.p1DownBtn, R.id.p2c3sd, R.id.p2DownBtn, R.id.p1CountersBtn, R.id.p2CountersBtn};
        // The array index is the code passed to the listener: p1c1su gets 0, p1DownBtn gets 5 and
        // p2CountersBtn gets 9. Reordering the array changes what each button does.
        for (int code = 0; code < lifeButtons.length; code++) {
            findViewById(lifeButtons[code]).setOnClickListener(new LifeButtonClickListener(this, code));
        }
        findViewById(R.id.p1ColorBtn).setOnClickListener(view -> showColorPicker(true));
        findViewById(R.id.p2ColorBtn).setOnClickListener(view -> showColorPicker(false));
        findViewById(R.id.lifeBtn).setOnClickListener(
                view -> new LifeSelectFragment().show(getFragmentManager(), "life"));
        findViewById(R.id.resetBtn).setOnClickListener(
                view -> new ResetGameDialog().show(getFragmentManager(), "reset"));
        findViewById(R.id.buyBtn).setOnClickListener(view -> buy());
        // onPurchasesUpdated is the purchase listener. The connection must be started before a
        // query, since a client that never connected answers with the disconnected error in
        // BuyTest.
        billingClient = new b_2(this, this::onPurchasesUpdated);
        billingClient.startConnection();
        // show() comes last, after the lives and settings are loaded, so the first frame shows the
        // loaded values.
        show();
    }

    /**
     * The tests reach the client through this method to drive purchases and flags.
     */
    public b_2 getBillingClient() {
        return billingClient;
    }

    public void animateView(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
    }

    public void showCountersDialog() {
        new CounterSelectorDialog().show(getFragmentManager(), "counters");
    }

    /**
     * The flags are set before the dialog opens, so the dialog changes the colour of the player
     * who tapped.
     */
    private void showColorPicker(boolean playerOne) {
        playerOneColorActive = playerOne;
        playerTwoColorActive = !playerOne;
        new ColorPickerDialog().show(getFragmentManager(), "color");
    }

    private void buy() {
        // The same one-element list and item id go to BuySkuHandler, which receives the details
        // response.
        List<String> skus = Collections.singletonList(REMOVE_ADS);
        billingClient.querySkuDetails(skus, new BuySkuHandler(skus, REMOVE_ADS, this)::onSkuDetailsResponse);
    }

    /**
     * Each purchase that arrives is acknowledged, which makes the user premium, and consumed.
     */
    public void onPurchasesUpdated(d_2 result, List<Purchase> purchases) {
        // A nonzero a, or a null list, ends the update with a toast carrying b. Nothing is
        // acknowledged or consumed in that case.
        if (result.a != 0 || purchases == null) {
            Toast.makeText(getApplicationContext(), " Error " + result.b, Toast.LENGTH_SHORT).show();
            return;
        }
        // Every purchase gets both calls, whatever its item, each with a handler of its own.
        // BuyTest expects an item other than REMOVE_ADS to still be announced as purchased.
        for (Purchase purchase : purchases) {
            billingClient.acknowledge(purchase, new PremiumPurchaseHandler(this)::onPremiumPurchased);
            billingClient.consume(purchase, new RemoveAdsResultHandler(purchase, this)::onBillingResult);
        }
    }

    /**
     * The dialog that made the change has already written the statics, so a redraw is all these
     * callbacks need.
     */
    @Override
    public void onColorSelected() {
        show();
    }

    @Override
    public void onCountersChanged() {
        show();
    }

    @Override
    public void onDismiss() {
        show();
    }

    @Override
    public void resetGame() {
        // The reset returns to startingLife, not 20. Counters and colours are left as they are.
        playerOneLife = startingLife;
        playerTwoLife = startingLife;
        show();
    }

    /** Shows the totals, the counters each player has on, and the players' colours. */
    private void show() {
        setNumber(R.id.p1LifeTotal, playerOneLife);
        setNumber(R.id.p2LifeTotal, playerTwoLife);
        int[] counters = {R.id.p1c1, R.id.p1c2, R.id.p1c3, R.id.p2c1, R.id.p2c2, R.id.p2c3};
        int[] counterButtons = {R.id.p1c1su, R.id.p1c2su, R.id.p1c3su, R.id.p2c1su, R.id.p2c2su, R.id.p2c3sd};
        int[] values = {p1Counter1, p1Counter2, p1Counter3, p2Counter1, p2Counter2, p2Counter3};
        for (int i = 0; i < counters.length; i++) {
            setNumber(counters[i], values[i]);
            // A counter and its button show only while the counter's position within its player's
            // three is below that player's count. For example, i = 4 is p2c2 at position 1: with
            // playerTwoCounter 2 it shows, and with 1 it is GONE.
            int visibility = i % 3 < (i < 3 ? playerOneCounter : playerTwoCounter) ? View.VISIBLE : View.GONE;
            findViewById(counters[i]).setVisibility(visibility);
            findViewById(counterButtons[i]).setVisibility(visibility);
        }
        findViewById(R.id.p1Layout).setBackgroundColor(playerOneColor);
        findViewById(R.id.p2Layout).setBackgroundColor(playerTwoColor);
    }

    /**
     * The cast assumes every id passed in names a TextView.
     */
    private void setNumber(int id, int value) {
        ((TextView) findViewById(id)).setText(String.valueOf(value));
    }
}
