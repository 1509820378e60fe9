/*
 * Runs the road-data HTTP clients against a local HttpServer whose address is handed over in the
 * roaddata.base system property, and checks what each callback receives. Every callback appends a
 * marker to the shared answers list; awaitAnswers idles the main looper until the expected number
 * have come, and stopServer shuts the server and clears the property after each test. The first
 * test cross-checks the booth list against the price matrix; the second serves bodies of the wrong
 * shape, an empty body and an HTTP error, and checks the status each client reports.
 */
package app.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.talteria.srbije.entities.Construction;
import com.talteria.srbije.entities.Correction;
import com.talteria.srbije.entities.TollBooth;

import api.ConstructionsApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import roaddata.RoadDataServer;

/** The road-data clients against the stand-in and against malformed answers. */
@RunWith(RobolectricTestRunner.class)
public class RoutingApiTest {
    /**
     * Set by pointAt in each test; stopServer expects one to be set.
     */
    private HttpServer server;
    /**
     * Filled by the callbacks; awaitAnswers counts it and the assertions read which client
     * answered how.
     */
    private final List<Object> answers = new ArrayList<>();

    @After
    public void stopServer() {
        // Stops without waiting and clears the base, so a later test cannot reach a closed port.
        server.stop(0);
        System.clearProperty("roaddata.base");
    }

    private void pointAt(HttpServer started) {
        server = started;
        // The trailing slash lets request paths follow the port directly.
        System.setProperty("roaddata.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * Idles the main looper between short sleeps so callbacks posted to it can run; after 20
     * seconds the test fails, listing what did arrive.
     */
    private void awaitAnswers(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (answers.size() < count) {
            if (System.currentTimeMillis() > end) fail("timed out with " + answers);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void boothsAndPriceMatrixAgree() throws Exception {
        // Port 0 leaves the choice of a free port to the system; pointAt reads back the one given.
        pointAt(RoadDataServer.start(0));
        // Slots: booth array, category names, imported count, price text.
        final Object[] booths = new Object[4];
        TollBoothsApi.fetchTollBooths(new TollBoothsApi.TollBoothsCallback() {
            public void onSuccess(TollBooth[] b, String[] categories, int importedCount) {
                booths[0] = b; booths[1] = categories; booths[2] = importedCount;
                answers.add("booths");
            }
            public void onFailure(int status) { answers.add(status); }
        });
        TollPricesApi.fetchTollPrices(new TollPricesApi.TollPricesCallback() {
            public void onSuccess(String prices) { booths[3] = prices; answers.add("prices"); }
            public void onFailure(int status) { answers.add(status); }
        });
        awaitAnswers(2);
        assertTrue(answers.toString(), answers.contains("booths") && answers.contains("prices"));
        // The imported count sizes the matrix: with 10 booths it must have 20 lines, and every
        // booth index must be below 10.
        int count = (Integer) booths[2];
        String[] categories = (String[]) booths[1];
        assertEquals(5, categories.length);
        // Two matrix lines, RSD and EUR, per booth counted; every booth's index within them.
        assertEquals(2 * count, ((String) booths[3]).split("\n").length);
        for (TollBooth b : (TollBooth[]) booths[0]) assertTrue(b.getImportIndex() < count);
    }

    @Test
    public void malformedAnswersGive99AndHttpErrorsTheirStatus() throws Exception {
        HttpServer bad = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        bad.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Toll prices get an empty body; every other path gets a JSON object of the wrong
            // shape.
            byte[] body = (path.equals("/toll-prices") ? "" : "{\"records\":1}").getBytes(StandardCharsets.UTF_8);
            // Length -1 tells HttpServer to send no body at all; only autocomplete is answered
            // with 503.
            exchange.sendResponseHeaders(path.equals("/autocomplete") ? 503 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        bad.start();
        pointAt(bad);
        CorrectionsApi.fetchCorrections(new CorrectionsApi.CorrectionsCallback() {
            public void onSuccess(Correction[] corrections) { answers.add("corrections"); }
            public void onFailure(int status) { answers.add("corrections " + status); }
        });
        TollBoothsApi.fetchTollBooths(new TollBoothsApi.TollBoothsCallback() {
            public void onSuccess(TollBooth[] b, String[] c, int n) { answers.add("booths"); }
            public void onFailure(int status) { answers.add("booths " + status); }
        });
        TollPricesApi.fetchTollPrices(new TollPricesApi.TollPricesCallback() {
            public void onSuccess(String prices) { answers.add("prices"); }
            public void onFailure(int status) { answers.add("prices " + status); }
        });
        AutoCompleteApi.fetchAutoCompleteEntries(new AutoCompleteApi.AutoCompleteCallback() {
            public void onSuccess(String[] entries) { answers.add("entries"); }
            public void onFailure(int status) { answers.add("entries " + status); }
        });
        ConstructionsApi.fetchConstructions(new ConstructionsApi.ConstructionsListener() {
            public void onConstructions(Construction[] constructions) { answers.add("constructions"); }
            public void onError(int error) { answers.add("constructions " + error); }
        });
        // Five clients, five answers: parse failures on a 200 come back as 99, while the HTTP
        // error keeps its own status, 503.
        awaitAnswers(5);
        assertTrue(answers.toString(), answers.contains("corrections 99"));
        assertTrue(answers.toString(), answers.contains("booths 99"));
        assertTrue(answers.toString(), answers.contains("prices 99"));
        assertTrue(answers.toString(), answers.contains("entries 503"));
        assertTrue(answers.toString(), answers.contains("constructions 99"));
    }
}
