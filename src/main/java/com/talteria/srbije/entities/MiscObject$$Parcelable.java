package com.talteria.srbije.entities;

import U3.a_2;
import U3.c_2;
import U3.d_2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel form of a MiscObject. type and key come before the geo fields, and read must consume them
 * in exactly this sequence.
 */
public class MiscObject$$Parcelable
    implements Parcelable, c_2<MiscObject>
{

    private MiscObject miscObject;


    public MiscObject$$Parcelable(MiscObject miscObject) {
        this.miscObject = miscObject;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // Each call uses a new identity map, so sharing is tracked only inside one write.
        write(miscObject, parcel, flags, new a_2());
    }

    public static void write(MiscObject miscObject, Parcel parcel, int flags, a_2 identityMap) {
        int identity = identityMap .c(miscObject);
        if ((identity != (- 1))) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .e(miscObject));
            // type and key are stored as they are, not re-derived from an id. Values set through
            // setType or setKey survive the round trip even when they disagree.
            parcel .writeInt(miscObject.getType());
            parcel .writeString(miscObject.getKey());
            parcel .writeString(miscObject.descriptionEn);
            parcel .writeString(miscObject.titleEn);
            parcel .writeString(miscObject.description);
            parcel .writeString(miscObject.title);
            parcel .writeDouble(miscObject.latitude);
            parcel .writeDouble(miscObject.longitude);
        }
    }

    public MiscObject getParcel() {
        return miscObject;
    }

    public final static Parcelable.Creator<MiscObject$$Parcelable> CREATOR = new Creator<MiscObject$$Parcelable>() {


        @SuppressWarnings({
            "unchecked"
        })
        public MiscObject$$Parcelable createFromParcel(Parcel parcel) {
            return new MiscObject$$Parcelable(read(parcel, new a_2()));
        }

        @SuppressWarnings({
            "unchecked"
        })
        public MiscObject$$Parcelable[] newArray(int size) {
            return new MiscObject$$Parcelable[size] ;
        }

    }
    ;

    @SuppressWarnings({
        "unchecked"
    })
    public static MiscObject read(Parcel parcel, a_2 identityMap) {
        int identity = parcel .readInt();
        if (identityMap .a(identity)) {
            if (identityMap .d(identity)) {
                throw new d_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((MiscObject) identityMap .b(identity));
            }
        } else {
            int reservedIdentity = identityMap .g();
            // The no-arg constructor leaves type 0 and key null; both are overwritten from the
            // parcel right after.
            MiscObject miscObject = new MiscObject();
            // Registered under the reserved slot before any field is read. The parcel's own
            // identity is bound at the end.
            identityMap .f(reservedIdentity, miscObject);
            miscObject .type = parcel .readInt();
            miscObject .key = parcel .readString();
            miscObject .descriptionEn = parcel .readString();
            miscObject .titleEn = parcel .readString();
            miscObject .description = parcel .readString();
            miscObject .title = parcel .readString();
            miscObject .latitude = parcel .readDouble();
            miscObject .longitude = parcel .readDouble();
            identityMap .f(identity, miscObject);
            return miscObject;
        }
    }

}
