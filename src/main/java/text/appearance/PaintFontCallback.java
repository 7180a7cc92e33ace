/*
 * The paint is updated with the fetched font before the wrapped callback is told, so that callback
 * already sees the paint with the font applied.
 */
package text.appearance;

import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Applies a fetched font to a paint, then passes the result on.
 */
public final class PaintFontCallback extends TypefaceCallback {
    public final TextAppearance textAppearance;
    public final TextPaint textPaint;
    public final TypefaceCallback callback;

    public PaintFontCallback(TextAppearance textAppearance, TextPaint textPaint, TypefaceCallback callback) {
        this.textAppearance = textAppearance;
        this.textPaint = textPaint;
        this.callback = callback;
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean immediate) {
        // applyToPaint runs first, so the wrapped callback's onFontRetrieved observes the updated
        // paint.
        textAppearance.applyToPaint(textPaint, typeface);
        callback.onFontRetrieved(typeface, immediate);
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        // A failure is passed on unchanged, and the paint keeps whatever typeface it had.
        callback.onFontRetrievalFailed(reason);
    }
}
