/*
 * Marks a map object as an EvChargerStation. KEY and TYPE name the kind, and MiscObject.idToKey
 * reuses KEY for id 8.
 */
package com.talteria.srbije.entities;

import com.google.android.gms.maps.model.LatLng;

public class EvChargerStation extends GeoReferencedObject {
    public static final String KEY = "ev_charger";
    public static final int TYPE = 1000008;

    public EvChargerStation() {
    }

    public EvChargerStation(LatLng point, String title, String description) {
        super(point, title, description);
    }

    /**
     * Builds a station from any GeoReferencedObject by copying its coordinates and both language
     * versions of title and description.
     */
    public EvChargerStation(GeoReferencedObject obj) {
        latitude = obj.getLatitude();
        longitude = obj.getLongitude();
        title = obj.getTitle();
        description = obj.getDescription();
        titleEn = obj.getTitleEn();
        descriptionEn = obj.getDescriptionEn();
    }
}
