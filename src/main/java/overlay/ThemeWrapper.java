/*
 * Lets a custom view apply the Material theme overlay named by its attributes or style before it
 * reads them.
 */
package overlay;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public final class ThemeWrapper {
    /**
     * The context wrapped in the theme overlay that the view's attributes or style name.
     */
    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes);
    }
}
