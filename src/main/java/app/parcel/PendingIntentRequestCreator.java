/*
 * Rebuilds a PendingIntentRequest from a parcel holding a header-bounded object of numbered
 * fields. Fields 1 and 2 are the int type and code, field 3 is a PendingIntent decoded with the
 * platform's own creator, and field 4 is a message string. Absent fields keep 0 or null, unknown
 * ids are skipped, and a repeated id keeps its last value.
 */
package app.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.io.ParcelReader;

public final class PendingIntentRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        int type = 0;
        int code = 0;
        PendingIntent pendingIntent = null;
        String message = null;
        // Reading stops at the end position returned by the header check, so the bytes after this
        // object are left for the caller.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1: type = ParcelReader.readInt(parcel, header); break;
                case 2: code = ParcelReader.readInt(parcel, header); break;
                case 3: pendingIntent = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR); break;
                case 4: message = ParcelReader.createString(parcel, header); break;
                default: ParcelReader.skipUnknownField(parcel, header); break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new PendingIntentRequest(type, code, pendingIntent, message);
    }

    @Override
    public final Object[] newArray(int size) {
        // Called by the platform when a typed array of these requests is read from a parcel.
        return new PendingIntentRequest[size];
    }
}
