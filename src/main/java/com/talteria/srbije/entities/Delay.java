package com.talteria.srbije.entities;

import com.raizlabs.android.dbflow.structure.BaseModel;

import e2.c_2;

import java.util.Date;

/**
 * Row model stored through Delay_Table, with id as the primary key. The fields are package-private
 * because Delay_Table and Delay$$Parcelable access them directly. entryTime may be null, and both
 * the table code and the parcel code pass that null through.
 */
public class Delay extends BaseModel {

    @c_2("id")
    int id;
    @c_2("sektor_id")
    int sectorId;
    @c_2("naplatna_stanica")
    String payStation;
    @c_2("zadrzavanje_gore")
    int delayTop;
    @c_2("zadrzavanje_dole")
    int delayBottom;
    @c_2("user_id")
    int userId;
    @c_2("vreme_upisa")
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
