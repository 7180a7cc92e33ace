package c2;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Stand-in for the billing library's holder of the purchase updates listener a.
 */
public final class u_2 {
    public interface Listener {
        void g(d_2 result, List<Purchase> purchases);
    }

    public final Listener a;

    public u_2(Listener a) {
        this.a = a;
    }
}
