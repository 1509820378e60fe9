package com.talteria.srbije.toll;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.talteria.srbije.R;
import com.talteria.srbije.entities.TollBooth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ui.AppPreferences;
import app.ui.OptionRowView;

/**
 * The toll screen on booths, categories and a price matrix stored as the sync stores them, in the
 * app's default (Serbian) resources, where the first matrix line of a booth is the forward price.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sr")
public class TollActivityTest {
    private static final String[] NAMES = {"Beograd", "Novi Sad", "Niš"};
    private static final int COUNT = NAMES.length, CATEGORIES = 5;
    private TollActivity activity;

    /** The stored price from booth f to booth t in category c, forward or backward. */
    private static double price(int f, int t, int c, boolean forward) {
        return (forward ? 0 : 1000) + 100 * f + 10 * t + c + 0.5;
    }

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        TollBooth[] booths = new TollBooth[COUNT];
        for (int i = 0; i < COUNT; i++) {
            booths[i] = new TollBooth(44 + i * 0.5, 20.5, NAMES[i]);
            booths[i].setImportIndex(i);
        }
        // Two lines per starting booth, forward then backward: COUNT * CATEGORIES values each.
        StringBuilder matrix = new StringBuilder();
        for (int f = 0; f < COUNT; f++) {
            for (boolean forward : new boolean[]{true, false}) {
                for (int t = 0; t < COUNT; t++) {
                    for (int c = 0; c < CATEGORIES; c++) {
                        matrix.append(t + c == 0 ? "" : ",").append(price(f, t, c, forward));
                    }
                }
                matrix.append('\n');
            }
        }
        AppPreferences.saveTollBooths(booths, context);
        AppPreferences.saveTollBoothsImportedCount(COUNT, context);
        AppPreferences.saveImportedTollPrices(matrix.toString(), context);
        AppPreferences.saveTollCategories(new String[]{"IA", "I", "II", "III", "IV"}, context);
        // The category chosen in Settings.
        AppPreferences.saveTollSelectedCategoryIndex(3, context);
        activity = Robolectric.buildActivity(TollActivity.class).setup().get();
    }

    private void choose(int spinnerId, String title) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((TollBooth) spinner.getItemAtPosition(i)).getTitle().equals(title)) {
                spinner.setSelection(i);
            }
        }
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertPrices(double forward, double backward) {
        assertEquals(activity.getString(R.string.forward_price, forward),
                ((TextView) activity.findViewById(R.id.forward_price)).getText().toString());
        assertEquals(activity.getString(R.string.backward_price, backward),
                ((TextView) activity.findViewById(R.id.backward_price)).getText().toString());
    }

    @Test
    public void pairShowsBothDirectionsOfTheSettingsCategory() {
        choose(R.id.from, "Novi Sad");
        choose(R.id.to, "Niš");
        assertPrices(price(1, 2, 3, true), price(1, 2, 3, false));
        assertEquals(activity.getString(R.string.category_name, "III"),
                ((TextView) activity.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void sameBoothOrBlankEntryCostsNothing() {
        choose(R.id.from, "Beograd");
        choose(R.id.to, "Beograd");
        assertPrices(0, 0);
        choose(R.id.to, "");
        assertPrices(0, 0);
    }

    @Test
    public void categoryRowChangesThePrice() {
        choose(R.id.from, "Niš");
        choose(R.id.to, "Beograd");
        ViewGroup container = activity.findViewById(R.id.container);
        OptionRowView row = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof OptionRowView) {
                row = (OptionRowView) child;
            }
        }
        row.getChildAt(0).performClick();
        assertPrices(price(2, 0, 0, true), price(2, 0, 0, false));
        // The spinners keep the category picked on the row.
        choose(R.id.to, "Novi Sad");
        assertPrices(price(2, 1, 0, true), price(2, 1, 0, false));
    }
}
