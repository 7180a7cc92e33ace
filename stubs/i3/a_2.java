package i3;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the billing library's helpers: logging, and reading the store's answer.
 */
public final class a_2 {
    public static void a(String tag, String message) {
        Log.v(tag, message);
    }

    public static void b(String tag, String message) {
        Log.w(tag, message);
    }

    /** The response code; a missing answer is an error (6). */
    public static int d(Bundle answer, String tag) {
        if (answer == null) {
            b(tag, "The store gave no answer.");
            return 6;
        }
        // A RESPONSE_CODE that is not an int reads as 0 (OK) here, while the library's helper
        // returns 6.
        return answer.getInt("RESPONSE_CODE");
    }

    public static String e(Bundle answer, String tag) {
        return answer == null ? "" : answer.getString("DEBUG_MESSAGE", "");
    }
}
