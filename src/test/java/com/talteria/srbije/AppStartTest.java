package com.talteria.srbije;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsOnTheHomeScreenWithItsTiles() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PSApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tiles = {R.id.main_toll_layout, R.id.main_toll_maps_layout, R.id.main_routes_layout,
                R.id.main_news_layout, R.id.main_enp_layout};
        for (int tile : tiles) {
            assertTrue(activity.findViewById(tile).isShown());
        }
    }
}
