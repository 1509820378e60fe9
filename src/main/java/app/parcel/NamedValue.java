package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.io.ParcelWriter;

/**
 * A name with a type and a value, in the field-header format (fields 1 to 3) that
 * NamedValueCreator reads.
 */
public final class NamedValue implements Parcelable {
    public static final Parcelable.Creator<NamedValue> CREATOR = new NamedValueCreator();

    public final String name;
    public final int type;
    public final long value;

    public NamedValue(String name, int type, long value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, name);
        ParcelWriter.writeInt(parcel, 2, type);
        ParcelWriter.writeLong(parcel, 3, value);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
