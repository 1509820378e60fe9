/*
 * A delay record that Gson fills from JSON and that DBFlow stores through Delay_Table, since the
 * class extends BaseModel. The @SerializedName keys give the JSON names, while the columns in
 * Delay_Table use the Java field names, so the two naming schemes differ. The fields are
 * package-private so that Delay_Table and Delay$$Parcelable read and write them directly.
 */
package com.talteria.srbije.entities;

import com.raizlabs.android.dbflow.structure.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Delay extends BaseModel {

    /**
     * id is also the table's primary key, so two Delay objects with the same id save to one row.
     */
    @SerializedName("id")
    int id;
    @SerializedName("sektor_id")
    int sectorId;
    @SerializedName("naplatna_stanica")
    String payStation;
    @SerializedName("zadrzavanje_gore")
    int delayTop;
    @SerializedName("zadrzavanje_dole")
    int delayBottom;
    @SerializedName("user_id")
    int userId;
    @SerializedName("vreme_upisa")
    Date entryTime;

    public int getId() {
        return id;
    }

    public int getSectorId() {
        return sectorId;
    }

    public String getPayStation() {
        return payStation;
    }

    public int getDelayTop() {
        return delayTop;
    }

    public int getDelayBottom() {
        return delayBottom;
    }

    public int getUserId() {
        return userId;
    }

    public Date getEntryTime() {
        return entryTime;
    }

    public void setSectorId(int sectorId) {
        this.sectorId = sectorId;
    }

    public void setPayStation(String payStation) {
        this.payStation = payStation;
    }

    public void setDelayTop(int delayTop) {
        this.delayTop = delayTop;
    }

    public void setDelayBottom(int delayBottom) {
        this.delayBottom = delayBottom;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setEntryTime(Date entryTime) {
        this.entryTime = entryTime;
    }

    public void setId(int id) {
        this.id = id;
    }
}
