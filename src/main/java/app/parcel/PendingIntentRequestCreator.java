package app.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.io.ParcelReader;

public final class PendingIntentRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the position where this object's data ends. Fields are read until
        // the parcel reaches it, in whatever order they were written.
        int then = ParcelReader.validateObjectHeader(parcel);
        int type = 0;
        int code = 0;
        PendingIntent pi = null;
        String missing = null;
        while (parcel.dataPosition() < then) {
            int a = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(a)) {
                case 1: type = ParcelReader.readInt(parcel, a); break;
                case 2: code = ParcelReader.readInt(parcel, a); break;
                case 3: pi = ParcelReader.createParcelable(parcel, a, PendingIntent.CREATOR); break;
                case 4: missing = ParcelReader.createString(parcel, a); break;
                // Unknown field ids are skipped, so a parcel carrying extra fields still decodes.
                // Absent fields keep the defaults above.
                default: ParcelReader.skipUnknownField(parcel, a); break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, then);
        return new PendingIntentRequest(type, code, pi, missing);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PendingIntentRequest[i];
    }
}
