/*
 * Drives the map screen against pins stored the way the sync stores them. setUp saves three
 * constructions to the database and puts toll booths, ENP points of sale, EV chargers and Wi-Fi
 * points into preferences: eight pins in six categories. mapOf reaches the GoogleMap through the
 * nested fragments. countTags groups the map's markers by tag, and the tag names each marker's
 * category. The tests check three things: one marker per pin, drawer toggles that hide and show
 * exactly their category and store the choice, and a single pin passed in the intent being drawn
 * alone and centred.
 */
package com.talteria.srbije.mapOfSerbia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.talteria.srbije.R;
import com.talteria.srbije.entities.Construction;
import com.talteria.srbije.entities.EnpPointOfSale;
import com.talteria.srbije.entities.EvChargerStation;
import com.talteria.srbije.entities.Pin;
import com.talteria.srbije.entities.TollBooth;
import com.talteria.srbije.entities.WifiPoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.category.CategoryView;
import app.ui.AppPreferences;

/** The map on pins stored as the sync stores them: constructions in the DB, the rest in prefs. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    private Context context;

    /**
     * Only id, type and latitude vary between constructions. The type decides the marker tag:
     * TYPE_WORKS gives "works" and TYPE_BAN gives "ban" in the tests below.
     */
    private static Construction construction(int id, int type, double lat) {
        Construction c = new Construction();
        c.setId(id);
        c.setType(type);
        c.setLat(lat);
        c.setLng(20.4);
        c.setTitle("Radovi " + id);
        c.setTitleEn("Works " + id);
        c.setText("Opis " + id);
        c.setTextEn("Text " + id);
        return c;
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Two works constructions and one ban construction give the expected counts of 2 and 1.
        // Distinct latitudes keep their markers apart.
        construction(1, Construction.TYPE_WORKS, 44.1).save();
        construction(2, Construction.TYPE_WORKS, 44.2).save();
        construction(3, Construction.TYPE_BAN, 44.3).save();
        // The two booths account for the two "peage" markers.
        AppPreferences.saveTollBooths(new TollBooth[]{
                new TollBooth(44.5, 20.5, "Beograd"), new TollBooth(45.2, 19.8, "Novi Sad")}, context);
        AppPreferences.saveEnpPointsOfSale(new EnpPointOfSale[]{
                new EnpPointOfSale(new LatLng(43.3, 21.9), "ENP Niš", "Prodaja")}, context);
        AppPreferences.saveEvChargers(new EvChargerStation[]{
                new EvChargerStation(new LatLng(44.8, 20.4), "Punjač", "22 kW")}, context);
        AppPreferences.saveWifiPoints(new WifiPoint[]{
                new WifiPoint(new LatLng(45.0, 19.9), "Wi-Fi", "Besplatno", 3, 10)}, context);
    }

    /**
     * The map renderer is a SupportMapFragment nested inside MapFragment, both under R.id.map, so
     * it is found through the child fragment manager. getMapAsync delivers the map to a callback.
     * Idling the main looper runs that callback, after which the one-element array holds the map,
     * or null if the callback never ran.
     */
    private static GoogleMap mapOf(MapActivity activity) {
        MapFragment fragment = (MapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
        SupportMapFragment renderer =
                (SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.map);
        final GoogleMap[] map = new GoogleMap[1];
        renderer.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap m) {
                map[0] = m;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /**
     * Returns, for each tag, how many markers carry it; for example, two works constructions give
     * "works" -> 2. When visibleOnly is false, hidden markers are counted too.
     */
    private static Map<Object, Integer> countTags(List<Marker> markers, boolean visibleOnly) {
        Map<Object, Integer> count = new HashMap<>();
        for (Marker m : markers) {
            if (!visibleOnly || m.isVisible()) {
                count.put(m.getTag(), count.containsKey(m.getTag()) ? count.get(m.getTag()) + 1 : 1);
            }
        }
        return count;
    }

    /**
     * Depth-first walk that adds every CategoryView under view to found. The children of a
     * CategoryView are not searched.
     */
    private static List<CategoryView> categoryViews(View view, List<CategoryView> found) {
        if (view instanceof CategoryView) {
            found.add((CategoryView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                categoryViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void everyPinIsAMarkerTaggedWithItsCategory() {
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        // Only visible markers are counted, so every category must start switched on. The total is
        // 2+1+2+1+1+1 = 8 markers.
        Map<Object, Integer> tags = countTags(mapOf(activity).getMarkers(), true);
        Map<Object, Integer> expected = new HashMap<>();
        expected.put("works", 2);
        expected.put("ban", 1);
        expected.put("peage", 2);
        expected.put("enp_point_of_sale", 1);
        expected.put("ev_charger", 1);
        expected.put("wifi_point", 1);
        assertEquals(expected, tags);
        // One filter toggle per category in the drawer.
        assertEquals(6, categoryViews(activity.findViewById(R.id.mapFieldsFilter), new ArrayList<CategoryView>()).size());
    }

    @Test
    public void categoryOffHidesExactlyItsMarkersAndOnShowsThemAgain() {
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        GoogleMap map = mapOf(activity);
        CategoryView works = null;
        for (CategoryView v : categoryViews(activity.findViewById(R.id.mapFieldsFilter), new ArrayList<CategoryView>())) {
            // Finds the works toggle by its label rather than its position. If no label matches,
            // works stays null and the next line fails.
            if (v.getText().toString().equals(activity.getString(R.string.works))) {
                works = v;
            }
        }
        assertTrue(works.isChecked());
        works.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(works.isChecked());
        // Switching the toggle off is also stored in preferences, under the "works" key for the
        // "_interactive_map" screen.
        assertFalse(AppPreferences.isPinFilterEnabled("works", "_interactive_map", context));
        for (Marker m : map.getMarkers()) {
            // The tag is the failure message, so a failure names its category. Each marker must be
            // visible exactly when it is not a works marker.
            assertEquals(m.getTag().toString(), !"works".equals(m.getTag()), m.isVisible());
        }
        works.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Switching works back on must bring all eight markers back.
        assertEquals(8, countTags(map.getMarkers(), true).values().stream().mapToInt(Integer::intValue).sum());
    }

    @Test
    public void pinExtraDrawsOnlyItsTypeAndCentresOnIt() {
        // The ban construction is passed as a Pin serialised to JSON under "PARAM-PIN". The map
        // must then draw only that marker, tagged "ban", centre on it at zoom 13, and hide the
        // menu icon in the action bar.
        Pin pin = new Pin(new LatLng(44.3, 20.4), Construction.TYPE_BAN, "", "Radovi 3", null);
        Intent intent = new Intent(context, MapActivity.class).putExtra("PARAM-PIN", new Gson().toJson(pin));
        MapActivity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        GoogleMap map = mapOf(activity);
        assertEquals(1, map.getMarkers().size());
        assertEquals("ban", map.getMarkers().get(0).getTag());
        CameraPosition camera = map.getCameraPosition();
        assertEquals(new LatLng(44.3, 20.4), camera.target);
        assertEquals(13f, camera.zoom, 0.01);
        assertEquals(View.GONE, activity.getSupportActionBar().getCustomView().findViewById(R.id.icon_menu).getVisibility());
    }
}
