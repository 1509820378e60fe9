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

import app.io.ParcelReader;
import app.io.ParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class NamedValueCreatorTest {
    @Test
    public void readsFieldsSkipsUnknownOnesAndKeepsDefaults() {
        Parcel parcel = Parcel.obtain();
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 2, 7);
        ParcelWriter.writeString(parcel, 9, "unknown field");
        ParcelWriter.writeString(parcel, 1, "speed");
        ParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        NamedValue value = NamedValue.CREATOR.createFromParcel(parcel);
        assertEquals("speed", value.name);
        assertEquals(7, value.type);
        assertEquals(-1L, value.value);

        parcel = Parcel.obtain();
        new NamedValue("limit", 1, 130L).writeToParcel(parcel, 0);
        // Field 3 holds a long: an int there is refused.
        start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 3, 130);
        ParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        assertEquals(130L, NamedValue.CREATOR.createFromParcel(parcel).value);
        try {
            NamedValue.CREATOR.createFromParcel(parcel);
            fail();
        } catch (ParcelReader.ParseException expected) {
        }
        assertEquals(2, ValueLookup.findValue(1));
        assertEquals(1, ValueLookup.findValue(5));
    }

    @Test
    public void pendingIntentRequestRoundTrip() {
        PendingIntent pi = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 3, new Intent("resolve"), PendingIntent.FLAG_IMMUTABLE);
        Parcel parcel = Parcel.obtain();
        new PendingIntentRequest(1, 4, pi, null).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PendingIntentRequest read = PendingIntentRequest.CREATOR.createFromParcel(parcel);
        assertEquals(4, read.code);
        assertEquals(pi, read.pendingIntent);
        assertNull(read.message);
    }
}
