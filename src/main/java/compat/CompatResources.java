package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Resource lookups for the text.appearance library.
 */
public final class CompatResources {
    public static final ThreadLocal<TypedValue> tempValue = new ThreadLocal<>();

    private CompatResources() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
