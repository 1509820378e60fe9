/*
 * Creates a MaterialCheckBox with useMaterialThemeColors set under the app theme. The box gets no
 * button tint until it is attached, and after attaching its enabled, checked colour equals the
 * theme's colorControlActivated. Clearing the flag drops the tint again, while an explicit
 * buttonTint is kept.
 */
package widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialCheckBoxTest {
    @Test
    public void themeColorsTintTheBoxOnAttach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the box is created, so the box's context resolves the app
        // theme's attributes.
        activity.setTheme(com.talteria.srbije.R.style.AppTheme);
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.useMaterialThemeColors, "true").build();
        MaterialCheckBox box = new MaterialCheckBox(activity, attrs);
        // Not yet attached, so no theme tint has been applied.
        assertNull(CompoundButtonCompat.getButtonTintList(box));
        activity.setContentView(box);

        TypedValue accent = new TypedValue();
        // Resolving references with true leaves the final colour value in accent.data.
        box.getContext().getTheme().resolveAttribute(R.attr.colorControlActivated, accent, true);
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(box);
        assertEquals(accent.data, tint.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, 0));

        box.setUseMaterialThemeColors(false);
        assertNull(CompoundButtonCompat.getButtonTintList(box));

        AttributeSet tinted = Robolectric.buildAttributeSet().addAttribute(R.attr.buttonTint, "#FF0000").build();
        // "#FF0000" parses to opaque red, 0xFFFF0000, which is the list's default colour.
        assertEquals(0xFFFF0000, CompoundButtonCompat.getButtonTintList(new MaterialCheckBox(activity, tinted)).getDefaultColor());
    }
}
