package com.talteria.srbije.entities;

import U3.a_2;
import U3.c_2;
import U3.d_2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel form of an EnpPointOfSale. A Parcel carries no field names, so write and read must list
 * the same fields in the same order and types.
 */
public class EnpPointOfSale$$Parcelable
    implements Parcelable, c_2<EnpPointOfSale>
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
        // Each top-level write uses a fresh identity map, so repeated references are matched only
        // within this one write.
        write(enpPointOfSale, parcel, flags, new a_2());
    }

    public static void write(EnpPointOfSale enpPointOfSale, Parcel parcel, int flags, a_2 identityMap) {
        int identity = identityMap .c(enpPointOfSale);
        // An instance already seen is written as its int alone, with no fields after it.
        if ((identity != (- 1))) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .e(enpPointOfSale));
            // The order must stay descriptionEn, titleEn, description, title, latitude, longitude
            // to match read.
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
            return new EnpPointOfSale$$Parcelable(read(parcel, new a_2()));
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
    public static EnpPointOfSale read(Parcel parcel, a_2 identityMap) {
        int identity = parcel .readInt();
        if (identityMap .a(identity)) {
            if (identityMap .d(identity)) {
                throw new d_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((EnpPointOfSale) identityMap .b(identity));
            }
        } else {
            int reservedIdentity = identityMap .g();
            // The instance goes to f under the reserved slot before any field is read, and under
            // the parcel's identity only after all fields are set.
            EnpPointOfSale enpPointOfSale = new EnpPointOfSale();
            identityMap .f(reservedIdentity, enpPointOfSale);
            // Fields are assigned directly, so no constructor logic runs on the restored object.
            enpPointOfSale .descriptionEn = parcel .readString();
            enpPointOfSale .titleEn = parcel .readString();
            enpPointOfSale .description = parcel .readString();
            enpPointOfSale .title = parcel .readString();
            enpPointOfSale .latitude = parcel .readDouble();
            enpPointOfSale .longitude = parcel .readDouble();
            identityMap .f(identity, enpPointOfSale);
            return enpPointOfSale;
        }
    }

}
