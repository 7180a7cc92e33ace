/*
 * Fonts are loaded synchronously through Resources.getFont and remembered in a small shared cache.
 * loadFont either answers from that cache or loads the font and posts the callback to the given
 * handler or to the main thread. getFont is the only place that fills the cache.
 */
package fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.util.TypedValue;

/**
 * Loads font resources through the framework, keeping the fonts last loaded for each Resources.
 */
public final class FontResources {
    /**
     * The cache holds at most 16 entries, evicting the least recently used. Only loadFont with
     * cachedOnly reads it.
     */
    private static final LruCache<String, Typeface> loaded = new LruCache<>(16);

    private FontResources() {
    }

    /**
     * Told on the handler's thread (the main thread when there is none) when a font is loaded or
     * its load failed.
     */
    public abstract static class LoadCallback {
        public abstract void onLoaded(Typeface typeface);

        public abstract void onFailed(int reason);

        /**
         * This posts the failure even when called on the handler's own thread, so onFailed never
         * runs inside this call.
         */
        public final void failAsync(int reason, Handler handler) {
            orMain(handler).post(() -> onFailed(reason));
        }
    }

    /**
     * Loads the font at once. Throws Resources.NotFoundException when the id is no font.
     */
    public static Typeface getFont(Context context, int id) {
        Typeface typeface = context.getResources().getFont(id);
        // Each load overwrites the entry under the same key, so the cache holds the latest
        // typeface for that Resources and id.
        loaded.put(key(context, id), typeface);
        return typeface;
    }

    /**
     * With cachedOnly, returns the font only if it is already loaded, else null, and loads nothing.
     * Otherwise loads it and tells the callback, if any. Throws Resources.NotFoundException when
     * the id is no font. value, style and fromLayout go unused: the framework resolves the
     * resource itself, and the caller applies the style.
     */
    public static Typeface loadFont(Context context, int id, TypedValue value, int style,
            LoadCallback callback, Handler handler, boolean fromLayout, boolean cachedOnly) {
        if (cachedOnly) {
            // This returns null when the font was never loaded through getFont for these
            // Resources, or when it has been evicted.
            return loaded.get(key(context, id));
        }
        Typeface typeface = getFont(context, id);
        if (callback != null) {
            // The font is already loaded, but onLoaded is still posted. A caller on that handler's
            // thread therefore sees loadFont return before the callback runs.
            orMain(handler).post(() -> callback.onLoaded(typeface));
        }
        return typeface;
    }

    private static String key(Context context, int id) {
        // The key is built from the identity of the Resources object, not its contents. For
        // example, an identity hash of 42 and id 7 give "42-7".
        return System.identityHashCode(context.getResources()) + "-" + id;
    }

    private static Handler orMain(Handler handler) {
        // With a null handler, each call builds a new Handler on the main looper.
        return handler != null ? handler : new Handler(Looper.getMainLooper());
    }
}
