/*
 * Keeps FirstTabFragment's layout and row binding and swaps only the source: the chargers stored
 * in AppPreferences, ordered by PutevUtils against the same saved location.
 */
package tabs;

import android.content.Context;

import com.talteria.srbije.entities.GeoReferencedObject;

import app.ui.AppPreferences;
import app.ui.PutevUtils;

/**
 * Punjači za električna vozila koje je sinhronizacija sačuvala, najbliži prvo.
 */
public class SecondTabFragment extends FirstTabFragment {

    @Override
    protected GeoReferencedObject[] getItems(Context context) {
        return PutevUtils.sortEvChargerStationsByDistance(AppPreferences.getEvChargers(context), AppPreferences.getLocation(context));
    }
}
