/*
 * Covers route planning end to end: place suggestions and search on RouteSelectionActivity, and
 * the route's distance, toll, steps and booth pins on RouteDisplayActivity. It also covers
 * failures that close the display, and the saved route history. setUp starts RoadDataServer on a
 * free port and sets the roaddata.base property, through which the tests choose the server the
 * screens talk to. It also stores three booths, their price matrix, three categories and a
 * selected category in preferences. tearDown stops the server and clears the property. The screens
 * fill in only after the server answers, so waitFor polls while idling the main looper.
 */
package com.talteria.srbije.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.talteria.srbije.R;
import com.talteria.srbije.entities.Construction;
import com.talteria.srbije.entities.Pin;
import com.talteria.srbije.entities.Route;
import com.talteria.srbije.entities.TollBooth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import app.ui.AppPreferences;
import roaddata.RoadDataServer;

/** Route search, the shown route with its toll, and the history, against the road-data stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class RoutePlanningTest {
    /**
     * Number of toll categories per booth pair in the matrix; it matches the three names saved
     * below.
     */
    private static final int CATEGORIES = 3;
    private Context context;
    private HttpServer server;
    private String base;

    /** The stored price from booth f to booth t in category c (RSD, or EUR when eur). */
    private static double price(int f, int t, int c, boolean eur) {
        // Each price encodes its own indices, so a wrong lookup shows up in the text. In RSD, f=0,
        // t=2, c=2 gives 1000*0 + 100*2 + 2 = 202; in EUR, the same cell gives 0 + 2 + 0.2 = 2.2.
        return eur ? f + t + c / 10.0 : 1000 * f + 100 * t + c;
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Port 0 lets the server take any free port, which base then reads back.
        server = RoadDataServer.start(0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("roaddata.base", base);
        // Booths at Novi Sad and Jagodina lie on the road Subotica - Niš; Čačak's does not.
        TollBooth[] booths = {new TollBooth(45.2671, 19.8335, "Novi Sad"),
                new TollBooth(43.8914, 20.3497, "Čačak"), new TollBooth(43.9771, 21.2612, "Jagodina")};
        // Writes two lines per from-booth f: an RSD line, then an EUR line. Each line holds the
        // prices for every to-booth t and every category c, comma-separated, so three booths give
        // 6 lines of 9 values.
        StringBuilder matrix = new StringBuilder();
        for (int f = 0; f < booths.length; f++) {
            // A booth's import index is its row and column in the matrix.
            booths[f].setImportIndex(f);
            for (boolean eur : new boolean[]{false, true}) {
                for (int t = 0; t < booths.length; t++) {
                    for (int c = 0; c < CATEGORIES; c++) {
                        // t + c is 0 only for the first value on a line, so no line starts with a
                        // comma.
                        matrix.append(t + c == 0 ? "" : ",").append(price(f, t, c, eur));
                    }
                }
                matrix.append('\n');
            }
        }
        AppPreferences.saveTollBooths(booths, context);
        AppPreferences.saveTollBoothsImportedCount(booths.length, context);
        AppPreferences.saveTollCategories(new String[]{"IA", "I", "II"}, context);
        AppPreferences.saveImportedTollPrices(matrix.toString(), context);
        // Index 2 selects category "II", which the toll assertions use.
        AppPreferences.saveTollSelectedCategoryIndex(2, context);
    }

    @After
    public void tearDown() {
        // Stops without delay. One test replaces server, so this always stops whichever server is
        // current.
        server.stop(0);
        System.clearProperty("roaddata.base");
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Checks up to 200 times, 50 ms apart (about 10 s), idling the main looper between checks
        // so posted results are delivered. The final check fails with "timed out".
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.call());
    }

    private ActivityController<RouteDisplayActivity> display(Intent intent) {
        // setup() takes the activity through create, start and resume; callers may chain further
        // lifecycle steps.
        return Robolectric.buildActivity(RouteDisplayActivity.class, intent).setup();
    }

    @Test
    public void searchShowsTheRouteWithItsDistanceTollAndPins() throws Exception {
        RouteSelectionActivity selection = Robolectric.buildActivity(RouteSelectionActivity.class).setup().get();
        // The origin is picked from the place suggestions (the adapter has none until the first answer).
        final AutoCompleteTextView origin = selection.findViewById(R.id.route_origin);
        assertEquals(0, origin.getAdapter().getCount());
        // Typing a prefix triggers a suggestion request. The server answers with one place, which
        // is picked from the drop-down, so the origin becomes "Subotica, Srbija".
        origin.setText("subo");
        waitFor(() -> origin.getAdapter().getCount() > 0);
        assertEquals(1, origin.getAdapter().getCount());
        origin.showDropDown();
        ListView suggestions = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
        ((TextView) selection.findViewById(R.id.route_destination)).setText("Niš");
        selection.findViewById(R.id.route_go_button).performClick();

        // Pressing go starts the display with the Route under "ROUTE" and adds the route to the
        // history.
        Intent next = shadowOf(selection).getNextStartedActivity();
        Route route = next.getParcelableExtra("ROUTE");
        assertEquals("Subotica, Srbija", route.getFrom());
        assertEquals("Niš", route.getTo());
        assertEquals(1, AppPreferences.getRoutes(context).size());

        RouteDisplayActivity activity = display(next).get();
        final TextView distance = activity.findViewById(R.id.distance);
        // The distance appears only once the directions answer arrives.
        waitFor(() -> distance.getText().length() > 0);

        String answer;
        // Fetches the same directions answer directly, so the expected distance and step count
        // come from its JSON (routes[0].legs[0]) rather than from constants.
        try (InputStream in = new URL(base + "directions?origin=Subotica&destination=Ni%C5%A1").openStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject leg = JsonParser.parseString(answer).getAsJsonObject().getAsJsonArray("routes").get(0)
                .getAsJsonObject().getAsJsonArray("legs").get(0).getAsJsonObject();
        int metres = leg.getAsJsonObject("distance").get("value").getAsInt();
        // Metres are shown as kilometres with one decimal, e.g. 123456 m reads "Distance: 123.5
        // km".
        assertEquals(String.format(Locale.getDefault(), "Distance: %.1f km", metres / 1000d), distance.getText().toString());
        // Two booths without open-segment prices: the matrix from the nearer (0) to the farther (2),
        // selected category 2; outside the Serbian locale the EUR price comes first.
        assertEquals(String.format("Toll: %.2f EUR", price(0, 2, 2, true)),
                ((TextView) activity.findViewById(R.id.serbianToll)).getText().toString());
        assertEquals(String.format("Toll: %.0f RSD", price(0, 2, 2, false)),
                ((TextView) activity.findViewById(R.id.eurToll)).getText().toString());
        // One list row per step of the leg.
        assertEquals(leg.getAsJsonArray("steps").size(), ((ListView) activity.findViewById(R.id.stepsList)).getCount());

        ListView pins = activity.findViewById(R.id.pin_list);
        // Subotica to Niš passes Novi Sad and then Jagodina. Čačak's booth is off the road and is
        // left out.
        assertEquals(2, pins.getCount());
        assertEquals("Novi Sad", ((Pin) pins.getItemAtPosition(0)).getTitle());
        assertEquals("Jagodina", ((Pin) pins.getItemAtPosition(1)).getTitle());
    }

    @Test
    public void aConstructionWithoutAMarkerLeavesTheBoothsAsTheRoutePins() throws Exception {
        Construction unmarked = new Construction();
        unmarked.setType(4);
        unmarked.setLat(44.0);
        unmarked.setLng(20.9);
        unmarked.setTitleEn("Works");
        unmarked.setTextEn("Works");
        unmarked.save();
        // Route takes the destination first and the origin second, as getFrom and getTo show
        // elsewhere, so this is Subotica to Niš. Saving the construction must leave the pins as
        // just the two booths.
        ListView pins = display(new Intent(context, RouteDisplayActivity.class)
                .putExtra("ROUTE", new Route("Niš", "Subotica", 1L))).get().findViewById(R.id.pin_list);
        waitFor(() -> pins.getCount() == 2);
        assertEquals("Novi Sad", ((Pin) pins.getItemAtPosition(0)).getTitle());
        assertEquals("Jagodina", ((Pin) pins.getItemAtPosition(1)).getTitle());
    }

    @Test
    public void recreatedScreensAddTheRouteToTheHistoryAndListItsPins() throws Exception {
        // recreate() destroys and rebuilds the screen, so the history and the started display must
        // work on the new instance.
        RouteSelectionActivity selection = Robolectric.buildActivity(RouteSelectionActivity.class).setup().recreate().get();
        // Adds the route to the history list and starts the display, whose intent is read below.
        selection.onRouteStarted(new Route("Niš", "Subotica", 1L));
        assertEquals(1, ((RecyclerView) selection.findViewById(R.id.route_history)).getAdapter().getItemCount());
        // The display is recreated too before its pins are awaited.
        RouteDisplayActivity activity = display(shadowOf(selection).getNextStartedActivity()).recreate().get();
        ListView pins = activity.findViewById(R.id.pin_list);
        waitFor(() -> pins.getCount() == 2);
    }

    @Test
    public void anAnswerAfterTheDisplayClosedIsDropped() throws Exception {
        // Directions fail, but only once the first display has closed.
        CountDownLatch closed = new CountDownLatch(1);
        // The usual server is replaced by one whose handler waits for the latch and then answers
        // 500 with no body.
        server.stop(0);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                closed.await();
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        // Points the screens at the new server.
        System.setProperty("roaddata.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Intent intent = new Intent(context, RouteDisplayActivity.class).putExtra("ROUTE", new Route("Niš", "Beograd", 1L));
        // The first display is paused, stopped and destroyed while its request is still blocked.
        // Only then is the answer released, so it arrives after that display has closed.
        display(intent).pause().stop().destroy();
        closed.countDown();
        // The second display's request gets the same 500 and finishes this screen. The late answer
        // for the closed display must be dropped without effect.
        final RouteDisplayActivity open = display(intent).get();
        waitFor(open::isFinishing);
    }

    @Test
    public void anEmptyFieldGivesTheToastAndNoRoute() {
        RouteSelectionActivity activity = Robolectric.buildActivity(RouteSelectionActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.route_origin)).setText("Beograd");
        ((TextView) activity.findViewById(R.id.route_destination)).setText("  ");
        activity.findViewById(R.id.route_go_button).performClick();
        assertEquals(context.getString(R.string.message_route_fields_not_set), ShadowToast.getTextOfLatestToast());
        // No display starts, nothing is saved to the history, and the typed origin stays.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, AppPreferences.getRoutes(context).size());
        assertEquals("Beograd", ((TextView) activity.findViewById(R.id.route_origin)).getText().toString());
    }

    @Test
    public void failuresShowTheirMessageAndCloseTheDisplay() throws Exception {
        Intent intent = new Intent(context, RouteDisplayActivity.class)
                .putExtra("ROUTE", new Route("Atlantida", "Beograd", 1L));
        // A place the server doesn't know gives the route_not_found toast and closes the display.
        final RouteDisplayActivity unknown = display(intent).get();
        waitFor(unknown::isFinishing);
        assertEquals(context.getString(R.string.route_not_found), ShadowToast.getTextOfLatestToast());

        // With the server stopped the request itself fails, which gives the general route_failure
        // toast instead.
        server.stop(0);
        final RouteDisplayActivity down = display(new Intent(context, RouteDisplayActivity.class)
                .putExtra("ROUTE", new Route("Niš", "Beograd", 1L))).get();
        waitFor(down::isFinishing);
        assertEquals(context.getString(R.string.route_failure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyIsNewestFirstAndRemovingAnEntryRemovesItFromStorage() {
        // Arguments are destination, origin and time. The entry added last, with time 200, must be
        // listed first.
        AppPreferences.addRoute(new Route("Niš", "Beograd", 100L), context);
        AppPreferences.addRoute(new Route("Novi Sad", "Subotica", 200L), context);
        RouteSelectionActivity activity = Robolectric.buildActivity(RouteSelectionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.route_history);
        // A measure and layout pass creates the view holders; without it,
        // findViewHolderForAdapterPosition finds none.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // Entries read origin - destination, so the route from Subotica to Novi Sad shows
        // "Subotica - Novi Sad".
        assertEquals("Subotica - Novi Sad", ((TextView) first.itemView.findViewById(R.id.content)).getText().toString());

        // Clicking the drag handle removes the entry from the list and from storage. The remaining
        // entry runs from Beograd to Niš.
        first.itemView.findViewById(R.id.route_drag_handle).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, AppPreferences.getRoutes(context).size());
        assertEquals("Beograd", AppPreferences.getRoutes(context).iterator().next().getFrom());

        // A tap on the remaining entry opens it.
        list.layout(0, 0, 1000, 2000);
        // Tapping the remaining entry opens it; the layout pass above rebinds its holder after the
        // removal.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Route opened = shadowOf(activity).getNextStartedActivity().getParcelableExtra("ROUTE");
        assertEquals("Niš", opened.getTo());
    }
}
