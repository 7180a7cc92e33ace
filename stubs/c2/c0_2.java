package c2;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;

/**
 * Stand-in for the billing library's request with extras; the stand-in store reads none of them.
 */
public final class c0_2 extends i_2 {
    public c0_2(b_2 client, int apiVersion, SkuDetails details, String type, c_2 params, Bundle extras) {
        // apiVersion, params and extras never reach the request.
        super(client, details, type);
    }
}
