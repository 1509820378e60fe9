/*
 * Holds a route's two ends and its search time, and sends all three through a Parcel in the order
 * to, from, dt. Equality and hashing use only from and to, so setDt can change the time of a route
 * already in a set without moving it. Note that the constructor takes to before from.
 */
package com.talteria.srbije.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A searched route between two places. dt is when it was last searched (milliseconds); two routes
 * with the same ends are the same route whatever their dt, so the stored set keeps one of each.
 */
public class Route implements Parcelable {
    String from;
    String to;
    long dt;

    /**
     * Parameter order is to, from, dt, unlike the field order, and the parcel code relies on it.
     */
    public Route(String to, String from, long dt) {
        this.to = to;
        this.from = from;
        this.dt = dt;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getDt() {
        return dt;
    }

    /**
     * The only mutator. dt is not part of equals or hashCode, so a route's set membership does not
     * change when its time is updated.
     */
    public void setDt(long dt) {
        this.dt = dt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Route route = (Route) o;
        // Only the ends count: routes with the same ends and different dt values are equal.
        return from.equals(route.from) && to.equals(route.to);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals, so equal routes always hash alike whatever their
        // dt.
        return 31 * from.hashCode() + to.hashCode();
    }

    @Override
    public String toString() {
        // For from A and to B this gives "A - B".
        return from + " - " + to;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Written as to, from, dt to match the constructor's parameter order, so CREATOR can pass
        // the reads straight into it.
        parcel.writeString(to);
        parcel.writeString(from);
        parcel.writeLong(dt);
    }

    public static final Creator<Route> CREATOR = new Creator<Route>() {
        @Override
        public Route createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the first readString gives to and the
            // second gives from, matching writeToParcel.
            return new Route(parcel.readString(), parcel.readString(), parcel.readLong());
        }

        @Override
        public Route[] newArray(int size) {
            return new Route[size];
        }
    };
}
