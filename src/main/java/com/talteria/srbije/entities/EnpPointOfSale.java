/*
 * Marks a map object as an EnpPointOfSale. KEY and TYPE identify it, and the third constructor
 * copies the six shared coordinate and text fields from any GeoReferencedObject.
 */
package com.talteria.srbije.entities;

import com.google.android.gms.maps.model.LatLng;

public class EnpPointOfSale extends GeoReferencedObject {
    public static final String KEY = "enp_point_of_sale";
    public static final int TYPE = 1000006;

    public EnpPointOfSale() {
    }

    public EnpPointOfSale(LatLng point, String title, String description) {
        super(point, title, description);
    }

    /**
     * Copies field by field through the getters, giving a new EnpPointOfSale with the same
     * position and texts.
     */
    public EnpPointOfSale(GeoReferencedObject obj) {
        latitude = obj.getLatitude();
        longitude = obj.getLongitude();
        title = obj.getTitle();
        description = obj.getDescription();
        titleEn = obj.getTitleEn();
        descriptionEn = obj.getDescriptionEn();
    }
}
