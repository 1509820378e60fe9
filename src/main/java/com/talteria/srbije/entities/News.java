/*
 * Gson fills the four fields from the JSON keys in @SerializedName: date from datum, title from
 * naslov. The Date is parsed with whatever date format the Gson instance was given, as
 * NewsScreenTest does with yyyy-MM-dd. There are no setters, and BaseModel supplies the save()
 * that the tests call to store items.
 */
package com.talteria.srbije.entities;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

/**
 * Vest sa servera. Fields are package-private because News$$Parcelable and News_Table read and
 * write them directly. id alone is the primary key.
 */
public class News extends BaseModel {

    @SerializedName("id")
    int id;

    @SerializedName("datum")
    Date date;

    @SerializedName("naslov")
    String title;

    @SerializedName("text")
    String text;

    public int getId() {
        return id;
    }

    public Date getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
