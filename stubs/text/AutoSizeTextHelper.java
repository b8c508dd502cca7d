// Stand-in for AppCompat's text view auto-size helper (AppCompatTextViewAutoSizeHelper, internal):
// it keeps the auto-size settings of one text view (type 1 is uniform, sizes in px, -1 unset) and
// hands the sizing to the platform through TextViewCompat.
package text;

import android.content.Context;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import java.util.Arrays;

public final class AutoSizeTextHelper {
    public final TextView textView;
    public final Context context;
    public int autoSizeTextType = 0;
    public float minTextSize = -1F;
    public float maxTextSize = -1F;
    public float stepGranularity = -1F;
    public int[] presetSizes = new int[0];
    public boolean hasPresetSizes = false;
    public boolean needsAutoSizeText = false;

    public AutoSizeTextHelper(TextView textView) {
        this.textView = textView;
        this.context = textView.getContext();
    }

    /** Sorted, positive and without repeats. */
    public static int[] cleanupPresetSizes(int[] sizes) {
        final int[] sorted = sizes.clone();
        Arrays.sort(sorted);
        int count = 0;
        for (int size : sorted) {
            if (size > 0 && (count == 0 || sorted[count - 1] != size)) {
                sorted[count++] = size;
            }
        }
        return Arrays.copyOf(sorted, count);
    }

    public boolean supportsAutoSize() {
        // AppCompat excludes only AppCompatEditText; here any EditText is excluded.
        return !(textView instanceof EditText);
    }

    public boolean setupPresetSizes() {
        hasPresetSizes = presetSizes.length > 0;
        if (hasPresetSizes) {
            autoSizeTextType = 1;
            minTextSize = presetSizes[0];
            maxTextSize = presetSizes[presetSizes.length - 1];
            stepGranularity = -1F;
        }
        return hasPresetSizes;
    }

    public void validateAndSetUniformConfiguration(float minSize, float maxSize, float step) {
        if (minSize <= 0F || maxSize <= minSize || step <= 0F) {
            throw new IllegalArgumentException("Invalid auto-size configuration: min " + minSize
                    + "px, max " + maxSize + "px, step " + step + "px");
        }
        autoSizeTextType = 1;
        minTextSize = minSize;
        maxTextSize = maxSize;
        stepGranularity = step;
        hasPresetSizes = false;
    }

    /** Fills the sizes from the uniform bounds when no presets are set; true when type 1. */
    public boolean setupAutoSizeText() {
        // Unlike AppCompat, supportsAutoSize is not checked first, so an edit text of type 1 still
        // gets sizes and true.
        if (autoSizeTextType == 1) {
            if (!hasPresetSizes || presetSizes.length == 0) {
                final int count = (int) Math.floor((maxTextSize - minTextSize) / stepGranularity) + 1;
                final int[] sizes = new int[count];
                for (int i = 0; i < count; i++) {
                    sizes[i] = Math.round(minTextSize + i * stepGranularity);
                }
                presetSizes = cleanupPresetSizes(sizes);
            }
            needsAutoSizeText = true;
        } else {
            needsAutoSizeText = false;
        }
        return needsAutoSizeText;
    }

    /**
     * AppCompat measures the text and sets the size itself; here each call hands the settings to
     * the platform through TextViewCompat.
     */
    public void autoSizeText() {
        if (hasPresetSizes) {
            TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(textView, presetSizes,
                    TypedValue.COMPLEX_UNIT_PX);
        } else {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, Math.round(minTextSize),
                    Math.round(maxTextSize), Math.round(stepGranularity), TypedValue.COMPLEX_UNIT_PX);
        }
    }
}
