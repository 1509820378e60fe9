/*
 * Reads values from a Parcel laid out as header-tagged fields and checks sizes, so a reader can
 * walk an object's fields and skip the ones it does not know. validateObjectHeader gives the end
 * position of an object. Each field's header then selects a typed read or skipUnknownField, and
 * ensureAtEnd confirms that reading stopped exactly at that end.
 */
package app.io;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the field-header parcel format. Every field starts with an int header: the field id in
 * the low 16 bits and the size in the high 16 bits; size 0xFFFF means the real size follows as
 * an int. An object is a field with id OBJECT_HEADER whose size covers all its fields.
 */
public final class ParcelReader {
    public static final int OBJECT_HEADER = 0x4F45;

    public static class ParseException extends RuntimeException {
        public ParseException(String message, Parcel parcel) {
            // The message carries the parcel's position and size at the moment of failure.
            super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        }
    }

    private ParcelReader() {
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    public static int readSize(Parcel parcel, int header) {
        // Example: header 0x00084F45 gives id 0x4F45 and size 8. Header 0xFFFF0003 gives id 3 and
        // takes the size from the next int, which moves the position past that int.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
    }

    /**
     * Reads the object header and returns the position where the object's data ends.
     */
    public static int validateObjectHeader(Parcel parcel) {
        int header = readHeader(parcel);
        int size = readSize(parcel, header);
        // Taken after readSize, so the size counts only the bytes after the header and after any
        // extended size int.
        int start = parcel.dataPosition();
        // The id is checked only after the size is read, so when this check fails the position has
        // already moved past the header.
        if (getFieldId(header) != OBJECT_HEADER) {
            throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int end = start + size;
        // end < start catches a negative extended size and an int overflow of start + size. end >
        // dataSize rejects an object longer than the parcel.
        if (end < start || end > parcel.dataSize()) {
            throw new ParseException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Jumps over the payload without reading it, leaving the position at the next header.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    private static void checkSize(Parcel parcel, int header, int expected) {
        int size = readSize(parcel, header);
        // readInt needs size 4 and readLong needs size 8. Any other size throws before anything is
        // read.
        if (size != expected) {
            throw new ParseException("Expected size " + expected + " got " + size, parcel);
        }
    }

    public static int readInt(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        checkSize(parcel, header, 8);
        return parcel.readLong();
    }

    /**
     * A field of size 0 holds null.
     */
    public static String createString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int pos = parcel.dataPosition();
        // Size 0 returns before any read, so the position stays at the next header.
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        // Moves to the field's end whatever readString consumed, so any bytes left inside the
        // field are skipped.
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        // As in createString, the field's size decides where reading continues, not how much the
        // creator consumed.
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        // Any other position throws, whether it is short of end or past it.
        if (parcel.dataPosition() != end) {
            throw new ParseException("Overread allowed size end=" + end, parcel);
        }
    }
}
