package com.google.android.libraries.places.compat;

import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tasks.AsyncResult;
import tasks.ResultSource;

/**
 * Stand-in for the Places compat GeoDataClient: suggests the places of its own list whose name or
 * region contains the typed text (any case), within the filter's country.
 */
public class GeoDataClient {
    /** Name, region, country code. */
    private static final String[][] PLACES = {
            {"Beograd", "Srbija", "RS"},
            {"Novi Sad", "Srbija", "RS"},
            {"Niš", "Srbija", "RS"},
            {"Kragujevac", "Srbija", "RS"},
            {"Subotica", "Srbija", "RS"},
            {"Jagodina", "Srbija", "RS"},
            {"Leskovac", "Srbija", "RS"},
            {"Vranje", "Srbija", "RS"},
            {"Šabac", "Srbija", "RS"},
            {"Čačak", "Srbija", "RS"},
            {"Budimpešta", "Mađarska", "HU"},
            {"Skoplje", "Severna Makedonija", "MK"},
    };

    GeoDataClient() {
    }

    /**
     * bounds and the filter's type are ignored and the result is complete on return, while the
     * Places service biases by bounds, filters by type and answers later.
     */
    public AsyncResult<AutocompletePredictionBufferResponse> getAutocompletePredictions(
            String query, LatLngBounds bounds, AutocompleteFilter filter) {
        String typed = query.trim().toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> found = new ArrayList<>();
        for (String[] place : PLACES) {
            if (filter != null && filter.country != null && !filter.country.equals(place[2])) {
                continue;
            }
            if ((place[0] + ", " + place[1]).toLowerCase(Locale.ROOT).contains(typed)) {
                found.add(new AutocompletePrediction(place[0], place[1], typed));
            }
        }
        ResultSource<AutocompletePredictionBufferResponse> source = new ResultSource<>();
        source.setResult(new AutocompletePredictionBufferResponse(found));
        return source.getTask();
    }
}
