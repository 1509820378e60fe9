package app.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.io.ParcelWriter;

/**
 * A request type and code with the PendingIntent that resolves it and a message, in the
 * field-header format (fields 1 to 4) that PendingIntentRequestCreator reads.
 */
public final class PendingIntentRequest implements Parcelable {
    public static final Parcelable.Creator<PendingIntentRequest> CREATOR = new PendingIntentRequestCreator();

    public final int type;
    public final int code;
    public final PendingIntent pendingIntent;
    public final String message;

    public PendingIntentRequest(int type, int code, PendingIntent pendingIntent, String message) {
        this.type = type;
        this.code = code;
        this.pendingIntent = pendingIntent;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, type);
        ParcelWriter.writeInt(parcel, 2, code);
        ParcelWriter.writeParcelable(parcel, 3, pendingIntent, flags);
        ParcelWriter.writeString(parcel, 4, message);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
