/*
 * obtainStyledAttributes returns values by their position in these arrays, and the ids must stay
 * sorted. Reordering or inserting an entry therefore shifts every index that readers use,
 * including the index list below.
 */
package styles;

import com.nwebb.mtglifecounter.R;

/**
 * The attributes that TextAppearance reads, each array in ascending id order.
 */
public final class Styleable {
    /**
     * 0 textSize, 1 typeface, 2 textStyle, 3 textColor, 4 textColorHint, 5 textColorLink,
     * 6 shadowColor, 7 shadowDx, 8 shadowDy, 9 shadowRadius, 10 android:fontFamily,
     * 11 textFontWeight, 12 fontFamily, 13 fontVariationSettings, 14 textAllCaps.
     */
    public static final int[] TEXT_APPEARANCE = {
        android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
        android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
        android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy,
        android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight,
        R.attr.fontFamily, R.attr.fontVariationSettings, R.attr.textAllCaps,
    };

    /**
     * This array has a single entry, so the letter spacing is always read at index 0.
     */
    public static final int[] LETTER_SPACING = {android.R.attr.letterSpacing};

    private Styleable() {
    }
}
