package androidx.appcompat.widget;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;

/**
 * Stand-in for appcompat's tint array, which can't be had here: a TypedArray b whose colour lists
 * come straight from it.
 */
public class z0_2 {
    public final TypedArray b;

    public z0_2(TypedArray b) {
        this.b = b;
    }

    public ColorStateList c(int index) {
        // Skips appcompat's own resource lookup, which the library tries first.
        return b.getColorStateList(index);
    }
}
