/*
 * Checks, under Robolectric, that the app starts on the home screen with its tiles shown, that
 * each tile starts its own screen, that three screens name the home screen as their parent, and
 * that the restart link switches between Serbian and English. Every test that builds MainActivity
 * sets off its road-data load, so a local RoadDataServer runs around each test. The roaddata.base
 * property points that load at the local server. Each such test waits, through
 * MainActivitySyncTest.await, until the load has stored a sync time, so that no answer arrives
 * during a later test.
 */
package com.talteria.srbije;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import com.sun.net.httpserver.HttpServer;

import com.talteria.srbije.enp.EnpActivity;
import com.talteria.srbije.importantPhones.ImportantPhonesActivity;
import com.talteria.srbije.maintenanceReminder.MaintenanceReminderActivity;
import com.talteria.srbije.mapOfSerbia.MapActivity;
import com.talteria.srbije.news.NewsActivity;
import com.talteria.srbije.routes.RouteSelectionActivity;
import com.talteria.srbije.services.ServicesActivity;
import com.talteria.srbije.toll.TollActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.ui.AppPreferences;
import app.ui.PutevUtils;
import roaddata.RoadDataServer;

@RunWith(RobolectricTestRunner.class)
public class HomeNavigationTest {
    /**
     * Started before each test and stopped after it, so every test gets a fresh server.
     */
    private HttpServer server;

    /** The road-data stand-in, so that each home screen's load runs on this machine. */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and the real port is read back on the next line
        // to build the base address.
        server = RoadDataServer.start(0);
        System.setProperty("roaddata.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        // Stopping with delay 0 closes the server at once; the property is then cleared so that a
        // later test class does not inherit an address that no longer answers.
        server.stop(0);
        System.clearProperty("roaddata.base");
    }

    @Test
    public void appStartsOnTheHomeScreenWithItsTiles() throws Exception {
        // The manifest's application class is what makes the resources Serbian at start, which the
        // language test below relies on.
        assertTrue(RuntimeEnvironment.getApplication() instanceof PSApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only these five tiles are checked for visibility; the remaining tiles are reached by
        // clicking in the next test.
        int[] tiles = {R.id.main_toll_layout, R.id.main_toll_maps_layout, R.id.main_routes_layout,
                R.id.main_news_layout, R.id.main_enp_layout};
        for (int tile : tiles) {
            assertTrue(activity.findViewById(tile).isShown());
        }
        // The start's load ends here, not in a later test.
        MainActivitySyncTest.await(() -> AppPreferences.getLastSynced(activity) != 0);
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tiles and screens arrays are read in pairs by index, so they must keep the same
        // length and order; adding a tile means adding its screen at the same position.
        int[] tiles = {R.id.main_toll_layout, R.id.main_toll_maps_layout, R.id.main_routes_layout,
                R.id.main_news_layout, R.id.main_user_center_button, R.id.main_enp_layout,
                R.id.main_services_layout, R.id.main_important_phones, R.id.main_maintenance,
                R.id.main_settings_layout};
        Class<?>[] screens = {TollActivity.class, MapActivity.class, RouteSelectionActivity.class,
                NewsActivity.class, UserCenterActivity.class, EnpActivity.class,
                ServicesActivity.class, ImportantPhonesActivity.class,
                MaintenanceReminderActivity.class, SettingsActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            // getNextStartedActivity removes the intent from Robolectric's queue, so each pass
            // sees only the intent from its own click; a tile that starts nothing returns null
            // here and the next line fails with a NullPointerException.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // The load ends here, not in a later test.
        MainActivitySyncTest.await(() -> AppPreferences.getLastSynced(activity) != 0);
    }

    /**
     * These screens show the back arrow with no handler of their own: AppCompat hands the tap to
     * navigateUpTo with the parent the manifest declares, which Robolectric does not carry out.
     */
    @Test
    public void backArrowsLeadToTheHomeScreen() {
        for (Class<? extends Activity> screen : Arrays.asList(RouteSelectionActivity.class,
                EnpActivity.class, ServicesActivity.class)) {
            // Each screen is fully built and set up so that its manifest entry is in effect when
            // the parent is looked up.
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // getParentActivityIntent resolves the parent the manifest declares, which is what the
            // back arrow would use.
            assertEquals(MainActivity.class.getName(),
                    NavUtils.getParentActivityIntent(activity).getComponent().getClassName());
        }
    }

    // A Serbian device: Robolectric re-applies its own device locale (en-US by default) to the
    // application's resources after PSApplication has made them Serbian, which a device never does.
    @Test
    @Config(qualifiers = "sr")
    public void restartLinkSwitchesToTheOtherLanguage() throws Exception {
        MainActivity serbian = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first load must finish before the sync time is reset to zero; after the reset, the
        // wait at the end detects only the English screen's fresh load.
        MainActivitySyncTest.await(() -> AppPreferences.getLastSynced(serbian) != 0);
        AppPreferences.saveLastSynced(0, serbian);
        assertTrue(PutevUtils.isSerbianLocale(serbian));
        TextView reset = serbian.findViewById(R.id.main_reset_data);
        // On a Serbian device the link shows the restart label, and clicking it switches to
        // English.
        assertEquals(serbian.getString(R.string.restart_label), reset.getText().toString());

        reset.performClick();
        // The Serbian screen finishes itself and queues a new MainActivity, which the next lines
        // read back.
        assertTrue(serbian.isFinishing());
        // After the click the stored user language is "en".
        assertEquals("en", PutevUtils.getUserLanguage(serbian, "sr"));
        Intent restart = shadowOf(serbian).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        // The English screen is built from the queued restart intent, so it starts exactly as the
        // restart would.
        MainActivity english = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertFalse(PutevUtils.isSerbianLocale(english));
        TextView back = english.findViewById(R.id.main_reset_data);
        // Lowercased so that the check holds however the label is capitalised in the layout.
        assertEquals("sr", back.getText().toString().toLowerCase());
        back.performClick();
        // The click stores Serbian again, which closes the round trip from "sr" to "en" and back.
        assertEquals("sr", PutevUtils.getUserLanguage(english, "en"));
        // This wait holds only because the sync time was reset to zero above.
        MainActivitySyncTest.await(() -> AppPreferences.getLastSynced(english) != 0);
    }
}
