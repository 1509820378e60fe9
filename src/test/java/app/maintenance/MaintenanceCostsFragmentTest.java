/*
 * Checks the costs tab of the maintenance screen: costs seeded in preferences are added to through
 * each row's dialog, shown with two decimals and the locale's separator, summed into a total, and
 * zeroed by reset. findEdit and addValue play a user's entry into a row's dialog, and the activity
 * is opened straight on the third tab through its intent extra.
 */
package app.maintenance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talteria.srbije.R;
import com.talteria.srbije.maintenanceReminder.MaintenanceReminderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.AppPreferences;
import app.ui.PutevUtils;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceCostsFragmentTest {

    /**
     * Depth-first search that returns the first EditText under view, or null when the tree has
     * none.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The click opens an input dialog, taken to be the latest one shown; the text is typed and
     * confirmed, and the looper idled so the save and the redisplay finish before any assertion.
     */
    private static void addValue(View row, String typed) {
        row.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(dialog.getWindow().getDecorView()).setText(typed);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addedCostsSumAndResetZeroes() {
        SharedPreferences prefs = AppPreferences.getPreferences(RuntimeEnvironment.getApplication());
        // Seeded before the activity is built so the fragment starts from fuel 100 and service 20;
        // the third cost key is never set.
        prefs.edit().putFloat("maintenance_cost_fuel", 100f).putFloat("maintenance_cost_service", 20f).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaintenanceReminderActivity.class).putExtra("tab_index", 2);
        MaintenanceReminderActivity activity = Robolectric.buildActivity(MaintenanceReminderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        MaintenanceCostsFragment costs = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MaintenanceCostsFragment) costs = (MaintenanceCostsFragment) f;
        }
        // The separator follows the same locale check the app uses, so the expected strings hold
        // in either locale.
        String sep = PutevUtils.isSerbianLocale(activity) ? "," : ".";

        // Typed with a dot in either locale: 100 + 50.5 gives 150.5, shown as 150.50, and the
        // total is 150.5 + 20 = 170.5.
        addValue(costs.fuelRow, "50.5");
        assertEquals(150.5f, prefs.getFloat("maintenance_cost_fuel", 0), 0.001);
        assertEquals("150" + sep + "50 RSD", costs.fuelCost.getText().toString());
        assertEquals("170" + sep + "50 RSD", costs.totalCost.getText().toString());

        // Empty input and a lone dot are both ignored: service stays 20 and the total does not
        // move.
        addValue(costs.serviceRow, "");
        addValue(costs.serviceRow, ".");
        assertEquals(20f, prefs.getFloat("maintenance_cost_service", 0), 0.001);
        assertEquals("170" + sep + "50 RSD", costs.totalCost.getText().toString());

        costs.resetButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default of -1 shows that reset writes zero to every key, the never-set one included,
        // rather than removing them.
        assertEquals(0f, prefs.getFloat("maintenance_cost_fuel", -1), 0);
        assertEquals(0f, prefs.getFloat("maintenance_cost_service", -1), 0);
        assertEquals(0f, prefs.getFloat("maintenance_cost_other", -1), 0);
        assertEquals("0" + sep + "00 RSD", costs.totalCost.getText().toString());
    }
}
