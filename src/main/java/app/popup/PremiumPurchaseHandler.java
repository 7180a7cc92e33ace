/*
 * Handles the result of a premium purchase. A result whose a is 0 sets the activity's premium
 * flag, saves isPremiumUser as true, shows a toast and recreates the activity; any other value
 * does nothing.
 */
package app.popup;

import android.widget.Toast;

import com.nwebb.mtglifecounter.MainActivity;

public final class PremiumPurchaseHandler {
    public final MainActivity activity;

    public PremiumPurchaseHandler(MainActivity activity) {
        this.activity = activity;
    }

    public final void onPremiumPurchased(c2.d_2 billingResult) {
        MainActivity mainActivity = this.activity;
        MainActivity.SharedPrefs prefs = MainActivity.sharedPrefs;
        if (billingResult.a != 0) {
            return;
        }
        mainActivity.premium = true;
        MainActivity.SharedPrefs prefs2 = MainActivity.sharedPrefs;
        prefs2.editor().putBoolean("isPremiumUser", true);
        prefs2.editor().apply();
        Toast.makeText(mainActivity.getApplicationContext(), "Item Purchased", 0).show();
        // Recreation comes last, after the flag has been set and saved.
        mainActivity.recreate();
    }
}
