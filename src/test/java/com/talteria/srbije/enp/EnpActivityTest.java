/*
 * Checks the ENP points-of-sale screen: the search field filters the stored points by title or
 * description without regard to case, the toggle button switches between the info view and the
 * list, and the search bar is hidden when no points are stored. The points come from
 * AppPreferences, so they are stored before the activity is built.
 */
package com.talteria.srbije.enp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;
import com.talteria.srbije.R;
import com.talteria.srbije.entities.EnpPointOfSale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.ui.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class EnpActivityTest {

    private EnpActivity startWithSales() {
        Context context = RuntimeEnvironment.getApplication();
        // Stored before the activity is built, because the screen reads the points while it is
        // being created.
        AppPreferences.saveEnpPointsOfSale(new EnpPointOfSale[]{
                new EnpPointOfSale(new LatLng(43.89, 20.35), "Pošta Čačak", "Gradsko šetalište bb"),
                new EnpPointOfSale(new LatLng(44.81, 20.46), "Naplatna stanica Beograd", "Autoput E-75")}, context);
        EnpActivity activity = Robolectric.buildActivity(EnpActivity.class).setup().get();
        // Idled so that anything the screen posted during setup has run before any check.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void searchNarrowsTheListAndEmptyTextRestoresIt() {
        EnpActivity activity = startWithSales();
        EditText field = activity.findViewById(R.id.search_field);
        // The same adapter object is read after each change of text, so the filtering works inside
        // that adapter.
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.search_list)).getAdapter();
        assertEquals(2, adapter.getCount());

        // Case is ignored; the description is searched too.
        field.setText("POŠTA");
        assertEquals(1, adapter.getCount());
        assertEquals("Pošta Čačak", ((EnpPointOfSale) adapter.getItem(0)).getTitle());

        // "autoput" matches only the second point's description, not its title.
        field.setText("autoput");
        assertEquals(1, adapter.getCount());
        assertEquals("Naplatna stanica Beograd", ((EnpPointOfSale) adapter.getItem(0)).getTitle());

        // A query that matches nothing leaves the list empty.
        field.setText("Novi Sad");
        assertEquals(0, adapter.getCount());

        // An empty query shows all points again.
        field.setText("");
        assertEquals(2, adapter.getCount());
    }

    @Test
    public void toggleSwitchesBetweenInfoAndList() {
        EnpActivity activity = startWithSales();
        View list = activity.findViewById(R.id.search_list);
        View info = activity.findViewById(R.id.info_view);
        Button toggle = activity.findViewById(R.id.toggle_list);
        // The screen starts on the info view with the list hidden.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, info.getVisibility());

        toggle.performClick();
        // Runs the looper 500 ms ahead so that the delayed switch has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_field).getVisibility());
        assertEquals(View.GONE, info.getVisibility());
        // The button names the view it will switch to: "info" while the list is shown, "list"
        // while the info is shown.
        assertEquals(activity.getString(R.string.info), toggle.getText().toString());

        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals(activity.getString(R.string.list), toggle.getText().toString());
    }

    @Test
    public void withoutStoredSalesTheSearchBarIsHidden() {
        // No points are stored, so the search bar is hidden and only the info view shows.
        EnpActivity activity = Robolectric.buildActivity(EnpActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.search_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.info_view).getVisibility());
    }
}
