/*
 * Writes a CorrectionCondition into a Parcel as an identity int followed by field and value, and
 * read takes them back in that order. CREATOR and writeToParcel start a new IdentityCollection
 * each time. read and write take the collection as a parameter, so one collection can be shared by
 * several nested calls. An instance met twice in one collection is written once in full and then
 * only by its id.
 */
package com.talteria.srbije.entities;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wraps a CorrectionCondition for a Parcel. Each write and create uses a fresh IdentityCollection, so identities
 * only hold within one parcel operation.
 */
public class CorrectionCondition$$Parcelable
    implements Parcelable, ParcelWrapper<CorrectionCondition>
{

    /**
     * The condition this wrapper writes and getParcel returns; the constructor sets it, and so
     * does CREATOR from a parcel.
     */
    private CorrectionCondition correctionCondition;
    public static final Parcelable.Creator<CorrectionCondition$$Parcelable> CREATOR = new Parcelable.Creator<CorrectionCondition$$Parcelable>() {


        @Override
        public CorrectionCondition$$Parcelable createFromParcel(Parcel parcel) {
            // With an empty collection the leading identity cannot be known yet, so read always
            // takes the full branch first.
            return new CorrectionCondition$$Parcelable(CorrectionCondition$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public CorrectionCondition$$Parcelable[] newArray(int size) {
            return new CorrectionCondition$$Parcelable[size] ;
        }

    }
    ;

    public static CorrectionCondition read(Parcel parcel, IdentityCollection identityMap) {
        // A known identity returns the earlier instance without reading any fields.
        int identity = parcel .readInt();
        // A repeat identity: the writer put only the int for it, so the earlier instance is
        // returned and nothing more is read.
        if (identityMap .containsKey(identity)) {
            // Reserved means this object's read is still in progress; handing it back would expose
            // an object whose strings are not set yet.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory." );
            }
            return (CorrectionCondition) identityMap .get(identity);
        }
        // The instance is reserved and stored before its strings are read, so a loop back to it is
        // caught by the reserved check above.
        int reservedId = identityMap .reserve();
        CorrectionCondition correctionCondition = new CorrectionCondition();
        identityMap .put(reservedId, correctionCondition);
        // Order must match write() exactly.
        correctionCondition .field = parcel .readString();
        correctionCondition .value = parcel .readString();
        // Now mapped under the parcel's identity, so a later repeat of that int returns this same
        // finished object.
        identityMap .put(identity, correctionCondition);
        return correctionCondition;
    }

    public static void write(CorrectionCondition correctionCondition, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this collection has not yet given the instance an id.
        int existingId = identityMap .getKey(correctionCondition);
        if (existingId != -1) {
            // A repeat is written as the bare id, which read maps back to the object it built for
            // that id the first time.
            parcel .writeInt(existingId);
        } else {
            // put gives the instance a new id. That id goes first so read can tell a full record
            // from a repeat. The two strings follow in the order read expects.
            parcel .writeInt(identityMap .put(correctionCondition));
            parcel .writeString(correctionCondition .field);
            parcel .writeString(correctionCondition .value);
        }
    }

    @Override
    public CorrectionCondition getParcel() {
        return correctionCondition;
    }

    public CorrectionCondition$$Parcelable(CorrectionCondition correctionCondition) {
        super();
        this.correctionCondition = correctionCondition;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts from an empty collection, so its ids begin anew.
        write(correctionCondition, parcel, flags, new IdentityCollection());
    }

}
