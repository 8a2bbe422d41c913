/*
 * Static helpers for toasts, theme colours and null checks; each one passes straight to the
 * platform, Material or JDK call.
 */
package common;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.color.MaterialColors;

import java.util.Objects;

import tr.gov.elbedor.diyanetdergilik.R;

public final class Utils {
    /**
     * Shows the message, or the app's default error message when it is null.
     */
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message != null ? message : context.getString(R.string.error_message), Toast.LENGTH_LONG).show();
    }

    /**
     * Returns the colour that the view's theme gives the attribute.
     */
    public static int getColor(View view, int attr) {
        return MaterialColors.getColor(view, attr);
    }

    /**
     * Blends the overlay over the background at the given alpha from 0 to 1; for example, 0.54
     * gives the enabled, unchecked checkbox tint.
     */
    public static int layer(int background, int overlay, float alpha) {
        return MaterialColors.layer(background, overlay, alpha);
    }

    /**
     * Returns the object itself, or throws NullPointerException when it is null.
     */
    public static <T> T checkNotNull(T obj) {
        return Objects.requireNonNull(obj);
    }
}
