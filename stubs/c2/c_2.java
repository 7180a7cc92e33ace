package c2;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/**
 * Stand-in for the billing library's flow params.
 */
public final class c_2 {
    /** Set when the items name a package. */
    public boolean a;
    /** Account id, the sku to replace, its purchase token and the profile id. */
    public String b, c, d, e;
    /** Proration mode. */
    public int f;
    /** The items to buy. */
    public ArrayList<SkuDetails> g;
    /** A VR purchase. */
    public boolean h;
}
