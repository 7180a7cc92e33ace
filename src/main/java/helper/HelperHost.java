/*
 * A TextView that owns its TextHelper, so that FontCallback instances built for this view have a
 * helper holding the typeface to show.
 */
package helper;

import android.content.Context;
import android.widget.TextView;

import text.appearance.FontCallback;

/**
 * A text view whose fetched fonts its TextHelper shows.
 */
public class HelperHost extends TextView implements FontCallback.Host {
    /**
     * The helper is created during field initialisation, before the constructor body runs, so it
     * exists as soon as super returns.
     */
    public final TextHelper helper = new TextHelper(this);

    public HelperHost(Context context) {
        super(context);
    }
}
