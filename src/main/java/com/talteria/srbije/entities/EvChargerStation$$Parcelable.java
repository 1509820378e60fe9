/*
 * Lets an EvChargerStation travel through a Parcel. write emits an identity int and then, for an
 * instance first seen in this pass, its two English strings, two local strings and two
 * coordinates. read consumes them in exactly that sequence. Each writeToParcel and
 * createFromParcel call begins with its own IdentityCollection, so repeated references collapse to
 * one identity only within a single write or read. Changing the field order on one side without
 * the other corrupts every later field.
 */
package com.talteria.srbije.entities;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import android.os.Parcel;
import android.os.Parcelable;

public class EvChargerStation$$Parcelable
    implements Parcelable, ParcelWrapper<EvChargerStation>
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
        write(evChargerStation, parcel, flags, new IdentityCollection());
    }

    /**
     * getKey returning -1 means this station has not been written yet in this pass. In that case
     * put assigns its identity and the fields follow; a repeat only writes the identity it got
     * before.
     */
    public static void write(EvChargerStation evChargerStation, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(evChargerStation);
        if ((identity != (- 1))) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(evChargerStation));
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
            return new EvChargerStation$$Parcelable(read(parcel, new IdentityCollection()));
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
    public static EvChargerStation read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // Seeing an identity again returns the instance built earlier, so shared references stay
        // shared. If the identity is only reserved, the object is still being read and a loop is
        // reported by throwing.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((EvChargerStation) identityMap .get(identity));
            }
        } else {
            // Registering the empty station under a reserved identity first lets a nested read
            // detect a cycle instead of recursing. The final put under the stream identity
            // completes it.
            int reservedIdentity = identityMap .reserve();
            EvChargerStation evChargerStation = new EvChargerStation();
            identityMap .put(reservedIdentity, evChargerStation);
            evChargerStation .descriptionEn = parcel .readString();
            evChargerStation .titleEn = parcel .readString();
            evChargerStation .description = parcel .readString();
            evChargerStation .title = parcel .readString();
            evChargerStation .latitude = parcel .readDouble();
            evChargerStation .longitude = parcel .readDouble();
            identityMap .put(identity, evChargerStation);
            return evChargerStation;
        }
    }

}
