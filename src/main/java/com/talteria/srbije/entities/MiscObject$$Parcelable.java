/*
 * Sends a MiscObject through a Parcel. After the identity int it writes the type int and key
 * string, then the inherited English and local texts and coordinates. read restores them in the
 * same order by setting the fields directly. The key is written as stored and not recomputed from
 * the type, so a key set by setKey survives the round trip. Each writeToParcel and
 * createFromParcel call uses a new IdentityCollection, so repeated objects are resolved within one
 * pass only.
 */
package com.talteria.srbije.entities;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import android.os.Parcel;
import android.os.Parcelable;

public class MiscObject$$Parcelable
    implements Parcelable, ParcelWrapper<MiscObject>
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
        write(miscObject, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already written in this pass is emitted as just its identity. A first occurrence
     * gets a new identity from put, followed by type, key and the six inherited fields.
     */
    public static void write(MiscObject miscObject, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(miscObject);
        if ((identity != (- 1))) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(miscObject));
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
            return new MiscObject$$Parcelable(read(parcel, new IdentityCollection()));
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
    public static MiscObject read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A repeated identity returns the instance already rebuilt. A reserved one means the
        // object referred back to itself while being read, which throws.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((MiscObject) identityMap .get(identity));
            }
        } else {
            // The instance is reserved before its fields are read, so a cycle is detected. It is
            // then stored under the stream identity after the last field.
            int reservedIdentity = identityMap .reserve();
            MiscObject miscObject = new MiscObject();
            identityMap .put(reservedIdentity, miscObject);
            miscObject .type = parcel .readInt();
            miscObject .key = parcel .readString();
            miscObject .descriptionEn = parcel .readString();
            miscObject .titleEn = parcel .readString();
            miscObject .description = parcel .readString();
            miscObject .title = parcel .readString();
            miscObject .latitude = parcel .readDouble();
            miscObject .longitude = parcel .readDouble();
            identityMap .put(identity, miscObject);
            return miscObject;
        }
    }

}
