/*
 * Writes a Correction into an Android Parcel and rebuilds it, acting as a Parceler wrapper.
 * writeToParcel and CREATOR each start a fresh IdentityCollection, and the static write and read
 * methods pass it on to the CorrectionAction and CorrectionCondition wrappers. An object met twice
 * in one pass is therefore written once and restored as a single instance. write and read must
 * keep the same order: identity, name, action, condition count, then each condition.
 */
package com.talteria.srbije.entities;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Correction$$Parcelable
    implements Parcelable, ParcelWrapper<com.talteria.srbije.entities.Correction>
{

    private com.talteria.srbije.entities.Correction correction;
    public static final Parcelable.Creator<Correction$$Parcelable> CREATOR = new Parcelable.Creator<Correction$$Parcelable>() {


        public Correction$$Parcelable createFromParcel(Parcel parcel) {
            // Each parcel is read with a new IdentityCollection, so identity numbers never carry
            // over between parcels.
            return new Correction$$Parcelable(com.talteria.srbije.entities.Correction$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Correction$$Parcelable[] newArray(int size) {
            return new Correction$$Parcelable[size] ;
        }

    };

    public Correction$$Parcelable(com.talteria.srbije.entities.Correction correction) {
        this.correction = correction;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(correction, parcel, flags, new IdentityCollection());
    }

    public static void write(com.talteria.srbije.entities.Correction correction, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written in this pass; a known object is written as
        // its identity number only, with no fields after it.
        int identity = identityMap.getKey(correction);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(correction));
            parcel.writeString(correction.name);
            com.talteria.srbije.entities.CorrectionAction$$Parcelable.write(correction.action, parcel, flags, identityMap);
            if (correction.conditions == null) {
                // -1 stands for a null list, so an empty list (size 0) and a null list stay
                // distinct after reading.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(correction.conditions.size());
                for (com.talteria.srbije.entities.CorrectionCondition condition : correction.conditions) {
                    com.talteria.srbije.entities.CorrectionCondition$$Parcelable.write(condition, parcel, flags, identityMap);
                }
            }
        }
    }

    public com.talteria.srbije.entities.Correction getParcel() {
        return correction;
    }

    public static com.talteria.srbije.entities.Correction read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known identity returns the earlier instance without reading any fields, which mirrors
        // the write side. The isReserved branch reports an instance loop.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.talteria.srbije.entities.Correction) identityMap.get(identity);
        }
        // The new instance is registered under a freshly reserved key before the nested action and
        // conditions are read, and those nested reads share the same identity table.
        int key = identityMap.reserve();
        com.talteria.srbije.entities.Correction correction = new com.talteria.srbije.entities.Correction();
        identityMap.put(key, correction);
        correction.name = parcel.readString();
        correction.action = com.talteria.srbije.entities.CorrectionAction$$Parcelable.read(parcel, identityMap);
        int _size = parcel.readInt();
        ArrayList<CorrectionCondition> conditionsList;
        // A negative size marks a null list
        if (_size < 0) {
            conditionsList = null;
        } else {
            conditionsList = new ArrayList<com.talteria.srbije.entities.CorrectionCondition>(_size);
            for (int conditionsIndex = 0; conditionsIndex < _size; conditionsIndex++) {
                conditionsList.add(com.talteria.srbije.entities.CorrectionCondition$$Parcelable.read(parcel, identityMap));
            }
        }
        correction.conditions = conditionsList;
        // Mapping the identity read from the parcel to the finished instance lets later
        // occurrences of that identity in the same parcel return this object.
        identityMap.put(identity, correction);
        return correction;
    }

}
