package com.talteria.srbije.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.talteria.srbije.R;
import com.talteria.srbije.entities.EvChargerStation;
import com.talteria.srbije.entities.GeoReferencedObject;
import com.talteria.srbije.entities.WifiPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class ServicesActivityTest {

    private static final LatLng NIS = new LatLng(43.32, 21.90);
    private static final LatLng BELGRADE = new LatLng(44.81, 20.46);
    private static final LatLng NOVI_SAD = new LatLng(45.25, 19.84);

    @Test
    public void tabsListStoredPointsNearestFirst() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.saveWifiPoints(new WifiPoint[]{
                new WifiPoint(NIS, "Wi-Fi Niš", "a", 0, 0),
                new WifiPoint(BELGRADE, "Wi-Fi Beograd", "b", 0, 0),
                new WifiPoint(NOVI_SAD, "Wi-Fi Novi Sad", "c", 0, 0)}, context);
        AppPreferences.saveEvChargers(new EvChargerStation[]{
                new EvChargerStation(BELGRADE, "EV Beograd", "d"),
                new EvChargerStation(NIS, "EV Niš", "e")}, context);
        AppPreferences.saveLocation(NIS, context);

        ServicesActivity activity = Robolectric.buildActivity(ServicesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R.string.bugs), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.requests), tabs.getTabAt(1).getText().toString());

        assertTitles(activity, 0, "Wi-Fi Niš", "Wi-Fi Beograd", "Wi-Fi Novi Sad");
        assertTitles(activity, 1, "EV Niš", "EV Beograd");
    }

    private static void assertTitles(ServicesActivity activity, int page, String... titles) {
        Fragment fragment = activity.getFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page);
        ListAdapter adapter = ((ListView) fragment.getView().findViewById(R.id.services_list)).getAdapter();
        assertEquals(titles.length, adapter.getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((GeoReferencedObject) adapter.getItem(i)).getTitle());
        }
    }
}
