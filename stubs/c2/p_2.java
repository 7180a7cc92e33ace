package c2;

/**
 * Stand-in for the billing library's ready-made failure results.
 */
public final class p_2 {
    /** Extra params for the buy intent are not supported. */
    public static final d_2 g = result(-2, "Extra params are not supported.");
    /** Offer id tokens are not supported. */
    public static final d_2 h = result(-2, "Offer id tokens are not supported.");
    /** The service is not connected. */
    public static final d_2 m = result(-1, "The service is disconnected.");
    /** The service did not answer in time. */
    public static final d_2 n = result(-3, "The service timed out.");
    /** Subscriptions are not supported. */
    public static final d_2 o = result(-2, "Subscriptions are not supported.");
    /** Subscription updates are not supported. */
    public static final d_2 p = result(-2, "Subscription updates are not supported.");
    /** Multi-item purchases are not supported. */
    public static final d_2 q = result(-2, "Multi-item purchases are not supported.");

    private static d_2 result(int code, String message) {
        d_2 result = new d_2();
        result.a = code;
        result.b = message;
        return result;
    }
}
