/*
 * The drawable lookup is a direct pass-through to Context.getDrawable, which throws
 * Resources.NotFoundException for an unknown id.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Resource lookups for the text.appearance library.
 */
public final class CompatResources {
    private CompatResources() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
