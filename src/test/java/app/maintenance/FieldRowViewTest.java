/*
 * Drives the vehicle-details tab of the maintenance screen through its editable rows and checks
 * that the values reach the app's preferences and come back when the screen is built again. open
 * builds a fresh activity, details finds the tab's fragment in it, and input digs the EditText out
 * of a row by position, so every test depends on the row order and on each row's inner layout.
 * Preferences written by one activity are read by the next one within the same test.
 */
package app.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talteria.srbije.maintenanceReminder.MaintenanceReminderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.GregorianCalendar;

import app.ui.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class FieldRowViewTest {

    /**
     * Scans every fragment the activity holds and fails the test at once, instead of returning
     * null, when the details tab is not among them.
     */
    private static VehicleDetailsFragment details(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VehicleDetailsFragment) return (VehicleDetailsFragment) f;
        }
        throw new AssertionError("no vehicle details tab");
    }

    private static EditText input(VehicleDetailsFragment fragment, int row) {
        // Assumes each row is a FieldRowView whose first child is a LinearLayout with the EditText
        // second; a changed row layout breaks these casts.
        FieldRowView view = (FieldRowView) fragment.container.getChildAt(row);
        return (EditText) ((LinearLayout) view.getChildAt(0)).getChildAt(1);
    }

    private static MaintenanceReminderActivity open() {
        MaintenanceReminderActivity activity = Robolectric.buildActivity(MaintenanceReminderActivity.class).setup().get();
        // Idling runs what setup posted to the main thread before any test looks for the tab.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void textAndNumberSavedOnFocusLossAndShownAgain() {
        VehicleDetailsFragment fragment = details(open());
        // Rows follow fieldTypes: 0 registration number (text), 5 max allowed weight (number).
        input(fragment, 0).requestFocus();
        input(fragment, 0).setText("BG-123-AB");
        // Moving focus to the next row takes it from row 0, which is what saves it; setText alone
        // writes nothing.
        input(fragment, 1).requestFocus();
        input(fragment, 5).requestFocus();
        input(fragment, 5).setText("1500");
        input(fragment, 6).requestFocus();

        SharedPreferences prefs = AppPreferences.getPreferences(fragment.getContext());
        assertEquals("BG-123-AB", prefs.getString("maintenance_reg_number", null));
        // The number row is stored as a long, so "1500" reads back as 1500L, not as text.
        assertEquals(1500L, prefs.getLong("maintenance_max_allowed_weight", 0));

        // A new activity reads the stored values back; row 6 was only focused, never typed into,
        // so it shows empty.
        VehicleDetailsFragment again = details(open());
        assertEquals("BG-123-AB", input(again, 0).getText().toString());
        assertEquals("1500", input(again, 5).getText().toString());
        assertEquals("", input(again, 6).getText().toString());
    }

    @Test
    public void pickedDateIsSaved() {
        VehicleDetailsFragment fragment = details(open());
        // Row 7 is the registration expiry date; a tap opens the picker.
        fragment.container.getChildAt(7).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from zero, so 2 is March: the stored value is midnight on 15 March 2027 in
        // the default time zone.
        dialog.updateDate(2027, 2, 15);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(new GregorianCalendar(2027, 2, 15).getTimeInMillis(),
                AppPreferences.getPreferences(fragment.getContext()).getLong("maintenance_registration_expiration", 0));
        // The shown date is formatted for the locale, so only the year is checked, and the
        // reopened screen must show the same string.
        String shown = input(fragment, 7).getText().toString();
        assertTrue(shown.contains("2027"));
        assertEquals(shown, input(details(open()), 7).getText().toString());
    }
}
