/*
 * Saves booths, categories and a price matrix into the preferences, then builds the activity on
 * them. Each matrix value encodes its booth pair and category. The tests pick booths through the
 * spinners and read the two price lines. All data is saved before the activity is built, so it is
 * present when the screen starts.
 */
package com.talteria.srbije.toll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;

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
 * app's default (Serbian) resources, where a booth's first matrix line holds RSD prices and its
 * second EUR prices. Serbian shows the RSD price first, English the EUR price.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sr")
public class TollActivityTest {
    private static final String[] NAMES = {"Beograd", "Novi Sad", "Niš"};
    private static final int COUNT = NAMES.length, CATEGORIES = 5;
    private TollActivity activity;

    /** The stored price from booth f to booth t in category c, in RSD or in EUR. */
    private static double price(int f, int t, int c, boolean rsd) {
        // Each value is unique while t and c stay below 10, and the fraction tells the currency:
        // price(1, 2, 3, true) is 1000.5 + 100 + 20 + 3 = 1123.5, and in EUR it is 0.25 + 123 =
        // 123.25.
        return (rsd ? 1000.5 : 0.25) + 100 * f + 10 * t + c;
    }

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        TollBooth[] booths = new TollBooth[COUNT];
        for (int i = 0; i < COUNT; i++) {
            booths[i] = new TollBooth(44 + i * 0.5, 20.5, NAMES[i]);
            // The import index equals the booth's position, which is the order the matrix lines
            // for each starting booth are written in below.
            booths[i].setImportIndex(i);
        }
        // Two lines per starting booth, RSD then EUR: COUNT * CATEGORIES values each.
        StringBuilder matrix = new StringBuilder();
        for (int f = 0; f < COUNT; f++) {
            for (boolean rsd : new boolean[]{true, false}) {
                for (int t = 0; t < COUNT; t++) {
                    for (int c = 0; c < CATEGORIES; c++) {
                        // A comma goes before every value except the first of a line (t = 0, c =
                        // 0), giving 15 values per line, ordered by destination and then category.
                        matrix.append(t + c == 0 ? "" : ",").append(price(f, t, c, rsd));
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
            // Every item is cast to TollBooth, so the blank entry picked in one test is a booth
            // with an empty title. With no break the last match wins, and no match leaves the
            // selection unchanged.
            if (((TollBooth) spinner.getItemAtPosition(i)).getTitle().equals(title)) {
                spinner.setSelection(i);
            }
        }
        // Idling runs whatever the selection posted to the main looper before anything is read.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each line shows its own price followed by that price's currency, RSD first in Serbian. */
    private void assertPrices(double rsd, double eur) {
        boolean serbian = activity.getString(R.string.locale).equals("sr");
        assertLine(R.id.forward_price, serbian ? rsd : eur, serbian ? "RSD" : "EUR");
        assertLine(R.id.backward_price, serbian ? eur : rsd, serbian ? "EUR" : "RSD");
    }

    private void assertLine(int id, double price, String currency) {
        String text = ((TextView) activity.findViewById(id)).getText().toString();
        Locale locale = activity.getResources().getConfiguration().getLocales().get(0);
        // Formatting with the screen's locale makes the decimal separator agree with the app's
        // text, as in 1123,50 in Serbian and 1123.50 in English. The leading space stops a longer
        // number from passing as its tail.
        assertTrue(text, text.endsWith(String.format(locale, " %.2f %s", price, currency)));
    }

    @Test
    public void pairShowsBothCurrenciesOfTheSettingsCategory() {
        choose(R.id.from, "Novi Sad");
        choose(R.id.to, "Niš");
        // Novi Sad is booth 1 and Niš is booth 2, and the Settings category 3 applies: 1123.5 RSD
        // and 123.25 EUR.
        assertPrices(price(1, 2, 3, true), price(1, 2, 3, false));
        assertEquals(activity.getString(R.string.category_name, "III"),
                ((TextView) activity.findViewById(R.id.name)).getText().toString());
    }

    @Test
    @Config(qualifiers = "en")
    public void englishShowsTheEuroPriceFirst() {
        choose(R.id.from, "Novi Sad");
        choose(R.id.to, "Niš");
        assertPrices(price(1, 2, 3, true), price(1, 2, 3, false));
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
                // The last OptionRowView in the container is used; if there is none, row stays
                // null and the click below throws.
                row = (OptionRowView) child;
            }
        }
        // Clicking the row's first child is expected to pick category 0, so Niš to Beograd costs
        // price(2, 0, 0): 1200.5 RSD and 200.25 EUR.
        row.getChildAt(0).performClick();
        assertPrices(price(2, 0, 0, true), price(2, 0, 0, false));
        // The spinners keep the category picked on the row.
        choose(R.id.to, "Novi Sad");
        assertPrices(price(2, 1, 0, true), price(2, 1, 0, false));
    }
}
