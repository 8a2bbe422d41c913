/*
 * Reads a custom view's attributes through Material's ThemeEnforcement, which throws when the
 * context's theme is not a Material one. The caller must recycle the returned array.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.internal.ThemeEnforcement;

public final class StyledAttributes {
    /**
     * The styled attributes, after checking that the context's theme is a material one.
     */
    public static TypedArray obtain(Context context, AttributeSet attrs, int[] attrArray, int defStyleAttr, int defStyleRes) {
        return ThemeEnforcement.obtainStyledAttributes(context, attrs, attrArray, defStyleAttr, defStyleRes);
    }
}
