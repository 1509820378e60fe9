/*
 * Holds a position and four optional texts. Only the six-argument constructor sets the English
 * texts. Every constructor chains to the three-argument one, so latitude, longitude and title are
 * set in one place. Among the setters, title is the only value that can change once the object is
 * built.
 */
package com.talteria.srbije.entities;

import com.google.android.gms.maps.model.LatLng;

/**
 * A point on the map with a title and description in Serbian and English. The fields are
 * package-private because the subclasses and their $$Parcelable classes read and write them
 * directly.
 */
public class GeoReferencedObject implements GeoReferencedPlace {
    double latitude;
    double longitude;
    String title;
    String description;
    String titleEn;
    String descriptionEn;

    /**
     * Leaves every field at its default: 0.0 coordinates and null texts. The fields are then
     * filled by subclass or same-package code.
     */
    public GeoReferencedObject() {
    }

    /**
     * description, titleEn and descriptionEn stay null here.
     */
    public GeoReferencedObject(double latitude, double longitude, String title) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
    }

    /**
     * Copies the two coordinates out of point, so later use of that LatLng does not affect this
     * object.
     */
    public GeoReferencedObject(LatLng point, String title, String description) {
        this(point.latitude, point.longitude, title);
        this.description = description;
    }

    public GeoReferencedObject(double latitude, double longitude, String title, String description, String titleEn, String descriptionEn) {
        this(latitude, longitude, title);
        this.description = description;
        this.titleEn = titleEn;
        this.descriptionEn = descriptionEn;
    }

    /**
     * Builds a new LatLng from the fields on each call, so callers never share one instance.
     */
    public LatLng getPoint() {
        return new LatLng(latitude, longitude);
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    /**
     * The only mutator, so the coordinates and other texts are fixed once the object is built.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
