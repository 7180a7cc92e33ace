/*
 * The callback contract through which a text appearance reports its font: one call on success, or
 * one call with a reason on failure.
 */
package text.appearance;

import android.graphics.Typeface;

/**
 * Told when a text appearance's font is ready, or that it could not be had.
 */
public abstract class TypefaceCallback {
    /**
     * immediate is true when the typeface was at hand at once, without a load.
     */
    public abstract void onFontRetrieved(Typeface typeface, boolean immediate);

    /**
     * The reason is an int code. The restricted-context test expects -4.
     */
    public abstract void onFontRetrievalFailed(int reason);
}
