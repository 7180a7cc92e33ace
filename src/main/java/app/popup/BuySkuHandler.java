/*
 * Handles the result of a SKU details query and, when it succeeds, starts the purchase flow for
 * the single SKU this handler was built with. It picks the details entry at that SKU's position in
 * skuList, checks it, and fills a c2.c_2 parameter object. Before any request it checks the
 * billing client's capability flags. It then builds an extras Bundle, runs a request through the
 * client with a 5000 ms limit, and opens ProxyBillingActivity with the returned BUY_INTENT. A
 * failed capability check, timeout or exception is passed to the client's callback chain with a
 * value from c2.p_2; a nonzero code in the response goes to client.e, and a query failure or empty
 * list ends in a toast.
 */
package app.popup;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import c2.c0_2;
import c2.u_2;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.nwebb.mtglifecounter.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public final class BuySkuHandler {
    public final MainActivity activity;
    /**
     * SKU names in the same order as the details list the query returns; only the index of
     * purchaseSku in it is used.
     */
    public final List skuList;
    public final String purchaseSku;

    public BuySkuHandler(List list, String sku, MainActivity activity) {
        this.skuList = list;
        this.purchaseSku = sku;
        this.activity = activity;
    }

    /**
     * Each outcome ends in a toast, a thrown IllegalArgumentException, a callback with a failure
     * value, or a started purchase activity.
     */
    public final void onSkuDetailsResponse(c2.d_2 billingResult, List list) {
        List skus = this.skuList;
        String sku = this.purchaseSku;
        MainActivity act = this.activity;
        MainActivity.SharedPrefs prefs = MainActivity.sharedPrefs;
        // A nonzero a on the query result stops here and shows " Error " followed by b; no
        // purchase is attempted.
        if (billingResult.a != 0) {
            CharSequence text = " Error " + billingResult.b;
            int len = 0;
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(act.getApplicationContext(), text, len).show();
        } else if (list != null && list.size() > 0) {
            // The details are read at the index purchaseSku has in skuList, so skuList and the
            // returned list must be in the same order and purchaseSku must appear in skuList.
            SkuDetails skuDetails = (SkuDetails) list.get(skus.indexOf(sku));
            ArrayList<SkuDetails> arrayList = new ArrayList<>();
            arrayList.add(skuDetails);
            if (arrayList.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            } else {
                int count = arrayList.size();
                for (int i = 0; i < count; i++) {
                    if (arrayList.get(i) == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                // When there is more than one item, each must share the first item's type and
                // package name; a "play_pass_subs" type on either side skips both comparisons.
                if (arrayList.size() > 1) {
                    SkuDetails first = arrayList.get(0);
                    String type = first.b();
                    int typeCount = arrayList.size();
                    for (int i = 0; i < typeCount; i++) {
                        SkuDetails other = arrayList.get(i);
                        if (!type.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                                && !type.equals(other.b())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String packageName = first.c();
                    int packageCount = arrayList.size();
                    for (int i = 0; i < packageCount; i++) {
                        SkuDetails other = arrayList.get(i);
                        if (!type.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                                && !packageName.equals(other.c())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
                // Only field a can be set here: it is true when the first SKU's c() is non-empty.
                // The other optional fields stay null, 0 or false.
                c2.c_2 flowParams = new c2.c_2();
                flowParams.a = !arrayList.get(0).c().isEmpty();
                flowParams.b = null;
                flowParams.e = null;
                flowParams.c = null;
                flowParams.d = null;
                flowParams.f = 0;
                flowParams.g = arrayList;
                flowParams.h = false;
                com.android.billingclient.api.b_2 client = (com.android.billingclient.api.b_2) act.getBillingClient();
                // Every break out of this labelled block, whether success or failure, lands on the
                // SKU index log below. Exceptions thrown by the checks above skip that log.
                launch: {
                    // When client.a() is false, p_2.m is reported through the callback chain and
                    // no request is built.
                    if (!client.a()) {
                        ((u_2) client.d.q).a.g(c2.p_2.m, null);
                        break launch;
                    }
                    // Works on a copy of flowParams.g, so nothing below changes the parameter
                    // object's list.
                    ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                    skuDetailsList.addAll(flowParams.g);
                    SkuDetails firstDetails = skuDetailsList.get(0);
                    String skuType = firstDetails.b();
                    // A "subs" item needs client.h; without it p_2.o is reported.
                    if (skuType.equals("subs") && !client.h) {
                        i3.a_2.b("BillingClient", "Current client doesn't support subscriptions.");
                        ((u_2) client.d.q).a.g(c2.p_2.o, null);
                        break launch;
                    }
                    String oldSku = flowParams.c;
                    // Replacing an existing SKU (flowParams.c non-null) needs client.i; without it
                    // p_2.p is reported.
                    if (oldSku != null && !client.i) {
                        i3.a_2.b("BillingClient", "Current client doesn't support subscriptions update.");
                        ((u_2) client.d.q).a.g(c2.p_2.p, null);
                        break launch;
                    }
                    // With the parameters built above, only a can make this true. A SKU whose c()
                    // is non-empty therefore needs client.k, or p_2.g is reported.
                    boolean hasExtraParams = flowParams.h || flowParams.b != null || flowParams.e != null
                            || flowParams.f != 0 || flowParams.a;
                    if (hasExtraParams && !client.k) {
                        i3.a_2.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                        ((u_2) client.d.q).a.g(c2.p_2.g, null);
                        break launch;
                    }
                    // More than one item needs client.p; without it p_2.q is reported.
                    if (skuDetailsList.size() > 1 && !client.p) {
                        i3.a_2.b("BillingClient", "Current client doesn't support multi-item purchases.");
                        ((u_2) client.d.q).a.g(c2.p_2.q, null);
                        break launch;
                    }
                    // Joins each item's toString with ", " between entries. For two items A and B
                    // this gives "A, B", with no trailing separator.
                    String skuNames = "";
                    for (int i = 0; i < skuDetailsList.size(); i++) {
                        String prefix = String.valueOf(skuNames);
                        String next = String.valueOf(skuDetailsList.get(i));
                        skuNames = prefix + next;
                        if (i < skuDetailsList.size() - 1) {
                            skuNames = String.valueOf(skuNames).concat(", ");
                        }
                    }
                    i3.a_2.a("BillingClient",
                            "Constructing buy intent for " + skuNames + ", item type: " + skuType);
                    // Each break out of the attempt block sets failure first; that value is passed
                    // to the callback chain on the line just after the block.
                    c2.d_2 failure;
                    attempt: {
                        Callable callable;
                        // Only with client.k is an extras Bundle built and passed to a c0_2
                        // callable. Otherwise an i_2 callable is used, with no extras.
                        if (client.k) {
                            Bundle extras = new Bundle();
                            extras.putString("playBillingLibraryVersion", client.b);
                            // prorationMode is added only when it is nonzero; flowParams.f is 0
                            // here, so it is left out.
                            if (flowParams.f != 0) {
                                extras.putInt("prorationMode", flowParams.f);
                            }
                            if (!TextUtils.isEmpty(flowParams.b)) {
                                extras.putString("accountId", flowParams.b);
                            }
                            if (!TextUtils.isEmpty(flowParams.e)) {
                                extras.putString("obfuscatedProfileId", flowParams.e);
                            }
                            if (flowParams.h) {
                                extras.putBoolean("vr", true);
                            }
                            if (!TextUtils.isEmpty(flowParams.c)) {
                                extras.putStringArrayList("skusToReplace",
                                        new ArrayList<>(Arrays.asList(flowParams.c)));
                            }
                            if (!TextUtils.isEmpty(flowParams.d)) {
                                extras.putString("oldSkuPurchaseToken", flowParams.d);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extras.putString("oldSkuPurchaseId", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extras.putString("paymentsPurchaseParams", null);
                            }
                            // enablePendingPurchases is sent only when both client.l and client.q
                            // are set.
                            if (client.l && client.q) {
                                extras.putBoolean("enablePendingPurchases", true);
                            }
                            // offerIdTokens, offerIds and offerTypes each get exactly one entry
                            // per SKU, even when it is empty, so their positions match
                            // skuDetailsList. detailsTokens keeps only non-empty tokens. The three
                            // flags record whether any SKU had a non-empty value.
                            ArrayList<String> detailsTokens = new ArrayList<>();
                            ArrayList<String> offerIdTokens = new ArrayList<>();
                            ArrayList<String> offerIds = new ArrayList<>();
                            ArrayList<Integer> offerTypes = new ArrayList<>();
                            boolean hasOfferIdToken = false;
                            boolean hasOfferId = false;
                            boolean hasOfferType = false;
                            int detailsCount = skuDetailsList.size();
                            for (int i = 0; i < detailsCount; i++) {
                                SkuDetails details = skuDetailsList.get(i);
                                if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                    detailsTokens.add(details.b.optString("skuDetailsToken"));
                                }
                                String offerIdToken = "";
                                // offer_id_token is read from the raw JSON string details.a.
                                // Malformed JSON leaves it as "", which counts as no token.
                                try {
                                    offerIdToken = new JSONObject(details.a).optString("offer_id_token");
                                } catch (JSONException e) {
                                    // malformed JSON leaves the token empty
                                }
                                String offerId = details.b.optString("offer_id");
                                // optInt gives 0 when the key is missing, so 0 is treated as no
                                // offer type.
                                int offerType = details.b.optInt("offer_type");
                                offerIdTokens.add(offerIdToken);
                                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                offerIds.add(offerId);
                                hasOfferId |= !TextUtils.isEmpty(offerId);
                                offerTypes.add(Integer.valueOf(offerType));
                                hasOfferType |= offerType != 0;
                            }
                            if (!detailsTokens.isEmpty()) {
                                extras.putStringArrayList("skuDetailsTokens", detailsTokens);
                            }
                            // Offer id tokens need client.n. Without it the attempt ends with
                            // p_2.h before any request is sent.
                            if (hasOfferIdToken) {
                                if (!client.n) {
                                    failure = c2.p_2.h;
                                    break attempt;
                                }
                                extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                            }
                            if (hasOfferId) {
                                extras.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                            }
                            if (hasOfferType) {
                                extras.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                            }
                            // Recorded for the API version choice below: version 15 needs a
                            // package name.
                            boolean hasPackageName;
                            if (!TextUtils.isEmpty(firstDetails.c())) {
                                extras.putString("skuPackageName", firstDetails.c());
                                hasPackageName = true;
                            } else {
                                hasPackageName = false;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extras.putString("accountName", null);
                            }
                            // The first SKU goes to the callable as firstDetails. Only items from
                            // index 1 on are listed here, with their types at matching positions.
                            if (skuDetailsList.size() > 1) {
                                ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                for (int i = 1; i < skuDetailsList.size(); i++) {
                                    additionalSkus.add(skuDetailsList.get(i).a());
                                    additionalSkuTypes.add(skuDetailsList.get(i).b());
                                }
                                extras.putStringArrayList("additionalSkus", additionalSkus);
                                extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                            // A PROXY_PACKAGE extra on the activity's launching Intent is passed
                            // on, with its version name looked up through client.e's
                            // PackageManager. If that package is not installed, "package not
                            // found" is sent instead.
                            if (!TextUtils.isEmpty(act.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                String proxyPackage = act.getIntent().getStringExtra("PROXY_PACKAGE");
                                extras.putString("proxyPackage", proxyPackage);
                                try {
                                    extras.putString("proxyPackageVersion",
                                            client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                } catch (PackageManager.NameNotFoundException e) {
                                    extras.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            // Chosen in order: 15 if client.o is set and a package name was added,
                            // else 9 if client.l is set, else 7 if flowParams.h is set, else 6.
                            // For example, o true with an empty package name and l true gives 9.
                            int apiVersion = client.o && hasPackageName ? 15 : client.l ? 9 : flowParams.h ? 7 : 6;
                            callable = new c0_2(client, apiVersion, firstDetails, skuType, flowParams, extras);
                        } else {
                            // Without extras support, the i_2 constructor depends on whether an
                            // old SKU is being replaced.
                            callable = oldSku != null ? new c2.i_2(client, flowParams, firstDetails)
                                    : new c2.i_2(client, firstDetails, skuType);
                        }
                        // The callable runs through client.f with a 5000 ms limit, and the caller
                        // also waits at most 5000 ms for its Bundle.
                        Future future = client.f(callable, 5000L, null);
                        try {
                            Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            // Both values are read from the response Bundle by the i3.a_2 helpers.
                            int responseCode = i3.a_2.d(response, "BillingClient");
                            String debugMessage = i3.a_2.e(response, "BillingClient");
                            // A nonzero code is wrapped in a new c2.d_2 (a = code, b = debug
                            // message) and handed to client.e. Breaking out of launch skips the
                            // generic failure report.
                            if (responseCode != 0) {
                                i3.a_2.b("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                c2.d_2 result = new c2.d_2();
                                result.a = responseCode;
                                result.b = debugMessage;
                                client.e(result);
                                break launch;
                            }
                            // The PendingIntent from the response is wrapped in an Intent for
                            // ProxyBillingActivity and started from the activity.
                            Intent intent = new Intent(act, ProxyBillingActivity.class);
                            intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                            act.startActivity(intent);
                        } catch (TimeoutException | CancellationException e) {
                            i3.a_2.b("BillingClient",
                                    "Time out while launching billing flow: ; for sku: " + skuNames + "; try to reconnect");
                            failure = c2.p_2.n;
                            break attempt;
                        } catch (Exception e) {
                            i3.a_2.b("BillingClient",
                                    "Exception while launching billing flow: ; for sku: " + skuNames + "; try to reconnect");
                            failure = c2.p_2.m;
                            break attempt;
                        }
                        // On success, leaving launch directly skips the failure report after the
                        // attempt block.
                        break launch;
                    }
                    ((u_2) client.d.q).a.g(failure, null);
                }
                // Logged after every launch outcome. It reads the response list again at the same
                // index used to pick the details.
                StringBuilder sb = new StringBuilder();
                sb.append("SKU Array - ");
                sb.append(skus);
                sb.append(" - string entered: ");
                sb.append(sku);
                sb.append(" at index ");
                sb.append(skus.indexOf(sku));
                sb.append(" - sku details list index of ");
                sb.append(list.get(skus.indexOf(sku)));
                Log.d("SKU INDEX", sb.toString());
            }
        } else {
            Toast.makeText(act.getApplicationContext(), "Purchase Item not Found", 0).show();
        }
    }
}
