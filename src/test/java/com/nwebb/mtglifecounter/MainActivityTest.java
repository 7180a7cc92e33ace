/*
 * These tests exercise the main screen through taps on whichever window is in front: the activity,
 * or the latest dialog while it shows. Posted work is run after each tap. Saved settings of 30
 * life and premium are written before each activity is built, and the static counters are reset by
 * hand.
 */
package com.nwebb.mtglifecounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.popup.ColorClickListener;
import app.popup.ColorPickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1-7: the main screen and its dialogs, tapped as a user taps them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // The game's values are static and outlive an activity.
        MainActivity.playerOneCounter = MainActivity.defaultCounter;
        MainActivity.playerTwoCounter = MainActivity.defaultCounter;
        // This writes into the file that getPreferences uses for MainActivity. commit is
        // synchronous, so onCreate reads baseLife 30 and premium true.
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit()
                .putInt("baseLife", 30).putBoolean("isPremiumUser", true).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * While a dialog is showing, taps and lookups go to it, so its buttons can be found.
     */
    private View openWindow() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView();
    }

    private void tap(int id) {
        openWindow().findViewById(id).performClick();
        // Idling runs posted dismissals and callbacks before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Texts are always read from the activity, never from a dialog.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean dialogOpen() {
        return openWindow() != activity.getWindow().getDecorView();
    }

    @Test
    public void mainScreenShowsTotalsAndCountersFromSavedSettings() {
        assertEquals("30", text(R.id.p1LifeTotal));
        assertEquals("30", text(R.id.p2LifeTotal));
        // The counter values are static and may be nonzero from earlier tests, so the expected
        // text is read from the field itself.
        assertEquals(String.valueOf(MainActivity.p2Counter3), text(R.id.p2c3));
        assertTrue(activity.findViewById(R.id.p1c3).isShown());
        assertTrue(activity.premium);
    }

    @Test
    public void downButtonsLowerOnlyTheirPlayersLife() {
        tap(R.id.p1DownBtn);
        assertEquals("29", text(R.id.p1LifeTotal));
        assertEquals("30", text(R.id.p2LifeTotal));
        tap(R.id.p2DownBtn);
        tap(R.id.p2DownBtn);
        assertEquals("28", text(R.id.p2LifeTotal));
        assertEquals(29, MainActivity.playerOneLife);
    }

    @Test
    public void counterButtonsChangeTheirCounter() {
        // Each row holds a button, its counter and the expected step. p2c3sd is the only button
        // that lowers its counter.
        int[][] buttons = {{R.id.p1c1su, R.id.p1c1, 1}, {R.id.p1c2su, R.id.p1c2, 1}, {R.id.p1c3su, R.id.p1c3, 1},
                {R.id.p2c1su, R.id.p2c1, 1}, {R.id.p2c2su, R.id.p2c2, 1}, {R.id.p2c3sd, R.id.p2c3, -1}};
        for (int[] button : buttons) {
            // The value is read before the tap, so leftovers in the static counters from other
            // tests do not matter.
            int before = Integer.parseInt(text(button[1]));
            tap(button[0]);
            assertEquals(String.valueOf(before + button[2]), text(button[1]));
        }
    }

    @Test
    public void countersDialogSetsThatPlayersCountersAndCloses() {
        tap(R.id.p1CountersBtn);
        // Player one's dialog is turned 180 degrees, and player two's is not turned at all.
        assertEquals(180f, openWindow().findViewById(R.id.select_counters_popup_layout).getRotation(), 0f);
        // cb1 leaves one counter, so show() keeps p1c1 and hides p1c2 together with its button.
        tap(R.id.cb1);
        assertFalse(dialogOpen());
        assertEquals(1, MainActivity.playerOneCounter);
        assertTrue(activity.findViewById(R.id.p1c1).isShown());
        assertFalse(activity.findViewById(R.id.p1c2).isShown());
        assertFalse(activity.findViewById(R.id.p1c2su).isShown());

        tap(R.id.p2CountersBtn);
        assertEquals(0f, openWindow().findViewById(R.id.select_counters_popup_layout).getRotation(), 0f);
        // With two counters, p2c3 sits at position 2, which is not below 2, so it is hidden.
        tap(R.id.cb2);
        assertEquals(2, MainActivity.playerTwoCounter);
        assertFalse(activity.findViewById(R.id.p2c3).isShown());
        tap(R.id.p2CountersBtn);
        tap(R.id.cb0);
        assertFalse(activity.findViewById(R.id.p2c1).isShown());
        tap(R.id.p2CountersBtn);
        tap(R.id.cb3);
        assertTrue(activity.findViewById(R.id.p2c3sd).isShown());
        // Player two's choices never touch player one's count.
        assertEquals(1, MainActivity.playerOneCounter);
    }

    @Test
    public void countersGoToPlayerOneBeforePlayerTwoElseToTheDefault() {
        tap(R.id.p2CountersBtn);
        // The flag is set after the dialog opens, and the choice still goes to player one. Player
        // one's flag is therefore checked first, at the moment of choosing.
        MainActivity.playerOneCounterActive = true;
        tap(R.id.cb2);
        assertEquals(2, MainActivity.playerOneCounter);
        assertEquals(3, MainActivity.playerTwoCounter);

        tap(R.id.p2CountersBtn);
        // With player two's flag cleared, the test expects cb1 to land in defaultCounter.
        MainActivity.playerTwoCounterActive = false;
        tap(R.id.cb1);
        assertEquals(1, MainActivity.defaultCounter);
        // defaultCounter is restored because the statics outlive the test. playerTwoCounter stays
        // 3 because it copied the value at class initialisation.
        MainActivity.defaultCounter = 3;
        assertEquals(3, MainActivity.playerTwoCounter);
    }

    @Test
    public void startingLifeSetsBothLivesAndIsSaved() {
        int[][] choices = {{R.id.life_btn_20, 20}, {R.id.life_btn_40, 40}, {R.id.life_btn_30, 30}};
        for (int[] choice : choices) {
            // Lowering player one first makes the two lives differ, so the check shows that a
            // choice sets both.
            tap(R.id.p1DownBtn);
            tap(R.id.lifeBtn);
            tap(choice[0]);
            assertFalse(dialogOpen());
            assertEquals(String.valueOf(choice[1]), text(R.id.p1LifeTotal));
            assertEquals(String.valueOf(choice[1]), text(R.id.p2LifeTotal));
            assertEquals(choice[1], MainActivity.startingLife);
            // The choice must also be saved under "baseLife".
            assertEquals(choice[1], MainActivity.sharedPrefs.values.getInt("baseLife", 0));
        }
    }

    @Test
    public void resetConfirmResetsLivesAndCancelOnlyCloses() {
        tap(R.id.p1DownBtn);
        tap(R.id.resetBtn);
        // Cancel must leave the lowered 29 in place. Confirm later brings it back to the starting
        // 30.
        tap(R.id.resetCancelBtn);
        assertFalse(dialogOpen());
        assertEquals("29", text(R.id.p1LifeTotal));
        tap(R.id.resetBtn);
        tap(R.id.resetConfirmBtn);
        assertFalse(dialogOpen());
        assertEquals("30", text(R.id.p1LifeTotal));
    }

    @Test
    public void colourPickerSetsThatPlayersColourAndCancelOnlyCloses() {
        int p2Colour = MainActivity.playerTwoColor;
        tap(R.id.p1ColorBtn);
        // As with the counters dialog, player one's colour dialog is turned 180 degrees and player
        // two's is not.
        assertEquals(180f, openWindow().findViewById(R.id.color_layout).getRotation(), 0f);
        tap(R.id.color5);
        assertFalse(dialogOpen());
        assertEquals(Color.parseColor("#ff63b2"), background(R.id.p1Layout));
        assertEquals(p2Colour, background(R.id.p2Layout));

        tap(R.id.p2ColorBtn);
        assertEquals(0f, openWindow().findViewById(R.id.color_layout).getRotation(), 0f);
        tap(R.id.color12);
        assertEquals(Color.parseColor("#c600e3"), background(R.id.p2Layout));
        assertEquals(Color.parseColor("#ff63b2"), background(R.id.p1Layout));

        tap(R.id.p2ColorBtn);
        // Cancel must leave player two's last chosen colour in both the screen and the static
        // field.
        tap(R.id.colorCancelBtn);
        assertFalse(dialogOpen());
        assertEquals(Color.parseColor("#c600e3"), MainActivity.playerTwoColor);
    }

    private int background(int id) {
        // setBackgroundColor leaves a ColorDrawable as the background, so the cast holds.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void aDialogWithoutItsListenerThrows() {
        // The dialog is never attached, so its listener is still null. The click listener is
        // expected to throw IllegalStateException even with a null view.
        ColorPickerDialog dialog = new ColorPickerDialog();
        assertNull(dialog.listener);
        assertThrows(IllegalStateException.class, () -> new ColorClickListener("#FF548D", dialog).onClick(null));
    }
}
