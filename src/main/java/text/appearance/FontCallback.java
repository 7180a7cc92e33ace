/*
 * Typeface callback that pushes a retrieved font into the host's TextHelper and asks it to
 * refresh. On failure it pushes the fallback typeface given at construction instead. Once marked
 * cancelled it ignores every later delivery.
 */
package text.appearance;

import android.graphics.Typeface;

import helper.HelperHost;
import helper.TextHelper;

public final class FontCallback extends TypefaceCallback {
    public boolean cancelled;
    public final Host host;
    public final Typeface typeface;

    public interface Host {
    }

    public FontCallback(Host host, Typeface typeface) {
        this.typeface = typeface;
        this.host = host;
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        applyFont(this.typeface);
    }

    @Override
    public void onFontRetrieved(Typeface typeface2, boolean immediate) {
        applyFont(typeface2);
    }

    public final void applyFont(Typeface typeface2) {
        if (!this.cancelled) {
            // The host must also be a HelperHost, or this cast throws ClassCastException.
            TextHelper helper = ((HelperHost) this.host).helper;
            FontCallback fontCallback = helper.fontCallback;
            // Cancels whatever callback the helper holds, which may be this very one, so a pending
            // earlier load cannot later overwrite the font applied now.
            if (fontCallback != null) {
                fontCallback.cancelled = true;
            }
            boolean changed = true;
            // Refreshes only when the reference differs; delivering the same typeface again does
            // nothing.
            if (helper.typeface != typeface2) {
                helper.typeface = typeface2;
            } else {
                changed = false;
            }
            if (changed) {
                helper.refresh();
            }
        }
    }
}
