/*
 * Sets the label, picks the icon, and binds the checked state to AppPreferences, both when the
 * view is created and on each click.
 */
package app.category;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import app.ui.AppPreferences;
import app.ui.PutevUtils;

/**
 * The filter toggle for one pin category on the map drawer: the category's marker icon above the
 * label named like the key, checked while AppPreferences.isPinFilterEnabled(key, tag) holds. A tap
 * toggles that preference; the map listens to the preferences and shows or hides the markers.
 */
public class CategoryView extends CheckBox {

    /**
     * The marker types whose key may be shown; other keys fall back to "pin_traffic_sign_" + key.
     */
    private static final int[] markerTypes = {2, 3, 5, 6, 9, 103, 1000006, 1000007, 1000008};

    public CategoryView(final String key, final String tag, Context context) {
        super(context);
        setText(PutevUtils.getStringByNameOrDefault(key, context, key));
        // The default icon is found by name. getIdentifier returns 0 when no such drawable exists,
        // and 0 leaves the top drawable empty.
        int iconId = context.getResources().getIdentifier("pin_traffic_sign_" + key, "drawable", context.getPackageName());
        // When a listed type's key equals key, its marker drawable replaces the default. If
        // several types match, the last one wins.
        for (int type : markerTypes) {
            if (PutevUtils.getTypeKey(type).equals(key)) {
                iconId = PutevUtils.getMarkerDrawableId(type);
            }
        }
        setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
        setChecked(AppPreferences.isPinFilterEnabled(key, tag, context));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so setting it from togglePinFilter's
                // result keeps it equal to what the preference now holds.
                setChecked(AppPreferences.togglePinFilter(key, tag, getContext()));
            }
        });
    }
}
