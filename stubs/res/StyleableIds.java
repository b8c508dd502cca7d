// Stand-in for two of AppCompat's styleable arrays (R.styleable.TextAppearance and
// R.styleable.AppCompatTextView) in the order the text helper's indices read them; the arrays that
// aapt generates for appcompat 1.2.0 list these attributes in another order. Slots the helper
// never reads hold the other attributes of the same styleable.
package res;

public final class StyleableIds {
    /**
     * TypedArray indices follow the order of the array given to obtainStyledAttributes, so moving
     * an entry here changes which attribute each index the text helper reads; the numbered slots
     * mark those indices.
     */
    public static final int[] textAppearanceAttrs = {
            android.R.attr.textSize,                                  // 0
            android.R.attr.typeface,                                  // 1
            android.R.attr.textStyle,                                 // 2
            android.R.attr.textColor,                                 // 3
            android.R.attr.textColorHint,                             // 4
            android.R.attr.textColorLink,                             // 5
            android.R.attr.shadowColor,                               // 6
            android.R.attr.shadowDx,                                  // 7
            android.R.attr.shadowDy,                                  // 8
            android.R.attr.shadowRadius,                              // 9
            android.R.attr.fontFamily,                                // 10
            android.R.attr.textFontWeight,                            // 11
            androidx.appcompat.R.attr.fontFamily,                     // 12
            android.R.attr.fontFeatureSettings,                       // 13
            androidx.appcompat.R.attr.textAllCaps,                    // 14
            androidx.appcompat.R.attr.fontVariationSettings,          // 15
    };

    public static final int[] textViewAttrs = {
            android.R.attr.textAppearance,                            // 0
            androidx.appcompat.R.attr.autoSizeMaxTextSize,            // 1
            androidx.appcompat.R.attr.autoSizeMinTextSize,            // 2
            androidx.appcompat.R.attr.autoSizePresetSizes,            // 3
            androidx.appcompat.R.attr.autoSizeStepGranularity,        // 4
            androidx.appcompat.R.attr.autoSizeTextType,               // 5
            androidx.appcompat.R.attr.drawableBottomCompat,           // 6
            androidx.appcompat.R.attr.drawableEndCompat,              // 7
            androidx.appcompat.R.attr.drawableLeftCompat,             // 8
            androidx.appcompat.R.attr.drawableRightCompat,            // 9
            androidx.appcompat.R.attr.drawableStartCompat,            // 10
            androidx.appcompat.R.attr.drawableTint,                   // 11
            androidx.appcompat.R.attr.drawableTintMode,               // 12
            androidx.appcompat.R.attr.drawableTopCompat,              // 13
            androidx.appcompat.R.attr.textLocale,                     // 14
            androidx.appcompat.R.attr.firstBaselineToTopHeight,       // 15
            androidx.appcompat.R.attr.fontFamily,                     // 16
            androidx.appcompat.R.attr.fontVariationSettings,          // 17
            androidx.appcompat.R.attr.lastBaselineToBottomHeight,     // 18
            androidx.appcompat.R.attr.lineHeight,                     // 19
    };
}
