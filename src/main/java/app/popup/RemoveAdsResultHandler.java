/*
 * Shows a thank-you toast after a billing result. The toast appears only when the purchase's c()
 * equals "ssmtglc_remove_ads" and billingResult.a is 0. No other state is changed.
 */
package app.popup;

import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.nwebb.mtglifecounter.MainActivity;

public final class RemoveAdsResultHandler {
    public final Purchase purchase;
    public final MainActivity activity;

    public final void onBillingResult(c2.d_2 billingResult, String purchaseToken) {
        MainActivity.SharedPrefs prefs = MainActivity.sharedPrefs;
        // Either condition failing returns silently, with no message to the user.
        if (!"ssmtglc_remove_ads".equals(this.purchase.c()) || billingResult.a != 0) {
            return;
        }
        Toast.makeText(this.activity.getApplicationContext(), "Thanks for the drink, cheers!", 0).show();
    }

    public RemoveAdsResultHandler(Purchase purchase, MainActivity activity) {
        this.purchase = purchase;
        this.activity = activity;
    }
}
