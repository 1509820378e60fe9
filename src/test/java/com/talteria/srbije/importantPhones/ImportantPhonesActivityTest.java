/*
 * Checks that the important-phones screen shows one row per entry of the paired name and number
 * arrays, and that tapping a row opens the dialer with that row's number.
 */
package com.talteria.srbije.importantPhones;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talteria.srbije.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImportantPhonesActivityTest {

    @Test
    public void tapOnAPhoneDialsItsNumber() {
        ImportantPhonesActivity activity = Robolectric.buildActivity(ImportantPhonesActivity.class).setup().get();
        // Runs queued main-thread work so the list is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.important_phones_list);
        String[] names = activity.getResources().getStringArray(R.array.important_phone_names);
        String[] numbers = activity.getResources().getStringArray(R.array.important_phone_numbers);
        // Names and numbers are paired by index, so both arrays must have the same length.
        assertEquals(names.length, numbers.length);
        assertEquals(names.length, list.getAdapter().getCount());

        View row = list.getAdapter().getView(1, null, list);
        assertEquals(names[1], ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals(numbers[1], ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

        // Row 1 rather than 0 is tapped, so a position that is off by one would fail. The result
        // must be an ACTION_DIAL intent with a tel: URI, which opens the dialer rather than
        // placing a call.
        list.performItemClick(row, 1, 1);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + numbers[1], dial.getData().toString());
    }
}
