/*
 * Wraps a Construction for transfer in an Android Parcel under Parceler's identity scheme.
 * writeToParcel and CREATOR each create a fresh IdentityCollection and delegate to write or read.
 * Each object is sent as an identity int, followed by its ten fields only the first time it
 * appears. A repeated object is sent as its identity alone, and read hands back the instance
 * already built. read and write must keep the same field order, since the parcel carries no field
 * names.
 */
package com.talteria.srbije.entities;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Construction$$Parcelable
    implements Parcelable, ParcelWrapper<Construction>
{

    private Construction construction;
    public static final Parcelable.Creator<Construction$$Parcelable> CREATOR = new Parcelable.Creator<Construction$$Parcelable>() {


        @Override
        public Construction$$Parcelable createFromParcel(Parcel parcel) {
            // Reading starts with an empty identity map, matching the empty map writeToParcel
            // uses, so identities never cross parcels.
            return new Construction$$Parcelable(Construction$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Construction$$Parcelable[] newArray(int size) {
            return new Construction$$Parcelable[size] ;
        }

    }
    ;

    @SuppressWarnings("UnusedAssignment")
    public static Construction read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // An identity already seen in this read returns that instance instead of building a new
        // one.
        if (identityMap .containsKey(identity)) {
            // A reserved identity means the object is still being built and refers back to itself,
            // so reading cannot continue.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory." );
            }
            return (Construction) identityMap .get(identity);
        }
        // The instance takes a reserved slot before its fields are read and is stored under the
        // parcel's identity once filled.
        int reservedId = identityMap .reserve();
        Construction construction;
        construction = new Construction();
        identityMap .put(reservedId, construction);
        // Order matches write exactly: date, lng, titleEn, sign, id, text, type, title, lat,
        // textEn; a mismatch would shift every later value.
        construction .date = ((Date) parcel .readSerializable());
        construction .lng = parcel .readDouble();
        construction .titleEn = parcel .readString();
        construction .sign = parcel .readInt();
        construction .id = parcel .readInt();
        construction .text = parcel .readString();
        construction .type = parcel .readInt();
        construction .title = parcel .readString();
        construction .lat = parcel .readDouble();
        construction .textEn = parcel .readString();
        identityMap .put(identity, construction);
        return construction;
    }

    @SuppressWarnings("UnusedAssignment")
    public static void write(Construction construction, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this object has not been written in this pass, so its fields follow its new
        // identity; otherwise only the existing identity is written.
        int existingId = identityMap .getKey(construction);
        if (existingId != -1) {
            parcel .writeInt(existingId);
        } else {
            parcel .writeInt(identityMap .put(construction));
            // The Date is written by Java serialization, the coordinates as doubles.
            parcel .writeSerializable(construction .date);
            parcel .writeDouble(construction .lng);
            parcel .writeString(construction .titleEn);
            parcel .writeInt(construction .sign);
            parcel .writeInt(construction .id);
            parcel .writeString(construction .text);
            parcel .writeInt(construction .type);
            parcel .writeString(construction .title);
            parcel .writeDouble(construction .lat);
            parcel .writeString(construction .textEn);
        }
    }

    @Override
    public Construction getParcel() {
        return construction;
    }

    public Construction$$Parcelable(Construction construction) {
        super();
        this.construction = construction;
    }

    @Override
    public int describeContents() {
        // None of the fields are file descriptors, so no content flags are reported.
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(construction, parcel, flags, new IdentityCollection());
    }

}
