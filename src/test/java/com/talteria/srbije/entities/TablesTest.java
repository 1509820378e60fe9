/*
 * Exercises the four DBFlow tables News, Construction, Delay and BorderDelay with fully populated
 * rows keyed by id. clearThenSave empties a table and saves the new rows. assertRows reads every
 * row back and compares it with the expected list as JSON. exists asks the table's model adapter
 * whether a row matching a model is present. Each test saves rows first and only then checks what
 * the tables hold.
 */
package com.talteria.srbije.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The four tables through the calls the app makes: PSApplication.onCreate (run by Robolectric)
 * initialises the database, MainActivity clears a table and saves the fresh rows, the list
 * fragments read them back with SQLite.select().from(X.class).queryList().
 */
@RunWith(RobolectricTestRunner.class)
public class TablesTest {
    /**
     * Dates are written to the millisecond, so the JSON comparison in assertRows also catches a
     * date that lost its milliseconds on the way through the database.
     */
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").create();

    static News news(int id, String title) {
        News n = new News();
        n.id = id;
        // Adding the id to the base value gives each news row its own date, e.g. id 2 gives
        // 1700000000125, so rows with different ids never share a date.
        n.date = new Date(1700000000123L + id);
        n.title = title;
        n.text = "Tekst " + title;
        return n;
    }

    static Construction construction(int id, String title) {
        Construction c = new Construction();
        c.id = id;
        c.type = Construction.TYPE_WORKS;
        c.date = new Date(1700000000456L);
        c.title = title;
        c.text = "Radovi";
        c.titleEn = "Works";
        c.textEn = "Road works";
        c.sign = 7;
        c.lat = 44.8125;
        c.lng = 20.4612;
        return c;
    }

    static Delay delay(int id, String payStation) {
        Delay d = new Delay();
        d.id = id;
        d.sectorId = 3;
        d.payStation = payStation;
        d.delayTop = 15;
        d.delayBottom = 20;
        d.userId = 9;
        d.entryTime = new Date(1700000000789L);
        return d;
    }

    static BorderDelay borderDelay(int id, String payStation) {
        BorderDelay b = new BorderDelay();
        b.id = id;
        b.country = "Mađarska";
        b.payStation = payStation;
        b.delayExit = 30;
        b.delayEntrance = 45;
        b.trucksExit = 60;
        b.trucksEntrance = 90;
        b.userId = 4;
        b.entryTime = new Date(1700000000999L);
        return b;
    }

    /**
     * Deletes every row of the table, then saves each given row in list order. An empty list
     * leaves the table empty.
     */
    private static <T extends BaseModel> void clearThenSave(Class<T> table, List<T> rows) {
        SQLite.delete().from(table).execute();
        for (T row : rows) {
            row.save();
        }
    }

    /**
     * Comparing JSON strings checks every field and the row order without relying on the models'
     * equals. The query has no ordering, so the test expects rows back in the order they were
     * saved.
     */
    private static <T extends BaseModel> void assertRows(Class<T> table, List<T> expected) {
        List<T> stored = SQLite.select().from(table).queryList();
        assertEquals(GSON.toJson(expected), GSON.toJson(stored));
    }

    private static <T extends BaseModel> boolean exists(Class<T> table, T model) {
        return FlowManager.getModelAdapter(table).exists(model, FlowManager.getWritableDatabaseForTable(table));
    }

    @Test
    public void clearThenSaveKeepsOnlyTheNewRowsOfEachTable() {
        // First round: every table gets a row with id 1, which the second round's clear must
        // remove.
        clearThenSave(News.class, Arrays.asList(news(1, "Stara")));
        clearThenSave(Construction.class, Arrays.asList(construction(1, "Stari radovi")));
        clearThenSave(Delay.class, Arrays.asList(delay(1, "Stara")));
        clearThenSave(BorderDelay.class, Arrays.asList(borderDelay(1, "Stari")));

        List<News> news = Arrays.asList(news(2, "Zatvoren put"), news(3, "Izmena saobraćaja"));
        List<Construction> constructions = Arrays.asList(construction(2, "Radovi kod Niša"), construction(3, "Odron"));
        List<Delay> delays = Arrays.asList(delay(2, "Beograd"), delay(3, "Preševo"));
        List<BorderDelay> borderDelays = Arrays.asList(borderDelay(2, "Horgoš"), borderDelay(3, "Batrovci"));
        clearThenSave(News.class, news);
        clearThenSave(Construction.class, constructions);
        clearThenSave(Delay.class, delays);
        clearThenSave(BorderDelay.class, borderDelays);

        assertRows(News.class, news);
        assertRows(Construction.class, constructions);
        assertRows(Delay.class, delays);
        assertRows(BorderDelay.class, borderDelays);
        // The lookups pass an empty title yet news 3 is found, so exists goes by id and not by the
        // other fields. News 1 and delay 1 from the first round must be gone.
        assertTrue(exists(News.class, news(3, "")));
        assertFalse(exists(News.class, news(1, "")));
        assertTrue(exists(Construction.class, construction(2, "")));
        assertFalse(exists(Delay.class, delay(1, "")));
        assertTrue(exists(BorderDelay.class, borderDelay(3, "")));
    }

    @Test
    public void savingAnIdAgainReplacesItsRow() {
        // Saving id 5 twice must leave a single row holding the second model's values, including
        // its null date, so save replaces the row instead of adding a duplicate or keeping old
        // fields.
        news(5, "Prva").save();
        News second = news(5, "Druga");
        second.date = null;
        second.save();
        assertRows(News.class, Arrays.asList(second));
    }
}
