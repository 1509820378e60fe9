/*
 * Collects the map markers into one list of Pin objects. It merges constructions stored in the
 * local database with toll booths, ENP points of sale, EV chargers and Wi-Fi points read from
 * AppPreferences. The device locale decides whether construction pins use the Serbian or English
 * title and text. Each other source is mapped with its own fixed type code, and booth pins take
 * their text from a string resource. The whole build runs in one try block, so an exception stops
 * it and the pins gathered so far are returned.
 */
package api;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import android.content.Context;

import com.talteria.srbije.R;
import com.talteria.srbije.entities.Construction;
import com.talteria.srbije.entities.EnpPointOfSale;
import com.talteria.srbije.entities.EvChargerStation;
import com.talteria.srbije.entities.Pin;
import com.talteria.srbije.entities.TollBooth;
import com.talteria.srbije.entities.WifiPoint;

import app.ui.AppPreferences;
import app.ui.PutevUtils;

import java.util.ArrayList;

public class PinFactory {

    public static ArrayList<Pin> getAllPins(Context context) {
        // With no booths passed in, getPins falls back to the booths stored in preferences.
        return getPins(null, null, context);
    }

    public static ArrayList<Pin> getPins(TollBooth first, TollBooth second, Context context) {
        // True selects the Serbian fields of each construction, false the English ones.
        final boolean lang = PutevUtils.isSerbianLocale(context);
        final ArrayList<Pin> pins = new ArrayList<>();
        try {

            Construction[] constructions;
            Pin temp;

            // Reads every Construction row through DBFlow synchronously, on the calling thread.
            constructions = SQLite.select().from(Construction.class).queryList().toArray(new Construction[0]);
            for (Construction c : constructions) {
                temp = new Pin(
                        c.getPoint(),
                        c.getType(),
                        lang ? c.getText() : c.getTextEn(),
                        lang ? c.getTitle() : c.getTitleEn(),
                        c.getDate()
                );
                pins.add(temp);
            }

            // Given booths replace the stored list.
            TollBooth[] arrTolls;
            // A non-null second booth is ignored when first is null, because the stored list is
            // used instead.
            if (first != null) {
                if (second != null) {
                    arrTolls = new TollBooth[] {first, second};
                } else {
                    arrTolls = new TollBooth[] {first};
                }
            } else {
                arrTolls = AppPreferences.getTollBooths(context);
            }
            for (TollBooth toll : arrTolls) {
                // All booth pins share type 103 and the same resource text, and carry no date.
                temp =
                    new Pin(
                            toll.getPoint(),
                            103,
                            context.getResources()
                                    .getString(R.string.poi_text_booth),
                            toll.getTitle(),
                            null
                    );
                pins.add(temp);
            }

            // Each of the remaining sources is skipped when PutevUtils.isEmpty reports it empty.
            EnpPointOfSale[] arrEnp = AppPreferences.getEnpPointsOfSale(context);
            if (!PutevUtils.isEmpty(arrEnp)) {
                for (EnpPointOfSale enp : arrEnp) {
                    temp = new Pin(
                            enp.getPoint(),
                            1000006,
                            enp.getDescription(),
                            enp.getTitle(),
                            null
                    );
                    pins.add(temp);
                }
            }

            EvChargerStation[] arrEvcs = AppPreferences.getEvChargers(context);
            if (!PutevUtils.isEmpty(arrEvcs)) {
                for (EvChargerStation evcs : arrEvcs) {
                    temp = new Pin(
                            evcs.getPoint(),
                            1000008,
                            evcs.getDescription(),
                            evcs.getTitle(),
                            null
                    );
                    pins.add(temp);
                }
            }

            WifiPoint[] arrPoints = AppPreferences.getWifiPoints(context);
            if (!PutevUtils.isEmpty(arrPoints)) {
                for (WifiPoint wifi : arrPoints) {
                    temp = new Pin(
                            wifi.getPoint(),
                            1000007,
                            wifi.getDescription(),
                            wifi.getTitle(),
                            null
                    );
                    pins.add(temp);
                }
            }
        } catch (Exception e) {
            // The failure is only printed, so the caller cannot tell a partial list from a
            // complete one.
            e.printStackTrace();
        }

        return pins;
    }
}
