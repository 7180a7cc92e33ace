/*
 * Reads a text-appearance style into fields and applies them to a TextPaint. The style's font
 * resource is loaded synchronously when possible and otherwise asynchronously. The constructor
 * reads the attributes once, and updateDrawState calls updatePaint and then adds text colour and
 * shadow. updatePaint first tries canLoadFont; failing that, it paints with a fallback typeface
 * and starts fetchFontAsync. typeface and fontLoaded are shared state: once fontLoaded is true,
 * loadTypeface and fetchFontAsync return the cached typeface without loading again.
 */
package text.appearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.provider.FontsContract.FontRequestCallback;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import fonts.FontResources;
import styles.Styleable;

public class TextAppearance {
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final ColorStateList textColor;
    public float textSize;
    public final int textStyle;
    public final String fontFamily;
    public final int fontFamilyIndex;
    public final int fontId;
    /**
     * Set true once a load attempt has ended in success or failure; from then on typeface is
     * returned as it stands.
     */
    public boolean fontLoaded = false;

    public Typeface typeface;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;

    public TextAppearance(Context context, int resId) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(resId, Styleable.TEXT_APPEARANCE);
        // Indices are positions in Styleable.TEXT_APPEARANCE; a missing text size reads as 0.
        this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = AttributeResolver.resolveColorStateList(context, obtainStyledAttributes, 3);
        AttributeResolver.resolveColorStateList(context, obtainStyledAttributes, 4);
        AttributeResolver.resolveColorStateList(context, obtainStyledAttributes, 5);
        this.textStyle = obtainStyledAttributes.getInt(2, 0);
        // Defaults to 1, which ensureDefaultTypeface maps to SANS_SERIF.
        this.fontFamilyIndex = obtainStyledAttributes.getInt(1, 1);
        // Index 12 is used when present, else 10; fontId and fontFamily both come from the chosen
        // index, so they describe the same attribute.
        int fontIndex = obtainStyledAttributes.hasValue(12) ? 12 : 10;
        this.fontId = obtainStyledAttributes.getResourceId(fontIndex, 0);
        this.fontFamily = obtainStyledAttributes.getString(fontIndex);
        obtainStyledAttributes.getBoolean(14, false);
        this.shadowColor = AttributeResolver.resolveColorStateList(context, obtainStyledAttributes, 6);
        this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
        // Recycled before the second array is obtained; nothing is read from it afterwards.
        obtainStyledAttributes.recycle();
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(resId, Styleable.LETTER_SPACING);
        // Letter spacing is applied later only when the style sets it, so an unset value leaves
        // the paint's spacing untouched.
        this.hasLetterSpacing = obtainStyledAttributes2.hasValue(0);
        this.letterSpacing = obtainStyledAttributes2.getFloat(0, 0.0f);
        obtainStyledAttributes2.recycle();
    }

    public void fetchFontAsync(Context context, TypefaceCallback callback) {
        // A synchronous load that succeeds sets fontLoaded through loadTypeface, so the callback
        // below fires at once.
        if (canLoadFont(context)) {
            loadTypeface(context);
        } else {
            ensureDefaultTypeface();
        }
        // With no font resource there is nothing to wait for, and the typeface from
        // ensureDefaultTypeface is final.
        if (this.fontId == 0) {
            this.fontLoaded = true;
        }
        if (this.fontLoaded) {
            // immediate is true only on this path; the async success path passes false.
            callback.onFontRetrieved(this.typeface, true);
            return;
        }
        try {
            FontResources.LoadCallback loadCallback = new FontResources.LoadCallback() {
                @Override
                public void onFailed(int reason) {
                    TextAppearance.this.fontLoaded = true;
                    callback.onFontRetrievalFailed(reason);
                }

                @Override
                public void onLoaded(Typeface typeface) {
                    // The loaded font is re-created with the style's textStyle before it is cached
                    // and delivered.
                    TextAppearance.this.typeface = Typeface.create(typeface, TextAppearance.this.textStyle);
                    TextAppearance.this.fontLoaded = true;
                    callback.onFontRetrieved(TextAppearance.this.typeface, false);
                }
            };
            // A restricted context never reaches loadFont; the failure is reported through
            // failAsync instead.
            if (context.isRestricted()) {
                loadCallback.failAsync(-4, null);
                return;
            }
            FontResources.loadFont(context, this.fontId, new TypedValue(), 0, loadCallback, null, false, false);
        } catch (Resources.NotFoundException e) {
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamily, e);
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
    }

    public final boolean canLoadFont(Context context) {
        // Returns true only when fontId is non-zero, the context is not restricted and this probe
        // call to loadFont yields a typeface; the probe passes no callback.
        Typeface typeface2 = null;
        if (this.fontId != 0) {
            if (!context.isRestricted()) {
                typeface2 = FontResources.loadFont(context, this.fontId, new TypedValue(), 0, null, null, false, true);
            }
        }
        return typeface2 != null;
    }

    public void updatePaint(Context context, TextPaint textPaint, TypefaceCallback callback) {
        // When a font is ready the paint gets it directly and no callback is involved.
        if (canLoadFont(context)) {
            applyToPaint(textPaint, loadTypeface(context));
        } else {
            ensureDefaultTypeface();
            applyToPaint(textPaint, this.typeface);
            // The paint gets the fallback now; fetchFontAsync then reports through a
            // PaintFontCallback built with this paint and the caller's callback.
            fetchFontAsync(context, new PaintFontCallback(this, textPaint, callback));
        }
    }

    public final void ensureDefaultTypeface() {
        // fontFamily is tried first; the numeric family index is consulted only if typeface is
        // still null.
        if (this.typeface == null) {
            String str = this.fontFamily;
            if (str != null) {
                this.typeface = Typeface.create(str, this.textStyle);
            }
        }
        if (this.typeface == null) {
            int family = this.fontFamilyIndex;
            Typeface typeface2;
            // Example: fontFamilyIndex 1 gives SANS_SERIF, 2 gives SERIF, 3 gives MONOSPACE and
            // any other value DEFAULT, each re-created with textStyle.
            if (family != 1) {
                if (family == 2) {
                    typeface2 = Typeface.SERIF;
                } else if (family != 3) {
                    typeface2 = Typeface.DEFAULT;
                } else {
                    typeface2 = Typeface.MONOSPACE;
                }
            } else {
                typeface2 = Typeface.SANS_SERIF;
            }
            this.typeface = Typeface.create(typeface2, this.textStyle);
        }
    }

    public Typeface loadTypeface(Context context) {
        // A previous load or failure is never repeated; the cached typeface is returned as is.
        if (this.fontLoaded) {
            return this.typeface;
        }
        if (!context.isRestricted()) {
            try {
                Typeface font = FontResources.getFont(context, this.fontId);
                this.typeface = font;
                // A null result from getFont leaves typeface null, which ensureDefaultTypeface
                // below fills in.
                if (font != null) {
                    this.typeface = Typeface.create(font, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
                // falls back to the default typeface below
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamily, e);
            }
        }
        ensureDefaultTypeface();
        // Set even when the load failed, so later calls return the fallback without retrying.
        this.fontLoaded = true;
        return this.typeface;
    }

    public void updateDrawState(Context context, TextPaint textPaint, TypefaceCallback callback) {
        updatePaint(context, textPaint, callback);
        ColorStateList colorStateList = this.textColor;
        int shadowColorValue = 0;
        // Without a color list the text is opaque black.
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : Color.BLACK);
        float radius = this.shadowRadius;
        float dx = this.shadowDx;
        float dy = this.shadowDy;
        ColorStateList colorStateList2 = this.shadowColor;
        if (colorStateList2 != null) {
            // Without a shadow colour list the shadow colour stays 0, which is fully transparent.
            shadowColorValue = colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor());
        }
        textPaint.setShadowLayer(radius, dx, dy, shadowColorValue);
    }

    public void applyToPaint(TextPaint textPaint, Typeface typeface2) {
        textPaint.setTypeface(typeface2);
        // style bits requested but not provided by the typeface itself
        int fakeStyle = (~typeface2.getStyle()) & this.textStyle;
        // Example: textStyle BOLD_ITALIC (3) with a typeface whose style is BOLD (1) gives (~1) &
        // 3 = 2. Only italic is faked, by a -0.25 skew, and fake bold stays off.
        textPaint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0.0f);
        // Text size is set on every call, so a style without a size sets the paint's size to 0.
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
