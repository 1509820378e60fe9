/*
 * Builds parcels by hand in the long-header field layout and reads them back through two creators,
 * checking which fields are read, which are skipped and which keep their defaults. field writes
 * one header and back-patches its size once the nested writer has finished, so an object's body
 * can hold fields of its own. Several objects lie end to end in one parcel, and each
 * createFromParcel call must stop exactly at the end of its object for the next call to start in
 * the right place.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

import app.io.ParcelReader;

@RunWith(RobolectricTestRunner.class)
public class NamedValueCreatorTest {
    /** Writes a field with a long header: the id, then the size of what value writes. */
    private static void field(Parcel parcel, int id, Consumer<Parcel> value) {
        // The id sits in the low 16 bits with the high 16 all set, and a zero size goes in as a
        // placeholder.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        value.accept(parcel);
        int end = parcel.dataPosition();
        // Back to the size slot, four bytes before start, to write the real length, e.g. 4 for
        // writeInt(7); then on to the end again.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    @Test
    public void readsFieldsSkipsUnknownOnesAndKeepsDefaults() {
        Parcel parcel = Parcel.obtain();
        // The outer size covers all three inner fields, so the unknown field 9 can be skipped by
        // its size and field order does not matter.
        field(parcel, ParcelReader.OBJECT_HEADER, object -> {
            field(object, 2, value -> value.writeInt(7));
            field(object, 9, value -> value.writeString("unknown field"));
            field(object, 1, value -> value.writeString("speed"));
        });
        field(parcel, ParcelReader.OBJECT_HEADER, object -> field(object, 3, value -> value.writeLong(130L)));
        // Field 3 holds a long: an int there is refused.
        field(parcel, ParcelReader.OBJECT_HEADER, object -> field(object, 3, value -> value.writeInt(130)));
        parcel.setDataPosition(0);
        NamedValueCreator creator = new NamedValueCreator();
        NamedValue value = (NamedValue) creator.createFromParcel(parcel);
        assertEquals("speed", value.name);
        assertEquals(7, value.type);
        // Field 3 was never written in this object, so value keeps its default of -1.
        assertEquals(-1L, value.value);
        assertEquals(130L, ((NamedValue) creator.createFromParcel(parcel)).value);
        try {
            creator.createFromParcel(parcel);
            fail();
        } catch (ParcelReader.ParseException expected) {
        }
        // Pins the lookup of 1 to 2 and of 5 to 1.
        assertEquals(2, ValueLookup.findValue(1));
        assertEquals(1, ValueLookup.findValue(5));
    }

    @Test
    public void pendingIntentRequestReadsItsFields() {
        PendingIntent pi = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 3, new Intent("resolve"), PendingIntent.FLAG_IMMUTABLE);
        Parcel parcel = Parcel.obtain();
        field(parcel, ParcelReader.OBJECT_HEADER, object -> {
            field(object, 2, value -> value.writeInt(4));
            // The pending intent writes itself as the body of field 3; message has no field and
            // stays null.
            field(object, 3, value -> pi.writeToParcel(value, 0));
        });
        parcel.setDataPosition(0);
        PendingIntentRequest read = (PendingIntentRequest) new PendingIntentRequestCreator().createFromParcel(parcel);
        assertEquals(4, read.code);
        assertEquals(pi, read.pendingIntent);
        assertNull(read.message);
    }
}
