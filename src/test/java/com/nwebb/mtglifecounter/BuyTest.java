/*
 * These tests drive the buy button and the purchase path with the activity's own billing client.
 * They check the toasts, the premium flag and the saved setting, and show how each of the client's
 * flags stops a launch.
 */
package com.nwebb.mtglifecounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.popup.BuySkuHandler;

import c2.d_2;
import c2.p_2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8-10: buying through MainActivity's own billing client, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {
    /**
     * The list holds the single item that buy() asks for.
     */
    private static final List<String> SKUS = Collections.singletonList(MainActivity.REMOVE_ADS);
    private MainActivity activity;
    private b_2 client;

    @Before
    public void start() {
        // setup runs the whole create path, so the client has been built and its connection
        // started.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        client = activity.getBillingClient();
    }

    @Test
    public void buyReachesTheStoreAndComesBackUnpaid() {
        activity.findViewById(R.id.buyBtn).performClick();
        // With this client the purchase flow ends unpaid, so the user must stay non-premium both
        // in memory and in the saved settings.
        assertEquals(" Error No store here: ssmtglc_remove_ads is not paid", ShadowToast.getTextOfLatestToast());
        assertEquals(false, activity.premium);
        assertEquals(false, MainActivity.sharedPrefs.values.getBoolean("isPremiumUser", false));
    }

    @Test
    public void aPurchaseMakesTheUserPremiumAndIsConsumed() {
        // Tapping the down button first drops player one from 20 to 19. The life must then survive
        // the recreation that follows the purchase.
        activity.findViewById(R.id.p1DownBtn).performClick();
        // A new d_2 and one REMOVE_ADS purchase are fed in through the client's d.q.a.g chain. The
        // test then expects both the generic toast and the thank-you toast.
        client.d.q.a.g(new d_2(), Collections.singletonList(new Purchase(MainActivity.REMOVE_ADS, "token")));
        assertTrue(ShadowToast.showedToast("Item Purchased"));
        assertEquals("Thanks for the drink, cheers!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.premium);
        assertTrue(MainActivity.sharedPrefs.values.getBoolean("isPremiumUser", false));
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the old activity is destroyed. Because the new one is created with saved
        // state, onCreate skips the reset and the static life stays at 19.
        assertTrue("recreated", activity.isDestroyed());
        assertEquals(19, MainActivity.playerOneLife);
    }

    @Test
    public void onlyTheRemoveAdsItemIsThanked() {
        client.d.q.a.g(new d_2(), Collections.singletonList(new Purchase("other_item", "token")));
        // Any other item is expected to get only the generic toast.
        assertEquals("Item Purchased", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsErrorsAndAnEmptyListAreToasted() {
        BuySkuHandler handler = new BuySkuHandler(SKUS, MainActivity.REMOVE_ADS, activity);
        // A p_2.m result with a null list is expected to toast the disconnected message. An OK
        // result with an empty list toasts "Purchase Item not Found".
        handler.onSkuDetailsResponse(p_2.m, null);
        assertEquals(" Error The service is disconnected.", ShadowToast.getTextOfLatestToast());
        handler.onSkuDetailsResponse(new d_2(), new ArrayList<>());
        assertEquals("Purchase Item not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whatTheClientLacksStopsTheLaunchBeforeTheStore() throws Exception {
        BuySkuHandler handler = new BuySkuHandler(SKUS, MainActivity.REMOVE_ADS, activity);
        String inapp = "{\"productId\":\"ssmtglc_remove_ads\",\"type\":\"inapp\",\"packageName\":\"p\"}";
        // Each step clears one more of the client's flags and expects the toast to carry the b of
        // a different p_2 entry, so the launch stops before reaching the store.
        client.k = false;
        handler.onSkuDetailsResponse(new d_2(), List.of(new SkuDetails(inapp)));
        assertEquals(" Error " + p_2.g.b, ShadowToast.getTextOfLatestToast());
        // k is set back to true first so that only n stands cleared. The details now carry an
        // offer_id_token.
        client.k = true;
        client.n = false;
        handler.onSkuDetailsResponse(new d_2(), List.of(new SkuDetails(inapp.replace("}", ",\"offer_id_token\":\"t\"}"))));
        assertEquals(" Error " + p_2.h.b, ShadowToast.getTextOfLatestToast());
        // n stays false here. The details are of type subs and carry no offer_id_token.
        client.h = false;
        handler.onSkuDetailsResponse(new d_2(), List.of(new SkuDetails(inapp.replace("inapp", "subs"))));
        assertEquals(" Error " + p_2.o.b, ShadowToast.getTextOfLatestToast());
        // This second client is built without startConnection, unlike the activity's own.
        b_2 unconnected = new b_2(activity, activity::onPurchasesUpdated);
        unconnected.querySkuDetails(SKUS, handler::onSkuDetailsResponse);
        assertEquals(" Error " + p_2.m.b, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutExtraParamsAPlainBuyStillReachesTheStore() throws Exception {
        // k is cleared as in the first case of the test above, but these details have no
        // packageName. The launch is expected to reach the same unpaid answer as the buy button.
        client.k = false;
        new BuySkuHandler(SKUS, MainActivity.REMOVE_ADS, activity).onSkuDetailsResponse(new d_2(),
                List.of(new SkuDetails("{\"productId\":\"ssmtglc_remove_ads\",\"type\":\"inapp\"}")));
        assertEquals(" Error No store here: ssmtglc_remove_ads is not paid", ShadowToast.getTextOfLatestToast());
    }
}
