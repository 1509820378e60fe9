/*
 * Holds one border-crossing delay record. Gson fills it from JSON through the @SerializedName
 * keys, BorderDelay_Table stores it through DBFlow, and BorderDelay$$Parcelable passes it between
 * components. The fields are package-private because both of those classes read and write them
 * directly instead of using the accessors.
 */
package com.talteria.srbije.entities;

import com.raizlabs.android.dbflow.structure.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Podaci o zadržavanju na graničnom prelazu.
 */
public class BorderDelay extends BaseModel {
    /**
     * Primary key of the BorderDelay table; deletes, updates and existence checks all match on it.
     */
    @SerializedName("id")
    int id;

    @SerializedName("drzava")
    String country;

    @SerializedName("naplatna_stanica")
    String payStation;

    @SerializedName("zadrzavanje_izlaz")
    int delayExit;

    @SerializedName("zadrzavanje_ulaz")
    int delayEntrance;

    @SerializedName("kamioni_izlaz")
    int trucksExit;

    @SerializedName("kamioni_ulaz")
    int trucksEntrance;

    @SerializedName("user_id")
    int userId;

    /**
     * Stored in the database through the DateConverter, with SQL NULL bound when it is null, and
     * parcelled as a serialized Date.
     */
    @SerializedName("vreme_upisa")
    Date entryTime;

    public String getCountry() {
        return country;
    }

    public int getDelayExit() {
        return delayExit;
    }

    public int getDelayEntrance() {
        return delayEntrance;
    }

    public Date getEntryTime() {
        return entryTime;
    }

    public int getId() {
        return id;
    }

    public String getPayStation() {
        return payStation;
    }

    public int getTrucksEntrance() {
        return trucksEntrance;
    }

    public int getTrucksExit() {
        return trucksExit;
    }

    public int getUserId() {
        return userId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDelayExit(int delayExit) {
        this.delayExit = delayExit;
    }

    public void setDelayEntrance(int delayEntrance) {
        this.delayEntrance = delayEntrance;
    }

    public void setEntryTime(Date entryTime) {
        this.entryTime = entryTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPayStation(String payStation) {
        this.payStation = payStation;
    }

    public void setTrucksEntrance(int trucksEntrance) {
        this.trucksEntrance = trucksEntrance;
    }

    public void setTrucksExit(int trucksExit) {
        this.trucksExit = trucksExit;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
