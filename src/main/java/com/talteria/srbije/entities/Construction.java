/*
 * Holds one road event or works record: a map position, Serbian and English title and text, a sign
 * code and a type code. Gson fills it from JSON through the @SerializedName keys, it is saved as a
 * DBFlow model, and Construction$$Parcelable reads and writes its package-private fields directly.
 * The text getters run the raw strings through PutevUtils.formatDescription on each call, while
 * the setters store values unchanged, so what is stored and what a getter returns can differ.
 */
package com.talteria.srbije.entities;

import com.google.android.gms.maps.model.LatLng;
import com.raizlabs.android.dbflow.structure.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import app.ui.PutevUtils;

/**
 * Podaci o radovima i događajima na putevima.
 */
public class Construction extends BaseModel {
    @SerializedName("id")
    int id;

    /**
     * The JSON key long maps to lng.
     */
    @SerializedName("long")
    double lng;

    @SerializedName("lat")
    double lat;

    @SerializedName("znak")
    int sign;

    @SerializedName("vrsta")
    int type;

    @SerializedName("datum")
    Date date;

    @SerializedName("naslov")
    String title;

    @SerializedName("naslov_en")
    String titleEn;

    @SerializedName("text")
    String text;

    @SerializedName("text_en")
    String textEn;

    /**
     * Known values of type, each paired below with a key string of the same name.
     */
    public static final int TYPE_STOPPAGE = 2;
    public static final int TYPE_WORKS = 3;
    public static final int TYPE_MUDSLIDE = 5;
    public static final int TYPE_BAN = 6;
    public static final int TYPE_NORMALIZATION = 9;

    public static final String KEY_STOPPAGE = "stoppage";
    public static final String KEY_WORKS = "works";
    public static final String KEY_MUDSLIDE = "mudslide";
    public static final String KEY_BAN = "ban";
    public static final String KEY_NORMALIZATION = "normalization";

    public Date getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * Builds a new LatLng from lat and lng on each call; later changes to the fields do not reach
     * an already returned point.
     */
    public LatLng getPoint() {
        return new LatLng(lat, lng);
    }

    public int getSign() {
        return sign;
    }

    /**
     * Formatting runs on every call rather than once when the text is set.
     */
    public String getText() { return PutevUtils.formatDescription(text); }

    public String getTextEn() { return PutevUtils.formatDescription(textEn); }

    public String getTitle() { return PutevUtils.formatDescription(title); }

    public String getTitleEn() { return PutevUtils.formatDescription(titleEn); }

    public int getType() {
        return type;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextEn(String textEn) {
        this.textEn = textEn;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public void setType(int type) {
        this.type = type;
    }

}
