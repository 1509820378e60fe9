/*
 * Gives a position as two doubles, which GeoReferencedObject returns straight from its fields.
 */
package com.talteria.srbije.entities;

/**
 * Anything that sits at one point on the map.
 */
public interface GeoReferencedPlace {
    double getLatitude();

    double getLongitude();
}
