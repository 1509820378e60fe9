package com.talteria.srbije;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import app.ui.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import roaddata.RoadDataServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private HttpServer server;

    /** The road-data stand-in, so that the start's load runs on this machine. */
    @Before
    public void startServer() throws Exception {
        server = RoadDataServer.start(0);
        System.setProperty("roaddata.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("roaddata.base");
    }

    @Test
    public void appStartsOnTheHomeScreenWithItsTiles() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PSApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tiles = {R.id.main_toll_layout, R.id.main_toll_maps_layout, R.id.main_routes_layout,
                R.id.main_news_layout, R.id.main_enp_layout};
        for (int tile : tiles) {
            assertTrue(activity.findViewById(tile).isShown());
        }
        // The start's load ends here, not in a later test.
        MainActivitySyncTest.await(() -> AppPreferences.getLastSynced(activity) != 0);
    }
}
