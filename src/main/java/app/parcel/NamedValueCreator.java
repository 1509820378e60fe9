package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.io.ParcelReader;

public final class NamedValueCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int then = ParcelReader.validateObjectHeader(parcel);
        // If field 3 is absent, c stays at -1, not 0.
        long c = -1;
        int type = 0;
        String friend = null;
        while (parcel.dataPosition() < then) {
            int valueLookup = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(valueLookup)) {
                case 1: friend = ParcelReader.createString(parcel, valueLookup); break;
                case 2: type = ParcelReader.readInt(parcel, valueLookup); break;
                case 3: c = ParcelReader.readLong(parcel, valueLookup); break;
                // Unknown field ids are skipped. Missing fields keep their defaults: null, 0 and
                // -1.
                default: ParcelReader.skipUnknownField(parcel, valueLookup); break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, then);
        return new NamedValue(friend, type, c);
    }

    @Override
    public final Object[] newArray(int i) {
        return new NamedValue[i];
    }
}
