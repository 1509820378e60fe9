/*
 * Checks the services screen: two tabs list the stored Wi-Fi points and EV chargers sorted by
 * distance from the saved location. It also checks that the PutevUtils sort functions put the
 * nearer of two places first when many points share the same two distances. Points and location
 * are stored through AppPreferences before the activity is built. assertTitles finds each page's
 * fragment by its pager tag and reads its list adapter in order.
 */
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
import com.talteria.srbije.entities.EnpPointOfSale;
import com.talteria.srbije.entities.EvChargerStation;
import com.talteria.srbije.entities.GeoReferencedObject;
import com.talteria.srbije.entities.WifiPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.AppPreferences;
import app.ui.PutevUtils;

@RunWith(RobolectricTestRunner.class)
public class ServicesActivityTest {

    /**
     * Three fixed places. Seen from Niš, Belgrade is nearer than Novi Sad, which fixes every
     * expected order below.
     */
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
        // With Niš as the location, its points come first, then Belgrade, then Novi Sad. The Wi-Fi
        // input is already in that order but the EV input is reversed, so the EV tab shows that
        // sorting happens.
        AppPreferences.saveLocation(NIS, context);

        ServicesActivity activity = Robolectric.buildActivity(ServicesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        // The tabs are titled with the bugs and requests strings, even though the pages list Wi-Fi
        // points and EV chargers.
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R.string.bugs), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.requests), tabs.getTabAt(1).getText().toString());

        assertTitles(activity, 0, "Wi-Fi Niš", "Wi-Fi Beograd", "Wi-Fi Novi Sad");
        assertTitles(activity, 1, "EV Niš", "EV Beograd");
    }

    @Test
    public void manyPointsAtTwoDistancesSortNearestFirst() {
        // Belgrade (0) and Novi Sad (1) from Niš, in an order that once broke the sort.
        String at = "01111110110011111010011001111111";
        WifiPoint[] wifi = new WifiPoint[at.length()];
        EvChargerStation[] ev = new EvChargerStation[at.length()];
        EnpPointOfSale[] enp = new EnpPointOfSale[at.length()];
        for (int i = 0; i < at.length(); i++) {
            // '0' places a point in Belgrade and '1' in Novi Sad, so each array mixes two
            // distances with many ties.
            LatLng place = at.charAt(i) == '0' ? BELGRADE : NOVI_SAD;
            wifi[i] = new WifiPoint(place, "w", "", 0, 0);
            ev[i] = new EvChargerStation(place, "e", "");
            enp[i] = new EnpPointOfSale(place, "p", "");
        }
        // Only the first element is checked: after sorting from Niš it must be at Belgrade's
        // latitude. The delta is 0 because the positions are the constants themselves.
        assertEquals(BELGRADE.latitude, PutevUtils.sortWifiPointsByDistance(wifi, NIS)[0].getLatitude(), 0);
        assertEquals(BELGRADE.latitude, PutevUtils.sortEvChargerStationsByDistance(ev, NIS)[0].getLatitude(), 0);
        assertEquals(BELGRADE.latitude, PutevUtils.sortEnpPointsOfSaleByDistance(enp, NIS)[0].getLatitude(), 0);
    }

    private static void assertTitles(ServicesActivity activity, int page, String... titles) {
        // "android:switcher:<pager id>:<page>" is the tag FragmentPagerAdapter gives its pages;
        // the platform android.app fragment manager holds them.
        Fragment fragment = activity.getFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page);
        ListAdapter adapter = ((ListView) fragment.getView().findViewById(R.id.services_list)).getAdapter();
        // Count and order must match exactly, title by title.
        assertEquals(titles.length, adapter.getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((GeoReferencedObject) adapter.getItem(i)).getTitle());
        }
    }
}
