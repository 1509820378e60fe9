package com.talteria.srbije.entities;

import U3.a_2;
import U3.c_2;
import U3.d_2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel form of an EvChargerStation. A Parcel holds no field names, so write and read must agree
 * on field order and types.
 */
public class EvChargerStation$$Parcelable
    implements Parcelable, c_2<EvChargerStation>
{

    private EvChargerStation evChargerStation;


    public EvChargerStation$$Parcelable(EvChargerStation evChargerStation) {
        this.evChargerStation = evChargerStation;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // Each top-level write starts its own identity map, so an instance shared across separate
        // writes is written in full each time.
        write(evChargerStation, parcel, flags, new a_2());
    }

    public static void write(EvChargerStation evChargerStation, Parcel parcel, int flags, a_2 identityMap) {
        int identity = identityMap .c(evChargerStation);
        // A repeat instance becomes just its int, and read then takes the branch that reads no
        // fields.
        if ((identity != (- 1))) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .e(evChargerStation));
            // The order is descriptionEn, titleEn, description, title, latitude, longitude.
            // Changing it here without changing read silently swaps the string values.
            parcel .writeString(evChargerStation.descriptionEn);
            parcel .writeString(evChargerStation.titleEn);
            parcel .writeString(evChargerStation.description);
            parcel .writeString(evChargerStation.title);
            parcel .writeDouble(evChargerStation.latitude);
            parcel .writeDouble(evChargerStation.longitude);
        }
    }

    public EvChargerStation getParcel() {
        return evChargerStation;
    }

    public final static Parcelable.Creator<EvChargerStation$$Parcelable> CREATOR = new Creator<EvChargerStation$$Parcelable>() {


        @SuppressWarnings({
            "unchecked"
        })
        public EvChargerStation$$Parcelable createFromParcel(Parcel parcel) {
            return new EvChargerStation$$Parcelable(read(parcel, new a_2()));
        }

        @SuppressWarnings({
            "unchecked"
        })
        public EvChargerStation$$Parcelable[] newArray(int size) {
            return new EvChargerStation$$Parcelable[size] ;
        }

    }
    ;

    @SuppressWarnings({
        "unchecked"
    })
    public static EvChargerStation read(Parcel parcel, a_2 identityMap) {
        int identity = parcel .readInt();
        if (identityMap .a(identity)) {
            if (identityMap .d(identity)) {
                throw new d_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((EvChargerStation) identityMap .b(identity));
            }
        } else {
            int reservedIdentity = identityMap .g();
            // Built with the no-arg constructor and registered under the reserved slot before its
            // fields are read. The parcel's identity is bound only at the end.
            EvChargerStation evChargerStation = new EvChargerStation();
            identityMap .f(reservedIdentity, evChargerStation);
            evChargerStation .descriptionEn = parcel .readString();
            evChargerStation .titleEn = parcel .readString();
            evChargerStation .description = parcel .readString();
            evChargerStation .title = parcel .readString();
            evChargerStation .latitude = parcel .readDouble();
            evChargerStation .longitude = parcel .readDouble();
            identityMap .f(identity, evChargerStation);
            return evChargerStation;
        }
    }

}
