/*
 * Keeps the app's settings and cached data as keyed entries in one private SharedPreferences file.
 * Entity arrays and the route set are serialized to JSON strings with a new Gson per call. Flags,
 * numbers and the sync time are stored as primitives. Each saver gets a fresh Editor, puts one key
 * and commits it. The array getters return an empty array when the key is unset. The route methods
 * read the whole set with getRoutes, change it, and write it all back with saveRoutes.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.talteria.srbije.entities.Correction;
import com.talteria.srbije.entities.EnpPointOfSale;
import com.talteria.srbije.entities.EvChargerStation;
import com.talteria.srbije.entities.MiscObject;
import com.talteria.srbije.entities.News;
import com.talteria.srbije.entities.Route;
import com.talteria.srbije.entities.TollBooth;
import com.talteria.srbije.entities.WifiPoint;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Silences the lint warning about commit(). Every save here uses commit(), which writes
 * synchronously and returns a success flag that is ignored.
 */
@SuppressLint({"ApplySharedPref"})
public class AppPreferences {
    // Replaces the whole stored set under the lowercase "routes" key. addRoute and removeRoute
    // call it after editing the set that getRoutes returned.
    public static void saveRoutes(HashSet<Route> hashSet, Context context) {
        getEditor(context).putString("routes", new GsonBuilder().create().toJson(hashSet)).commit();
    }

    // Every getter and saver reaches storage through here. MODE_PRIVATE limits the file to this
    // app.
    public static SharedPreferences getPreferences(Context context) {
        // Every value below lives in this one file.
        return context.getSharedPreferences("PUS-STORAGE", Context.MODE_PRIVATE);
    }

    // Each call opens a new Editor, so every save commits only its own key.
    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    // Returns an empty array rather than null when nothing was saved, so callers can iterate
    // directly.
    public static WifiPoint[] getWifiPoints(Context context) {
        String string = getPreferences(context).getString("WIFI-POINTS", null);
        return string != null ? new GsonBuilder().create().fromJson(string, WifiPoint[].class) : new WifiPoint[0];
    }

    public static void saveWifiPoints(WifiPoint[] wifiPointArr, Context context) {
        getEditor(context).putString("WIFI-POINTS", new GsonBuilder().create().toJson(wifiPointArr)).commit();
    }

    // Unlike the array getters, returns null when no location was ever saved.
    public static LatLng getLocation(Context context) {
        String string = getPreferences(context).getString("LOCATION", null);
        if (string == null) {
            return null;
        }
        return new GsonBuilder().create().fromJson(string, LatLng.class);
    }

    public static void saveLocation(LatLng latLng, Context context) {
        getEditor(context).putString("LOCATION", new GsonBuilder().create().toJson(latLng)).commit();
    }

    // 0 means no sync has been recorded yet.
    public static long getLastSynced(Context context) {
        return getPreferences(context).getLong("LAST-SYNCED", 0L);
    }

    public static void saveLastSynced(long timestamp, Context context) {
        getEditor(context).putLong("LAST-SYNCED", timestamp).commit();
    }

    // The key joins group and name with no separator. For example, group "ab" with name "c" and
    // group "a" with name "bc" both give "PIN_FILTERabc". Unset filters read as enabled.
    public static boolean isPinFilterEnabled(String group, String name, Context context) {
        return getPreferences(context).getBoolean("PIN_FILTER" + group + name, true);
    }

    public static void savePinFilter(String group, String name, boolean enabled, Context context) {
        getEditor(context).putBoolean("PIN_FILTER" + group + name, enabled).commit();
    }

    // Reads the current state, inverts it, commits it and returns the new value. On a filter never
    // set, the first toggle turns it from the default true to false.
    public static boolean togglePinFilter(String group, String name, Context context) {
        boolean enabled = !isPinFilterEnabled(group, name, context);
        savePinFilter(group, name, enabled, context);
        return enabled;
    }

    public static EvChargerStation[] getEvChargers(Context context) {
        String string = getPreferences(context).getString("EV_CHARGERS", null);
        return string != null ? new GsonBuilder().create().fromJson(string, EvChargerStation[].class) : new EvChargerStation[0];
    }

    public static void saveEvChargers(EvChargerStation[] evChargerStationArr, Context context) {
        getEditor(context).putString("EV_CHARGERS", new GsonBuilder().create().toJson(evChargerStationArr)).commit();
    }

    public static void saveMiscObjects(MiscObject[] miscObjectArr, Context context) {
        getEditor(context).putString("MISC_OBJECTS", new GsonBuilder().create().toJson(miscObjectArr)).commit();
    }

    public static boolean isMapSatelliteView(Context context) {
        return getPreferences(context).getBoolean("MAP-SATELLITE-VIEW", false);
    }

    public static void saveMapSatelliteView(boolean satelliteView, Context context) {
        getEditor(context).putBoolean("MAP-SATELLITE-VIEW", satelliteView).commit();
    }

    public static String getFirebaseToken(Context context) {
        return getPreferences(context).getString("FIREBASE-TOKEN", null);
    }

    public static void saveFirebaseToken(String token, Context context) {
        getEditor(context).putString("FIREBASE-TOKEN", token).commit();
    }

    public static void saveCorrections(Correction[] correctionArr, Context context) {
        getEditor(context).putString("CORRECTIONS", new GsonBuilder().create().toJson(correctionArr)).commit();
    }

    // Falls back to 17 when no size has been saved.
    public static int getTextSize(Context context) {
        return getPreferences(context).getInt("TEXT-SIZE", 17);
    }

    public static void saveTextSize(int textSize, Context context) {
        getEditor(context).putInt("TEXT-SIZE", textSize).commit();
    }

    public static boolean isFirebaseNotificationEnabled(Context context) {
        return getPreferences(context).getBoolean("FIREBASE-NOTIFICATION-ENABLED", true);
    }

    public static void saveFirebaseNotificationEnabled(boolean enabled, Context context) {
        getEditor(context).putBoolean("FIREBASE-NOTIFICATION-ENABLED", enabled).commit();
    }

    // Scans with equals() instead of contains() so that a match can be updated in place. The
    // stored route keeps its identity and only takes the new route's dt. When no element matches,
    // next ends null and the new route is added. The set is saved either way and returned to the
    // caller.
    public static HashSet<Route> addRoute(Route route, Context context) {
        HashSet<Route> routes = getRoutes(context);
        Iterator<Route> it = routes.iterator();
        Route next;
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (next.equals(route)) {
                next.setDt(route.getDt());
                break;
            }
        }
        if (next == null) {
            routes.add(route);
        }
        saveRoutes(routes, context);
        return routes;
    }

    // Removal depends on Route's equals and hashCode. A route that is not present leaves the set
    // unchanged, but the set is still rewritten. The counts logged before and after show whether
    // anything was removed.
    public static HashSet<Route> removeRoute(Route route, Context context) {
        HashSet<Route> routes = getRoutes(context);
        Log.d("PUS", "before removeRoute count " + routes.size());
        routes.remove(route);
        saveRoutes(routes, context);
        Log.d("PUS", "after removeRoute count " + routes.size());
        return routes;
    }

    // The TypeToken passes the full HashSet<Route> type to Gson, so the elements are built as
    // Route objects. With no saved value, a new empty set is returned.
    public static HashSet<Route> getRoutes(Context context) {
        String string = getPreferences(context).getString("routes", null);
        if (string == null) {
            return new HashSet<>();
        }
        return (HashSet) new GsonBuilder().create().fromJson(string, new TypeToken<HashSet<Route>>() {
        }.getType());
    }

    // Stored as the raw string with no JSON step. Returns null when nothing has been imported.
    public static String getImportedTollPrices(Context context) {
        return getPreferences(context).getString("IMPORTED-TOLL-PRICES", null);
    }

    public static void saveImportedTollPrices(String tollPrices, Context context) {
        getEditor(context).putString("IMPORTED-TOLL-PRICES", tollPrices).commit();
    }

    public static String[] getTollCategories(Context context) {
        String string = getPreferences(context).getString("TOLL-CATEGORIES", null);
        return string != null ? new GsonBuilder().create().fromJson(string, String[].class) : new String[0];
    }

    // Defaults to index 1, not 0, when no category was selected.
    public static int getTollSelectedCategoryIndex(Context context) {
        return getPreferences(context).getInt("TOLL-SELECTED-CATEGORY_INDEX", 1);
    }

    public static void saveTollBooths(TollBooth[] tollBoothArr, Context context) {
        getEditor(context).putString("TOLL-BOOTHS", new GsonBuilder().create().toJson(tollBoothArr)).commit();
    }

    public static void saveTollBoothsImportedCount(int count, Context context) {
        getEditor(context).putInt("TOLL-BOOTHS-IMPORTED_COUNT", count).commit();
    }

    public static TollBooth[] getTollBooths(Context context) {
        String string = getPreferences(context).getString("TOLL-BOOTHS", null);
        return string != null ? new GsonBuilder().create().fromJson(string, TollBooth[].class) : new TollBooth[0];
    }

    // 0 when no import count has been saved.
    public static int getTollBoothsImportedCount(Context context) {
        return getPreferences(context).getInt("TOLL-BOOTHS-IMPORTED_COUNT", 0);
    }

    public static void saveTollCategories(String[] strArr, Context context) {
        getEditor(context).putString("TOLL-CATEGORIES", new GsonBuilder().create().toJson(strArr)).commit();
    }

    public static void saveTollSelectedCategoryIndex(int index, Context context) {
        getEditor(context).putInt("TOLL-SELECTED-CATEGORY_INDEX", index).commit();
    }

    public static News[] getUnofficialNews(Context context) {
        String string = getPreferences(context).getString("UNOFFICIAL-NEWS", null);
        return string != null ? new GsonBuilder().create().fromJson(string, News[].class) : new News[0];
    }

    public static void saveUnofficialNews(News[] newsArr, Context context) {
        getEditor(context).putString("UNOFFICIAL-NEWS", new GsonBuilder().create().toJson(newsArr)).commit();
    }

    public static void saveEnpPointsOfSale(EnpPointOfSale[] enpPointOfSaleArr, Context context) {
        getEditor(context).putString("ENP-POINT_OF_SALE", new GsonBuilder().create().toJson(enpPointOfSaleArr)).commit();
    }

    public static EnpPointOfSale[] getEnpPointsOfSale(Context context) {
        String string = getPreferences(context).getString("ENP-POINT_OF_SALE", null);
        return string != null ? new GsonBuilder().create().fromJson(string, EnpPointOfSale[].class) : new EnpPointOfSale[0];
    }

    // Stored as a string set, so duplicate entries collapse and the array order is lost.
    public static void saveAutoCompleteEntries(String[] strArr, Context context) {
        getEditor(context).putStringSet("AUTO-COMPLETE_ENTRIES", new HashSet<>(Arrays.asList(strArr))).commit();
    }

    public static String[] getAutoCompleteEntries(Context context) {
        Set<String> stringSet = getPreferences(context).getStringSet("AUTO-COMPLETE_ENTRIES", null);
        // With no stored set, returns an empty array. Otherwise the entries come back in the set's
        // iteration order.
        return stringSet != null ? stringSet.toArray(new String[stringSet.size()]) : new String[0];
    }
}
