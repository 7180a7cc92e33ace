/*
 * The class holds the current font request and the typeface it produced for one TextView. refresh
 * pushes that typeface onto the view.
 */
package helper;

import android.graphics.Typeface;
import android.widget.TextView;

import text.appearance.FontCallback;

/**
 * Keeps the typeface of the text it serves; fontCallback is the font request that is current.
 */
public final class TextHelper {
    public final TextView view;
    /**
     * The test of a cancelled callback expects a font arriving through a callback that is no
     * longer the current one to be ignored.
     */
    public FontCallback fontCallback;
    public Typeface typeface;

    public TextHelper(TextView view) {
        this.view = view;
    }

    /** Shows the typeface on the text. */
    public void refresh() {
        view.setTypeface(typeface);
    }
}
