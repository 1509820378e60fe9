/*
 * Gives a view a context themed by its materialThemeOverlay attribute, with any theme attribute
 * from the same attributes layered on top.
 */
package theme;

import com.google.android.material.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeUtils {
	private static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
	private static final int[] STYLE_ATTRS = {R.attr.materialThemeOverlay};

	/**
	 * android:theme wins. The other theme attribute is used only when android:theme is absent, and
	 * 0 means neither one is set.
	 */
	private static int readThemeResId(Context context, AttributeSet attrs) {
		TypedArray array = context.obtainStyledAttributes(attrs, THEME_ATTRS);
		int themeId = array.getResourceId(0, 0);
		int resStyleId = array.getResourceId(1, 0);

		array.recycle();

		return themeId == 0 ? resStyleId : themeId;
	}

	private static int readStyleResId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

		TypedArray array = context.obtainStyledAttributes(attrs, STYLE_ATTRS, defStyleAttr, defStyleRes);
		int styleId = array.getResourceId(0, 0);

		array.recycle();

		return styleId;
	}

	public static Context wrapWithTheme(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		int styleId = readStyleResId(context, attrs, defStyleAttr, defStyleRes);

		// A context that is already wrapped with the same overlay is returned as it is, so
		// repeated calls do not stack wrappers.
		boolean alreadyWrapped = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == styleId;
		if (styleId != 0 && !alreadyWrapped) {
			Context wrapped = new ContextThemeWrapper(context, styleId);

			int themeId = readThemeResId(context, attrs);
			if (themeId != 0) {
				// Applied with force after the overlay, so the explicit theme overrides it. For
				// example, overlay A with android:theme B gives A and then B.
				wrapped.getTheme().applyStyle(themeId, true);
			}

			return wrapped;
		}
		return context;
	}
}
