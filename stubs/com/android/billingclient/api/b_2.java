package com.android.billingclient.api;

import android.content.Context;
import android.os.Bundle;

import c2.d_2;
import c2.p_2;
import c2.u_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the billing library's client, which can't be had here. No store stands behind it:
 * it describes each item asked for as an in-app item of this app and answers every buy request
 * unpaid. A purchase reaches the app only through d.q.a, which only a test calls.
 */
public class b_2 {
    /** Where the client reports purchase updates: q. */
    public static final class Listeners {
        public final u_2 q;

        Listeners(u_2 q) {
            this.q = q;
        }
    }

    /** The library version that the buy request names. */
    public final String b = "stand-in";
    public final Listeners d;
    public final Context e;
    /** What the client supports: subscriptions, their update, extra params, pending purchases and more. */
    public boolean h = true, i = true, k = true, l = true, n = true, o = true, p = true, q = true;
    private boolean connected;

    public b_2(Context context, u_2.Listener purchasesUpdated) {
        this.e = context.getApplicationContext();
        this.d = new Listeners(new u_2(purchasesUpdated));
    }

    public void startConnection() {
        // The library binds to the store asynchronously and reports through a state listener; this
        // connects at once and never fails.
        connected = true;
    }

    /** Ready: connected. */
    public boolean a() {
        return connected;
    }

    /** Reports a result to the purchase updates listener. */
    public void e(d_2 result) {
        d.q.a.g(result, null);
    }

    /** Runs the request at once and hands back its Future; the wait and onTimeout go unused. */
    public Future f(Callable callable, long timeoutMillis, Runnable onTimeout) {
        FutureTask task = new FutureTask(callable);
        // Runs the request on the calling thread, where the library uses a background executor.
        task.run();
        return task;
    }

    public void querySkuDetails(List<String> skus, BiConsumer<d_2, List<SkuDetails>> listener) {
        if (!a()) {
            listener.accept(p_2.m, null);
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : skus) {
                details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", "inapp")
                        .put("packageName", e.getPackageName()).toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.accept(new d_2(), details);
    }

    /** The store's answer to a buy request: nothing can be paid here (BILLING_UNAVAILABLE). */
    public Bundle getBuyIntent(String sku, String type) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 3);
        answer.putString("DEBUG_MESSAGE", "No store here: " + sku + " is not paid");
        return answer;
    }

    public void acknowledge(Purchase purchase, Consumer<d_2> listener) {
        // Reports OK without reaching any store.
        listener.accept(new d_2());
    }

    public void consume(Purchase purchase, BiConsumer<d_2, String> listener) {
        // Always reports OK and hands back the token, though nothing is consumed.
        listener.accept(new d_2(), purchase.token);
    }
}
