/*
 * Passes every Parceler-wrapped entity through Parcels.wrap, a real Parcel and Parcels.unwrap, and
 * compares the copy field by field through Gson JSON. It also checks that a null array survives
 * and that one instance written twice comes back as one shared instance. samples() builds the
 * entities, roundTrip() does the parcel trip, and the tests compare the results.
 */
package com.talteria.srbije.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Every $$Parcelable through Parcels.wrap / unwrap and a real Parcel, as the screens pass the
 * entities on, and the identity branch: an instance written twice comes back as one instance.
 */
@RunWith(RobolectricTestRunner.class)
public class ParcelablesTest {
    /**
     * The date format includes milliseconds, so dates that differ by even one millisecond give
     * different JSON.
     */
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").create();

    /**
     * One instance of each entity type, with fields set so that lost or swapped values show up in
     * the JSON.
     */
    private static Object[] samples() {
        CorrectionAction action = new CorrectionAction();
        action.field = "title";
        action.value = "Horgoš 2";
        CorrectionCondition condition = new CorrectionCondition();
        condition.field = "title";
        condition.value = "Horgoš";
        Correction correction = new Correction();
        correction.setName("naziv");
        correction.setAction(action);
        correction.setConditions(Arrays.asList(condition));

        TollBooth booth = new TollBooth(45.9961, 19.6733, "Horgoš", "HORGOŠ");
        // Only the RSD tolls are set, so the EUR array stays null in this sample.
        booth.setOpenSegmentTollRsd(new double[]{120.0, 240.0});
        booth.setImportIndex(2);
        MiscObject misc = new MiscObject(44.78, 20.45, "Most", "Most na Adi", "Bridge", "Ada bridge", 3);
        WifiPoint wifi = new WifiPoint(new LatLng(43.32, 21.9), "Niš", "Naplatna stanica", 12, 50);

        return new Object[]{
                TablesTest.news(1, "Zatvoren put"), TablesTest.construction(2, "Radovi"),
                TablesTest.delay(3, "Beograd"), TablesTest.borderDelay(4, "Batrovci"),
                correction, action, condition, booth, misc, wifi,
                new EnpPointOfSale(new LatLng(44.01, 20.91), "Kragujevac", "Prodajno mesto"),
                new EvChargerStation(new LatLng(45.25, 19.84), "Novi Sad", "Punjač")};
    }

    /**
     * Writes the wrapper, moves the read position back to 0, reads with this class's loader, and
     * then recycles the parcel before unwrapping.
     */
    private static Object roundTrip(Object entity) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(entity), 0);
        // Without moving back to 0, the read would start after the written data.
        parcel.setDataPosition(0);
        Parcelable read = parcel.readParcelable(ParcelablesTest.class.getClassLoader());
        parcel.recycle();
        return Parcels.unwrap(read);
    }

    @Test
    public void eachEntityComesBackWithItsFields() {
        for (Object entity : samples()) {
            Object copy = roundTrip(entity);
            assertEquals(entity.getClass(), copy.getClass());
            // The copy must be a new instance, not the same object handed back.
            assertNotSame(entity, copy);
            // Equal JSON means every field that Gson serialises came back with the same value.
            assertEquals(GSON.toJson(entity), GSON.toJson(copy));
        }
        // The three-argument constructor leaves both toll arrays null, and null must come back as
        // null, not as an empty array.
        TollBooth booth = (TollBooth) roundTrip(new TollBooth(45.0, 19.0, "Subotica"));
        assertNull(booth.openSegmentTollRsd);
        assertNull(booth.openSegmentTollEur);
    }

    @Test
    public void anInstanceWrittenTwiceIsReadBackAsOne() {
        CorrectionCondition shared = new CorrectionCondition();
        shared.value = "Preševo";
        Correction correction = new Correction();
        // The list holds the same condition twice.
        correction.setConditions(Arrays.asList(shared, shared));
        Correction copy = (Correction) roundTrip(correction);
        // The action was never set, so it comes back as null.
        assertNull(copy.getAction());
        // Both list entries must be the same object after the trip, not two equal copies.
        assertSame(copy.getConditions().get(0), copy.getConditions().get(1));
        assertEquals("Preševo", copy.getConditions().get(0).value);
    }
}
