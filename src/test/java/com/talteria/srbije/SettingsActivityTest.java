/*
 * Checks that the settings screen's rows write their preferences and read them back, that one row
 * opens a text-size dialog whose seek bar stores the size, and that the toll-category option row
 * stores the chosen index and redraws the list. Each screen is built through start(), which also
 * idles the main looper so that work posted during setup has run before any check.
 */
package com.talteria.srbije;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.AppPreferences;
import app.ui.OptionRowView;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Idling the main looper after setup runs anything the screen posted while it was being built.
     */
    private SettingsActivity start() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void rowsToggleStoredValuesAndAreReadBack() {
        SettingsActivity activity = start();
        CheckBox map = activity.findViewById(R.id.settings_map_check_box);
        CheckBox notifications = activity.findViewById(R.id.settings_firebase_notification_check_box);
        // The defaults are satellite view off and notifications on.
        assertFalse(map.isChecked());
        assertTrue(notifications.isChecked());

        // The clicks go to the rows, not to the check boxes; each row must both flip its
        // preference and update its box.
        activity.findViewById(R.id.settings_map_check_box_row).performClick();
        activity.findViewById(R.id.settings_firebase_notification_row).performClick();
        assertTrue(AppPreferences.isMapSatelliteView(activity));
        assertFalse(AppPreferences.isFirebaseNotificationEnabled(activity));
        assertTrue(map.isChecked());
        assertFalse(notifications.isChecked());

        // A second, fresh screen reads the stored values back instead of using the defaults.
        SettingsActivity again = start();
        assertTrue(((CheckBox) again.findViewById(R.id.settings_map_check_box)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.settings_firebase_notification_check_box)).isChecked());

        // A second click flips the value back, so the row toggles rather than only setting it.
        again.findViewById(R.id.settings_map_check_box_row).performClick();
        assertFalse(AppPreferences.isMapSatelliteView(again));
    }

    @Test
    public void textSizeRowOpensDialogThatStoresTheSize() {
        SettingsActivity activity = start();
        // In this layout, settings_language_row is the row that opens the text-size dialog.
        activity.findViewById(R.id.settings_language_row).performClick();
        // The dialog is shown through the looper, so it must be idled before the dialog is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.label_ok),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The seek bar has no id to look up, so it is found by walking the dialog's view tree.
        SeekBar seekBar = findSeekBar(dialog.getWindow().getDecorView());
        // The stored default 17 shows as progress 2 (sizes start at 15).
        assertEquals(2, seekBar.getProgress());
        // Sizes start at 15, so progress 20 stores 15 + 20 = 35.
        seekBar.setProgress(20);
        // setProgress alone does not store anything; the size is saved when tracking stops, so
        // that callback is called directly.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(35, AppPreferences.getTextSize(activity));
    }

    @Test
    public void optionRowStoresTheSelectedTollCategory() {
        Context context = RuntimeEnvironment.getApplication();
        // Five categories give five options in the row; they are stored before the screen is built
        // so that it reads them.
        AppPreferences.saveTollCategories(new String[]{"IA", "I", "II", "III", "IV"}, context);
        SettingsActivity activity = start();
        LinearLayout options = activity.findViewById(R.id.language_list);
        // The list holds a single option row, and its five children are the categories.
        assertEquals(1, options.getChildCount());
        OptionRowView row = (OptionRowView) options.getChildAt(0);
        assertEquals(5, row.getChildCount());

        // Choosing the child at index 3, "III", stores index 3.
        row.getChildAt(3).performClick();
        assertEquals(3, AppPreferences.getTollSelectedCategoryIndex(activity));
        // The list is rebuilt once, with the new choice marked.
        assertEquals(1, options.getChildCount());
        ViewGroup chosen = (ViewGroup) ((ViewGroup) options.getChildAt(0)).getChildAt(3);
        // The chosen option's second child, its label, is drawn in white.
        assertEquals(ContextCompat.getColor(activity, R.color.white),
                ((TextView) chosen.getChildAt(1)).getCurrentTextColor());
    }

    /**
     * Searches depth first and returns the first SeekBar found, or null if the tree holds none.
     */
    private static SeekBar findSeekBar(View view) {
        if (view instanceof SeekBar) return (SeekBar) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SeekBar found = findSeekBar(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
