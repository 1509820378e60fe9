/*
 * Wraps a BorderDelay so Android can pass it in a Parcel using Parceler's identity scheme.
 * writeToParcel and CREATOR each start a fresh IdentityCollection, then call write or read. Those
 * transfer an identity int followed by the nine fields in one fixed order. An object already
 * written in the same pass is sent as its identity only, and read returns the same instance for
 * it, so shared references survive the round trip.
 */
package com.talteria.srbije.entities;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class BorderDelay$$Parcelable
    implements Parcelable, ParcelWrapper<BorderDelay>
{

    private BorderDelay borderDelay;
    public static final Parcelable.Creator<BorderDelay$$Parcelable> CREATOR = new Parcelable.Creator<BorderDelay$$Parcelable>() {


        @Override
        public BorderDelay$$Parcelable createFromParcel(Parcel parcel) {
            // The empty identity map here matches the empty one writeToParcel writes with, so
            // identities only resolve within one parcel.
            return new BorderDelay$$Parcelable(BorderDelay$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public BorderDelay$$Parcelable[] newArray(int size) {
            return new BorderDelay$$Parcelable[size] ;
        }

    }
    ;

    @SuppressWarnings("UnusedAssignment")
    public static BorderDelay read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // An identity already seen in this read yields the earlier instance instead of a new
        // object.
        if (identityMap .containsKey(identity)) {
            // A reserved identity belongs to an object still being built, meaning it refers back
            // to itself; reading stops with ParcelerRuntimeException.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory." );
            }
            return (BorderDelay) identityMap .get(identity);
        }
        // The instance is entered in a reserved slot before its fields are read, then stored again
        // under the parcel's identity once it is complete.
        int reservedId = identityMap .reserve();
        BorderDelay borderDelay;
        borderDelay = new BorderDelay();
        identityMap .put(reservedId, borderDelay);
        // Fields must be read in exactly the order write emits them: country, delayExit,
        // entryTime, trucksEntrance, delayEntrance, id, trucksExit, userId, payStation; any
        // mismatch shifts every later value.
        borderDelay .country = parcel .readString();
        borderDelay .delayExit = parcel .readInt();
        borderDelay .entryTime = ((Date) parcel .readSerializable());
        borderDelay .trucksEntrance = parcel .readInt();
        borderDelay .delayEntrance = parcel .readInt();
        borderDelay .id = parcel .readInt();
        borderDelay .trucksExit = parcel .readInt();
        borderDelay .userId = parcel .readInt();
        borderDelay .payStation = parcel .readString();
        identityMap .put(identity, borderDelay);
        return borderDelay;
    }

    @SuppressWarnings("UnusedAssignment")
    public static void write(BorderDelay borderDelay, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written in this pass; otherwise only its identity
        // goes out and read resolves it to the earlier instance.
        int existingId = identityMap .getKey(borderDelay);
        if (existingId != -1) {
            parcel .writeInt(existingId);
        } else {
            // put assigns the new identity, which is written ahead of the fields.
            parcel .writeInt(identityMap .put(borderDelay));
            parcel .writeString(borderDelay .country);
            parcel .writeInt(borderDelay .delayExit);
            // The Date travels through Java serialization rather than as a plain number.
            parcel .writeSerializable(borderDelay .entryTime);
            parcel .writeInt(borderDelay .trucksEntrance);
            parcel .writeInt(borderDelay .delayEntrance);
            parcel .writeInt(borderDelay .id);
            parcel .writeInt(borderDelay .trucksExit);
            parcel .writeInt(borderDelay .userId);
            parcel .writeString(borderDelay .payStation);
        }
    }

    @Override
    public BorderDelay getParcel() {
        return borderDelay;
    }

    public BorderDelay$$Parcelable(BorderDelay borderDelay) {
        super();
        this.borderDelay = borderDelay;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(borderDelay, parcel, flags, new IdentityCollection());
    }

}
