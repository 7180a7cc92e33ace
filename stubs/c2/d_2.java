package c2;

/**
 * Stand-in for the billing library's result: a is the response code (0 is OK), b the debug message.
 */
public final class d_2 {
    public int a;
    public String b = "";
}
