/*
 * Sends one record through a TelemetryClient built on the application context, then checks both
 * the returned result and the single line the service logged.
 */
package telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

import service.TelemetryData;
import service.TelemetryOptions;
import tasks.AsyncResult;

@RunWith(RobolectricTestRunner.class)
public class TelemetryClientTest {
    @Test
    public void sendTelemetryReachesTheServiceAndCompletes() {
        TelemetryClient client = new TelemetryClient(RuntimeEnvironment.getApplication(), new TelemetryOptions("maps"));
        TelemetryData data = new TelemetryData(2, Arrays.asList("load"));
        AsyncResult<Void> result = client.sendTelemetry(data);
        // No looper is idled, so the result must already be complete and successful when
        // sendTelemetry returns; its Void value is null.
        assertTrue(result.isSuccessful());
        assertNull(result.getResult());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(TelemetryService.TAG);
        assertEquals(1, logs.size());
        // The message is the options' name, a colon and a space, then the record's toString.
        assertEquals("maps: " + data, logs.get(0).msg);
    }
}
