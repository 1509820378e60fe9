package widget;

import res.AttrIds;
import res.StyleIds;
import res.StyleableIds;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.v_2;
import androidx.core.widget.c_2;

import com.google.android.material.internal.u_2;

import color.ThemeColors;
import app.theme.AttributeResources;
import theme.ThemeUtils;

/**
 * Checkbox that can tint its button from theme attributes, switched on by the
 * useMaterialThemeColors styleable flag or by setUseMaterialThemeColors.
 */
public class MaterialCheckBox
        extends v_2 {
    private static final int DEF_STYLE_RES = StyleIds.defaultCheckBoxStyle;
    private static final int[][] STATE_COLORS;

    private ColorStateList materialThemeColors;
    private boolean useMaterialThemeColors;

    static {
        // Rows are matched in order and the first match wins. A negative id means that state must
        // be absent. The colors array in getMaterialThemeColorsTintList is filled by the same
        // index.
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
        this(context, attributeSet, AttrIds.checkBoxStyle);
    }

    public MaterialCheckBox(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // The themed context has to be built inside the super call because that call must come
        // first. getContext() below then returns it.
        super(
                ThemeUtils.wrapWithTheme(
                        context,
                        attributeSet,
                        defStyleAttr,
                        DEF_STYLE_RES
                ), attributeSet, defStyleAttr
        );
        // Attributes are read through the themed context rather than the raw parameter, so the
        // wrapped theme supplies the defaults.
        Context themedContext = getContext();
        TypedArray typedArray =
                u_2.i(
                        themedContext,
                        attributeSet,
                        StyleableIds.checkBoxAttrs,
                        defStyleAttr,
                        DEF_STYLE_RES
                );
        int buttonTintIndex = StyleableIds.checkBoxButtonTint;
        if (typedArray.hasValue(buttonTintIndex)) {
            c_2.d(this, AttributeResources.getColorStateList(themedContext, typedArray, buttonTintIndex));
        }
        this.useMaterialThemeColors = typedArray.getBoolean(StyleableIds.checkBoxUseMaterialThemeColors, false);
        // Recycled after the last read. The TypedArray must not be used after this.
        typedArray.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and then cached, so later theme changes do not rebuild it.
        if (this.materialThemeColors == null) {
            int checkedColor = ThemeColors.getColor(this, AttrIds.checkedColor);
            int uncheckedColor = ThemeColors.getColor(this, AttrIds.uncheckedColor);
            int backgroundColor = ThemeColors.getColor(this, AttrIds.backgroundColor);
            int[][] states = STATE_COLORS;
            // One color per entry of STATE_COLORS, in the same order.
            int[] colors = new int[states.length];
            // Weights are 1.0 for enabled checked, 0.54 for enabled unchecked and 0.38 for both
            // disabled rows.
            colors[0] = ThemeColors.blend(backgroundColor, checkedColor, 1.0f);
            colors[1] = ThemeColors.blend(backgroundColor, uncheckedColor, 0.54f);
            // Both disabled rows use uncheckedColor at 0.38, so a disabled box looks the same
            // checked or unchecked.
            colors[2] = ThemeColors.blend(backgroundColor, uncheckedColor, 0.38f);
            colors[3] = ThemeColors.blend(backgroundColor, uncheckedColor, 0.38f);
            this.materialThemeColors = new ColorStateList(states, colors);
        }
        return this.materialThemeColors;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor only records the flag. The theme tint is built and applied here, on
        // attach, and only when c_2.b(this) returns null.
        if (this.useMaterialThemeColors && c_2.b(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Passing false hands null to c_2.d; no earlier tint is restored.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        c_2.d(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
