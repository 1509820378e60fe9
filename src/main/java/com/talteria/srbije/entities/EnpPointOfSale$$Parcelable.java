/*
 * Wraps an EnpPointOfSale so it can pass through an Android Parcel. It writes the English
 * description and title, the local description and title, and latitude and longitude in a fixed
 * order, and reads them back in that same order. writeToParcel and CREATOR.createFromParcel each
 * start a fresh IdentityCollection, which the static write and read share for that one pass. The
 * read order must mirror the write order, because swapping two string reads would silently mix
 * fields up.
 */
package com.talteria.srbije.entities;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import android.os.Parcel;
import android.os.Parcelable;

public class EnpPointOfSale$$Parcelable
    implements Parcelable, ParcelWrapper<EnpPointOfSale>
{

    private EnpPointOfSale enpPointOfSale;


    public EnpPointOfSale$$Parcelable(EnpPointOfSale enpPointOfSale) {
        this.enpPointOfSale = enpPointOfSale;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(enpPointOfSale, parcel, flags, new IdentityCollection());
    }

    /**
     * The first int is one of two things. If getKey finds the instance already written in this
     * pass (a result other than -1), only that identity is written and nothing follows it.
     * Otherwise a newly assigned identity is written, followed by the six fields.
     */
    public static void write(EnpPointOfSale enpPointOfSale, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(enpPointOfSale);
        if ((identity != (- 1))) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(enpPointOfSale));
            parcel .writeString(enpPointOfSale.descriptionEn);
            parcel .writeString(enpPointOfSale.titleEn);
            parcel .writeString(enpPointOfSale.description);
            parcel .writeString(enpPointOfSale.title);
            parcel .writeDouble(enpPointOfSale.latitude);
            parcel .writeDouble(enpPointOfSale.longitude);
        }
    }

    public EnpPointOfSale getParcel() {
        return enpPointOfSale;
    }

    public final static Parcelable.Creator<EnpPointOfSale$$Parcelable> CREATOR = new Creator<EnpPointOfSale$$Parcelable>() {


        @SuppressWarnings({
            "unchecked"
        })
        public EnpPointOfSale$$Parcelable createFromParcel(Parcel parcel) {
            return new EnpPointOfSale$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @SuppressWarnings({
            "unchecked"
        })
        public EnpPointOfSale$$Parcelable[] newArray(int size) {
            return new EnpPointOfSale$$Parcelable[size] ;
        }

    }
    ;

    @SuppressWarnings({
        "unchecked"
    })
    public static EnpPointOfSale read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A known identity either points to a finished instance, which is returned shared, or is
        // still reserved. A reserved identity means a field led back to an instance still being
        // built, so the read throws.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((EnpPointOfSale) identityMap .get(identity));
            }
        } else {
            // The new instance is put under a reserved slot before its fields are read, so a
            // nested reference to it is caught. After the last field it is put under the identity
            // taken from the stream.
            int reservedIdentity = identityMap .reserve();
            EnpPointOfSale enpPointOfSale = new EnpPointOfSale();
            identityMap .put(reservedIdentity, enpPointOfSale);
            enpPointOfSale .descriptionEn = parcel .readString();
            enpPointOfSale .titleEn = parcel .readString();
            enpPointOfSale .description = parcel .readString();
            enpPointOfSale .title = parcel .readString();
            enpPointOfSale .latitude = parcel .readDouble();
            enpPointOfSale .longitude = parcel .readDouble();
            identityMap .put(identity, enpPointOfSale);
            return enpPointOfSale;
        }
    }

}
