/*
 * Rebuilds a NamedValue from a parcel holding a header-bounded object of numbered fields: field 1
 * is the name, field 2 an int type and field 3 a long value. Fields may come in any order, unknown
 * ids are skipped, and a repeated id keeps its last value. A missing name stays null and a missing
 * type stays 0.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.io.ParcelReader;

public final class NamedValueCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        // If field 3 is absent, value stays at -1, not 0.
        long value = -1;
        int type = 0;
        String name = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1: name = ParcelReader.createString(parcel, header); break;
                case 2: type = ParcelReader.readInt(parcel, header); break;
                case 3: value = ParcelReader.readLong(parcel, header); break;
                default: ParcelReader.skipUnknownField(parcel, header); break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new NamedValue(name, type, value);
    }

    @Override
    public final Object[] newArray(int size) {
        // Called by the platform when a typed array of these objects is read from a parcel.
        return new NamedValue[size];
    }
}
