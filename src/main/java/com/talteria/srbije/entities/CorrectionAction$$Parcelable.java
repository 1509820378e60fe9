/*
 * Writes a CorrectionAction into a Parcel as an identity int followed by field and value, and read
 * rebuilds it from the same layout. CREATOR and writeToParcel are the platform's entry points, and
 * each starts its own IdentityCollection. read and write are static and take the collection as an
 * argument, so one collection can be carried through several calls. Within one collection, an
 * instance written twice becomes one instance when read back.
 */
package com.talteria.srbije.entities;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wraps a CorrectionAction for a Parcel. Each write and create uses a fresh IdentityCollection, so identities
 * only hold within one parcel operation.
 */
public class CorrectionAction$$Parcelable
    implements Parcelable, ParcelWrapper<CorrectionAction>
{

    /**
     * The wrapped instance: the object written by writeToParcel and the one returned by getParcel.
     */
    private CorrectionAction correctionAction;
    public static final Parcelable.Creator<CorrectionAction$$Parcelable> CREATOR = new Parcelable.Creator<CorrectionAction$$Parcelable>() {


        @Override
        public CorrectionAction$$Parcelable createFromParcel(Parcel parcel) {
            // Reads with an empty collection, so the first identity int in the parcel is always
            // new and its fields follow it.
            return new CorrectionAction$$Parcelable(CorrectionAction$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public CorrectionAction$$Parcelable[] newArray(int size) {
            return new CorrectionAction$$Parcelable[size] ;
        }

    }
    ;

    public static CorrectionAction read(Parcel parcel, IdentityCollection identityMap) {
        // A known identity returns the earlier instance without reading any fields.
        int identity = parcel .readInt();
        // The same identity was already read through this collection: the parcel holds only the
        // int here, and no strings follow it.
        if (identityMap .containsKey(identity)) {
            // A reserved identity names an object whose read has started but not finished, so
            // returning it would hand out a half-built instance.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory." );
            }
            return (CorrectionAction) identityMap .get(identity);
        }
        // The empty instance goes in under a reserved key before the fields are read, so a nested
        // read that meets it sees it as reserved.
        int reservedId = identityMap .reserve();
        CorrectionAction correctionAction = new CorrectionAction();
        identityMap .put(reservedId, correctionAction);
        // Order must match write() exactly.
        correctionAction .field = parcel .readString();
        correctionAction .value = parcel .readString();
        // Registered under the parcel's own identity only after both strings are read, so a later
        // int that repeats this identity returns the finished instance.
        identityMap .put(identity, correctionAction);
        return correctionAction;
    }

    public static void write(CorrectionAction correctionAction, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance this collection has not written yet.
        int existingId = identityMap .getKey(correctionAction);
        if (existingId != -1) {
            // Only the id is written for a repeat, and read resolves it to the earlier instance.
            // For example, with a fresh collection the first write of an action puts a new id,
            // field and value; a second write of the same instance puts just that id.
            parcel .writeInt(existingId);
        } else {
            // The new id must come before the strings, because read takes the int first to decide
            // whether any strings follow.
            parcel .writeInt(identityMap .put(correctionAction));
            parcel .writeString(correctionAction .field);
            parcel .writeString(correctionAction .value);
        }
    }

    @Override
    public CorrectionAction getParcel() {
        return correctionAction;
    }

    public CorrectionAction$$Parcelable(CorrectionAction correctionAction) {
        super();
        this.correctionAction = correctionAction;
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh collection per call, so ids never carry over between two writeToParcel calls.
        write(correctionAction, parcel, flags, new IdentityCollection());
    }

}
