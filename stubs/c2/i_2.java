package c2;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;

import java.util.concurrent.Callable;

/**
 * Stand-in for the billing library's request that asks the store for the buy Bundle.
 */
public class i_2 implements Callable<Bundle> {
    private final b_2 client;
    private final SkuDetails details;
    private final String type;

    /** A subscription update of params.c. */
    public i_2(b_2 client, c_2 params, SkuDetails details) {
        // params is dropped, so the sku being replaced never reaches the request.
        this(client, details, details.b());
    }

    public i_2(b_2 client, SkuDetails details, String type) {
        this.client = client;
        this.details = details;
        this.type = type;
    }

    @Override
    public Bundle call() {
        return client.getBuyIntent(details.a(), type);
    }
}
