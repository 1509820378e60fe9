/*
 * A check box that can tint its button with colors derived from the current Material theme. The
 * constructor wraps the context in a theme, reads the buttonTint and useMaterialThemeColors
 * attributes, and applies an explicit tint at once. The theme-derived tint list is built lazily
 * and cached in one field. It is applied on attach when the attribute asks for it, or whenever
 * setUseMaterialThemeColors(true) is called.
 */
package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialResources;
import theme.ThemeUtils;

public class MaterialCheckBox
        extends AppCompatCheckBox {
    private static final int DEF_STYLE_RES = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;
    /**
     * Each row is a state set in which a negative attribute id means that state must be absent;
     * ColorStateList picks the first matching row, so the order matters.
     */
    private static final int[][] STATE_COLORS;

    private ColorStateList materialThemeColors;
    private boolean useMaterialThemeColors;

    static {
        STATE_COLORS =
                new int[][]
                        {
                            {android.R.attr.state_enabled, android.R.attr.state_checked},
                            {android.R.attr.state_enabled, -android.R.attr.state_checked},
                            {-android.R.attr.state_enabled, android.R.attr.state_checked},
                            {-android.R.attr.state_enabled, -android.R.attr.state_checked}
                        };
    }

    public MaterialCheckBox(Context context, AttributeSet attributeSet) {
        // The checkboxStyle theme attribute supplies the default style, with DEF_STYLE_RES as the
        // fallback.
        this(context, attributeSet, R.attr.checkboxStyle);
    }

    public MaterialCheckBox(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // The themed context has to exist before the superclass constructor runs, so it is built
        // inline in the super call.
        super(
                ThemeUtils.wrapWithTheme(
                        context,
                        attributeSet,
                        defStyleAttr,
                        DEF_STYLE_RES
                ), attributeSet, defStyleAttr
        );
        // getContext now returns the wrapped context, so attribute and color lookups see the
        // enforced theme.
        Context themedContext = getContext();
        TypedArray typedArray =
                ThemeEnforcement.obtainStyledAttributes(
                        themedContext,
                        attributeSet,
                        R.styleable.MaterialCheckBox,
                        defStyleAttr,
                        DEF_STYLE_RES
                );
        int buttonTintIndex = R.styleable.MaterialCheckBox_buttonTint;
        // An explicit buttonTint is applied right away, and because it is set, the theme tint is
        // not applied on attach.
        if (typedArray.hasValue(buttonTintIndex)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, typedArray, buttonTintIndex));
        }
        this.useMaterialThemeColors = typedArray.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        // The TypedArray goes back to its pool and must not be read after this.
        typedArray.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // The colors are computed on the first call and the cached list is reused on every later
        // call.
        if (this.materialThemeColors == null) {
            int checkedColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int uncheckedColor = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int backgroundColor = MaterialColors.getColor(this, R.attr.colorSurface);
            int[][] states = STATE_COLORS;
            // One color per entry of STATE_COLORS, in the same order.
            int[] colors = new int[states.length];
            // Each color layers the foreground over the surface color at the given alpha: checked
            // and enabled at full opacity, unchecked and enabled at 0.54, and both disabled states
            // at 0.38.
            colors[0] = MaterialColors.layer(backgroundColor, checkedColor, 1.0f);
            colors[1] = MaterialColors.layer(backgroundColor, uncheckedColor, 0.54f);
            colors[2] = MaterialColors.layer(backgroundColor, uncheckedColor, 0.38f);
            colors[3] = MaterialColors.layer(backgroundColor, uncheckedColor, 0.38f);
            this.materialThemeColors = new ColorStateList(states, colors);
        }
        return this.materialThemeColors;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor only records the flag. The theme tint is built and applied here, on
        // attach, and only when no button tint is set.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Passing false clears the button tint; no earlier tint is restored.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
