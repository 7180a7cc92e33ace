/*
 * Static helpers that read themed attributes, preferring a referenced resource over the inline
 * value, plus two font-scale tests on the current configuration. Each resolver first looks for a
 * non-zero resource id at the index and loads it through the context. Only if that yields nothing
 * does it fall back to the array's own value at the same index.
 */
package text.appearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.z0_2;

import compat.CompatResources;

public class AttributeResolver {
    public static ColorStateList resolveColorStateList(Context context, TypedArray array, int index) {
        // A missing attribute, a zero id or a null load all reach the fallback, which returns null
        // when the attribute is undefined.
        if (array.hasValue(index)) {
            int resId = array.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList value = context.getColorStateList(resId);
                if (value != null) {
                    return value;
                }
            }
        }
        return array.getColorStateList(index);
    }

    public static ColorStateList resolveColorStateListCompat(Context context, z0_2 tintArray, int index) {
        // Same order of lookups as resolveColorStateList, read through tintArray.b with
        // tintArray.c(index) as the fallback.
        if (tintArray.b.hasValue(index)) {
            int resId = tintArray.b.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList value = context.getColorStateList(resId);
                if (value != null) {
                    return value;
                }
            }
        }
        return tintArray.c(index);
    }

    public static Drawable resolveDrawable(Context context, TypedArray array, int index) {
        if (array.hasValue(index)) {
            int resId = array.getResourceId(index, 0);
            if (resId != 0) {
                // Loaded through CompatResources rather than the context, unlike the two colour
                // resolvers.
                Drawable value = CompatResources.getDrawable(context, resId);
                if (value != null) {
                    return value;
                }
            }
        }
        return array.getDrawable(index);
    }

    public static boolean isLargeFontScale(Context context) {
        // Example: a fontScale of 1.5 passes this test but fails isExtraLargeFontScale, which
        // needs 2.0 or more.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }
}
