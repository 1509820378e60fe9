/*
 * Carries a Delay through an Android Parcel. Each top-level write or read starts a new
 * IdentityCollection. A Delay already written in that pass is sent as its identity number only;
 * otherwise its seven fields follow in a fixed order. read must take the fields in exactly the
 * order write puts them, because a Parcel has no field names.
 */
package com.talteria.srbije.entities;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Delay$$Parcelable
        implements Parcelable, ParcelWrapper<com.talteria.srbije.entities.Delay> {
    private com.talteria.srbije.entities.Delay delay;
    public static final Creator<Delay$$Parcelable> CREATOR = new Creator<Delay$$Parcelable>() {
        public Delay$$Parcelable createFromParcel(Parcel parcel) {
            return new Delay$$Parcelable(Delay$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Delay$$Parcelable[] newArray(int size) {
            return new Delay$$Parcelable[size];
        }
    };

    public Delay$$Parcelable(com.talteria.srbije.entities.Delay delay) {
        this.delay = delay;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(delay, parcel, flags, new IdentityCollection());
    }

    public static void write(com.talteria.srbije.entities.Delay delay, Parcel parcels, int flags, IdentityCollection identityMap) {
        // -1 means this Delay has not been written yet in the current pass, so its fields must
        // follow the new identity.
        int identity = identityMap.getKey(delay);
        if (identity != -1) {
            parcels.writeInt(identity);
        } else {
            parcels.writeInt(identityMap.put(delay));
            parcels.writeInt(delay.sectorId);
            // entryTime goes through Java serialization because Date is Serializable; a null Date
            // is written as null and read back as null.
            parcels.writeSerializable(delay.entryTime);
            parcels.writeInt(delay.delayTop);
            parcels.writeInt(delay.delayBottom);
            parcels.writeInt(delay.id);
            parcels.writeInt(delay.userId);
            parcels.writeString(delay.payStation);
        }
    }

    public com.talteria.srbije.entities.Delay getParcel() {
        return delay;
    }

    public static com.talteria.srbije.entities.Delay read(Parcel parcels, IdentityCollection identityMap) {
        int identity = parcels.readInt();
        // A known identity returns the instance already built. A reserved identity means that
        // object is still being built, and this is reported as an instance loop.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.talteria.srbije.entities.Delay) identityMap.get(identity);
        } else {
            int key = identityMap.reserve();
            com.talteria.srbije.entities.Delay delay = new com.talteria.srbije.entities.Delay();
            identityMap.put(key, delay);
            delay.sectorId = parcels.readInt();
            delay.entryTime = (Date) parcels.readSerializable();
            delay.delayTop = parcels.readInt();
            delay.delayBottom = parcels.readInt();
            delay.id = parcels.readInt();
            delay.userId = parcels.readInt();
            delay.payStation = parcels.readString();
            // Mapping the parcel's identity to the finished Delay lets later references in the
            // same parcel resolve to this instance.
            identityMap.put(identity, delay);
            return delay;
        }
    }
}
