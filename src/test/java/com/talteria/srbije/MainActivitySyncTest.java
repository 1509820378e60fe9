/*
 * Runs the home screen's sync against a local RoadDataServer and checks what ends up in the DBFlow
 * tables and in AppPreferences after a full load, a refused connection, partial failures with
 * cached copies, and entries the parser rejects. It also covers the one-time news link and the
 * location stored after a permission answer. Each test starts its own server, optionally from a
 * temporary data folder, and points roaddata.base at it. It then waits with await, which idles the
 * main looper where the answers are delivered, until a sync time is stored or a result dialog
 * shows. The test class runs with the sr qualifier, so the activity starts in Serbian.
 */
package com.talteria.srbije;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.sun.net.httpserver.HttpServer;
import com.talteria.srbije.entities.Construction;
import com.talteria.srbije.entities.Delay;
import com.talteria.srbije.entities.News;
import com.talteria.srbije.news.NewsActivity;

import app.ui.AppPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.function.BooleanSupplier;

import roaddata.RoadDataServer;

/** The home screen's nine-part sync against the road-data stand-in, and the stored location. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sr")
public class MainActivitySyncTest {
    /**
     * Null before startServer and after the refused-connection test discards it, which is why
     * stopServer checks for null.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        // Both properties are cleared even when the server is null, so that no address or data
        // folder leaks into another test.
        if (server != null) server.stop(0);
        System.clearProperty("roaddata.base");
        System.clearProperty("roaddata.data");
    }

    /**
     * When dataDir is null, the server serves its built-in data; otherwise, roaddata.data names a
     * folder whose files take the place of that data.
     */
    private void startServer(String dataDir) throws IOException {
        if (dataDir != null) System.setProperty("roaddata.data", dataDir);
        server = RoadDataServer.start(0);
        // Cleared right after start, so only this start call sees the folder, and a later
        // startServer(null) serves the default data again.
        System.clearProperty("roaddata.data");
        // Overwrites any earlier address, so after a restart on a new port the next request, such
        // as a retry, reaches the new server.
        System.setProperty("roaddata.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Idles the main looper, where loopj posts its answers, until done (at most 40 s). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is 40,000 ms from now; a load that never ends fails the test instead of
        // hanging it.
        long end = System.currentTimeMillis() + 40000;
        while (true) {
            // Runs whatever has been posted to the main looper, including the delivered answers,
            // before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            // The condition is checked before the deadline, so a load that finishes on the last
            // pass still passes.
            if (System.currentTimeMillis() > end) fail("timed out");
            // The 20 ms pause lets the HTTP threads deliver more answers before the next idle.
            Thread.sleep(20);
        }
    }

    /** The newest android.app.AlertDialog that is not the progress dialog, if it shows. */
    private static AlertDialog resultDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog is a subclass of AlertDialog, so without the instanceof check the loading
        // dialog would count as a result; a dialog that has been dismissed also counts as none.
        return dialog != null && !(dialog instanceof ProgressDialog) && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void fullLoadStoresEveryPart() throws Exception {
        startServer(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Kept as a separate Context variable so that the lambda below has an effectively final
        // reference.
        Context context = activity;
        await(() -> AppPreferences.getLastSynced(context) != 0);

        // A full load ends with no result dialog at all.
        assertNull(resultDialog());
        // Set "/" in onCreate, before any answer; the preference listener brings the new time.
        TextView lastSynced = activity.findViewById(R.id.main_button_last_synced);
        // The label must show the stored sync time in dd.MM.yyyy HH:mm form, for example
        // 14.12.2026 09:00, which shows that the preference listener refreshed it.
        assertEquals(new SimpleDateFormat("dd.MM.yyyy HH:mm").format(AppPreferences.getLastSynced(context)),
                lastSynced.getText().toString());
        // These counts are those of the server's default data, one check for each stored part of
        // the load.
        assertEquals(5, SQLite.select().from(Construction.class).queryList().size());
        assertEquals(3, SQLite.select().from(Delay.class).queryList().size());
        assertEquals(3, SQLite.select().from(News.class).queryList().size());
        assertEquals(9, AppPreferences.getTollBooths(context).length);
        assertEquals(9, AppPreferences.getTollBoothsImportedCount(context));
        assertEquals("IA", AppPreferences.getTollCategories(context)[0]);
        // Split on newlines, the imported price text must have 18 lines.
        assertEquals(18, AppPreferences.getImportedTollPrices(context).split("\n").length);
        String corrections = AppPreferences.getPreferences(context).getString("CORRECTIONS", "");
        assertTrue(corrections.contains("Bubanj Potok"));
        assertTrue(AppPreferences.getAutoCompleteEntries(context).length > 9);
        assertEquals(2, AppPreferences.getWifiPoints(context).length);
        assertEquals(2, AppPreferences.getEvChargers(context).length);
        assertEquals(2, AppPreferences.getEnpPointsOfSale(context).length);
        assertTrue(AppPreferences.getPreferences(context).getString("MISC_OBJECTS", "").contains("Tunel Straževica"));
        // The services tile shows because the default data contains Wi-Fi points and chargers.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_services_layout).getVisibility());
    }

    @Test
    public void serverDownWithNothingCachedOffersRetryThatReloads() throws Exception {
        // The address of a server that has stopped: every request is refused.
        startServer(null);
        server.stop(0);
        // Set to null so that stopServer does not stop the same server a second time.
        server = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Every part is refused, so the load ends in a result dialog rather than a stored sync
        // time.
        await(() -> resultDialog() != null);
        AlertDialog retry = resultDialog();
        assertEquals(activity.getString(R.string.refresh_retry),
                retry.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // With nothing cached, a failed load stores no sync time and offers a retry instead of OK.
        assertEquals(0, AppPreferences.getLastSynced(activity));

        // A new server, on a new port with its address already in roaddata.base, serves the retry.
        startServer(null);
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> AppPreferences.getLastSynced(activity) != 0);
        // The retry runs a full load: the nine toll booths are those of the default data.
        assertEquals(9, AppPreferences.getTollBooths(activity).length);
    }

    @Test
    public void failuresWithCachedCopiesOnlyWarnAndServicesHideWithoutWifiOrChargers() throws Exception {
        startServer(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> AppPreferences.getLastSynced(activity) != 0);
        // Kept so that the test can show the failed refresh leaves the sync time as it was.
        long synced = AppPreferences.getLastSynced(activity);

        // A data folder holding only objects without Wi-Fi points or chargers: eight parts fail.
        File dir = Files.createTempDirectory("roaddata").toFile();
        // One object of type 1 with no Wi-Fi points or chargers; the folder holds no other file,
        // so every other part fails.
        Files.write(new File(dir, "objects.json").toPath(), ("[{\"id\":1,\"type\":1,\"lat\":44.87,\"lng\":20.33,"
                + "\"title\":\"Benzinska stanica Dobanovci\",\"descr\":\"\",\"titleEn\":\"\",\"descrEn\":\"\"}]").getBytes("UTF-8"));
        // The first server is stopped before the folder-backed server replaces it.
        server.stop(0);
        startServer(dir.getPath());
        activity.findViewById(R.id.main_button_refresh).performClick();
        await(() -> resultDialog() != null);

        // Because copies are already stored, the failures end in a dialog with only an OK button,
        // not a retry.
        assertEquals(activity.getString(R.string.label_ok),
                resultDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The new objects have no Wi-Fi points or chargers, so the services tile is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.main_services_layout).getVisibility());
        // A refresh with failed parts does not store a new sync time.
        assertEquals(synced, AppPreferences.getLastSynced(activity));
        // The construction copies from the first load are kept after their part fails.
        assertEquals(5, SQLite.select().from(Construction.class).queryList().size());
        // The objects part still succeeded, and its empty Wi-Fi list took the place of the earlier
        // two points.
        assertEquals(0, AppPreferences.getWifiPoints(activity).length);
        // The file is deleted first because File.delete removes only an empty directory.
        new File(dir, "objects.json").delete();
        dir.delete();
    }

    @Test
    public void newsWithoutTextIsNotStored() throws Exception {
        File dir = Files.createTempDirectory("roaddata").toFile();
        // The id goes in %d and the text in %s; the datum uses the yyyy-MM-dd HH:mm:ss form that
        // the parser accepts.
        String item = "{\"id\":%d,\"lang\":\"sr\",\"datum\":\"2026-12-14 09:00:00\",\"naslov\":\"Radovi\",\"text\":\"%s\"}";
        // Item 1 has an empty text and item 2 has "Tekst".
        Files.write(new File(dir, "news.json").toPath(), ("[" + String.format(item, 1, "") + "," + String.format(item, 2, "Tekst") + "]").getBytes("UTF-8"));
        startServer(dir.getPath());
        Robolectric.buildActivity(MainActivity.class).setup();
        // The folder holds only news, so the other parts fail and the load ends in a dialog
        // instead of a stored sync time.
        await(() -> resultDialog() != null);

        List<News> stored = SQLite.select().from(News.class).queryList();
        assertEquals(1, stored.size());
        // Only the item with text, id 2, is stored.
        assertEquals(2, stored.get(0).getId());
        new File(dir, "news.json").delete();
        dir.delete();
    }

    @Test
    public void entriesWithADateInAnotherFormatEndTheLoadAsFailures() throws Exception {
        File dir = Files.createTempDirectory("roaddata").toFile();
        // The time is written as dd.MM.yyyy. HH:mm, unlike the form used above, so this entry
        // cannot be read.
        Files.write(new File(dir, "delays.json").toPath(), ("[{\"id\":1,\"naplatna_stanica\":\"Vrčin\","
                + "\"vreme_upisa\":\"15.12.2026. 07:30\"}]").getBytes("UTF-8"));
        // The news date, 15.12.2026., is written in the same day-first form.
        Files.write(new File(dir, "news.json").toPath(), ("[{\"id\":1,\"lang\":\"sr\",\"datum\":\"15.12.2026.\","
                + "\"naslov\":\"Radovi\",\"text\":\"Tekst\"}]").getBytes("UTF-8"));
        startServer(dir.getPath());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> resultDialog() != null);

        // Nothing is cached and these parts fail, so the dialog offers a retry.
        assertEquals(activity.getString(R.string.refresh_retry),
                resultDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The unreadable delay entry leaves the delay table empty rather than half filled.
        assertEquals(0, SQLite.select().from(Delay.class).queryList().size());
        new File(dir, "delays.json").delete();
        new File(dir, "news.json").delete();
        dir.delete();
    }

    @Test
    public void aNewsLinkOpensTheNewsOnceAfterTheLoad() throws Exception {
        startServer(null);
        // Any value in the news-id extra counts as a link, here -1.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra(NewsActivity.newsIdExtra, -1)).setup().get();
        await(() -> AppPreferences.getLastSynced(activity) != 0);
        // The news screen opens only after the load has finished, which is why it is read after
        // the wait.
        assertEquals(NewsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Emptied so that the final check sees only what the refresh starts.
        shadowOf(activity).clearNextStartedActivities();
        // Reset so that the next wait ends only after the refresh's own load.
        AppPreferences.saveLastSynced(0, activity);
        activity.findViewById(R.id.main_button_refresh).performClick();
        await(() -> AppPreferences.getLastSynced(activity) != 0);
        // The same activity does not open the news screen a second time.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void grantStoresTheLastKnownLocationAndDenialStoresNull() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(44.8176);
        fix.setLongitude(20.4633);
        fix.setTime(System.currentTimeMillis());
        // The shadow LocationManager returns this fix as the last known GPS location.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        startServer(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fix exists, but nothing is stored until a permission answer arrives.
        assertNull(AppPreferences.getLocation(activity));

        // The permission must really be granted, and not just reported as granted, for the
        // location lookup to succeed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(1234567, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        LatLng stored = AppPreferences.getLocation(activity);
        assertNotNull(stored);
        // The coordinates must match the fix to within 1e-6 degrees.
        assertEquals(44.8176, stored.latitude, 1e-6);
        assertEquals(20.4633, stored.longitude, 1e-6);

        activity.onRequestPermissionsResult(1234567, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial clears the stored location instead of leaving the earlier fix.
        assertNull(AppPreferences.getLocation(activity));
        // Drains the load that setup started, so that no answer arrives in a later test.
        await(() -> AppPreferences.getLastSynced(activity) != 0);
    }
}
