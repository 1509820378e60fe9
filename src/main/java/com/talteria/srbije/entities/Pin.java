/*
 * Built with all five values at once and only read after that. getLat and getLng read through
 * point, so they need a non-null point. NewsScreenTest reads a Pin back from the PARAM-PIN extra
 * with Gson and checks its latitude, longitude, type and title.
 */
package com.talteria.srbije.entities;

import com.google.android.gms.maps.model.LatLng;

import java.util.Date;

/**
 * One marker on the map: where, which type (Construction types or the TYPE constants of the point
 * classes), and the text shown for it. Passed between screens as JSON.
 */
public class Pin {
    LatLng point;
    int type;
    String message;
    String title;
    Date date;

    public Pin(LatLng point, int type, String message, String title, Date date) {
        this.point = point;
        this.type = type;
        this.message = message;
        this.title = title;
        this.date = date;
    }

    /**
     * Reads point directly, so a Pin built with a null point fails here.
     */
    public double getLat() {
        return point.latitude;
    }

    public double getLng() {
        return point.longitude;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
