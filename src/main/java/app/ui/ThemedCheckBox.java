/*
 * Checkbox that can tint its button from the Material theme. The constructor wraps the context
 * with the checkbox style, applies an explicit buttonTint if the attributes carry one, and records
 * the useMaterialThemeColors flag. When the view is attached with the flag on and no tint list
 * set, it applies a four-state tint list built from the surface, on-surface and activated colors.
 * That list is built once and cached in materialTintList.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import common.Utils;

import compat.ButtonTints;

import overlay.ThemeWrapper;

import resources.ColorResources;

import theme.StyledAttributes;

import tr.gov.elbedor.diyanetdergilik.R;

public final class ThemedCheckBox extends AppCompatCheckBox {
    /**
     * State sets follow the order the color array is filled: enabled checked, enabled unchecked,
     * disabled checked, disabled unchecked. A negative attribute means that state must be absent.
     */
    public static final int[][] STATE_COLORS = new int[][]{
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    /**
     * The attributes read here: index 0 buttonTint, index 1 useMaterialThemeColors.
     */
    private static final int[] CHECKBOX_ATTRS = {R.attr.buttonTint, R.attr.useMaterialThemeColors};
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public ThemedCheckBox(Context context, AttributeSet attrs) {
        super(ThemeWrapper.wrap(context, attrs, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attrs, R.attr.checkboxStyle);
        Context themedContext = this.getContext();
        TypedArray attributes = StyledAttributes.obtain(themedContext, attrs, CHECKBOX_ATTRS, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        if (attributes.hasValue(0)) {
            ButtonTints.setTintList(this, ColorResources.getColorStateList(themedContext, attributes, 0));
        }

        this.useMaterialThemeColors = attributes.getBoolean(1, false);
        // The TypedArray must be recycled once its values have been read.
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialTintList == null) {
            int[] colors = new int[4];
            int colorControlActivated = Utils.getColor(this, R.attr.colorControlActivated);
            int colorSurface = Utils.getColor(this, R.attr.colorSurface);
            int colorOnSurface = Utils.getColor(this, R.attr.colorOnSurface);
            // Enabled and checked layers colorControlActivated over colorSurface at 1.0. Enabled
            // and unchecked layers colorOnSurface at 0.54. Both disabled states use colorOnSurface
            // at 0.38, so checked and unchecked look the same when disabled.
            colors[0] = Utils.layer(colorSurface, colorControlActivated, 1.0F);
            colors[1] = Utils.layer(colorSurface, colorOnSurface, 0.54F);
            colors[2] = Utils.layer(colorSurface, colorOnSurface, 0.38F);
            colors[3] = Utils.layer(colorSurface, colorOnSurface, 0.38F);
            this.materialTintList = new ColorStateList(STATE_COLORS, colors);
        }

        return this.materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.useMaterialThemeColors) {
            ColorStateList tintList;
            // getButtonTintList exists from API 21; older versions read the support tint list
            // instead.
            if (Build.VERSION.SDK_INT >= 21) {
                tintList = this.getButtonTintList();
            } else {
                tintList = this.getSupportButtonTintList();
            }

            if (tintList == null) {
                this.setUseMaterialThemeColors(true);
            }
        }

    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            ButtonTints.setTintList(this, this.getMaterialThemeColorsTintList());
        } else {
            ButtonTints.setTintList(this, null);
        }

    }

}
