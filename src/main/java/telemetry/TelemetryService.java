/*
 * Keeps the options it was given and logs each telemetry item at info level as the options' api, a
 * colon, a space and the item's string form.
 */
package telemetry;

import android.util.Log;

import service.TelemetryData;
import service.TelemetryOptions;

/**
 * Receives telemetry data and writes it to the log, tagged with the API it belongs to.
 */
final class TelemetryService {
	static final String TAG = "TelemetryService";
	private final TelemetryOptions telemetryOptions;

	TelemetryService(TelemetryOptions telemetryOptions) {
		this.telemetryOptions = telemetryOptions;
	}

	void logTelemetry(TelemetryData telemetry) {
		Log.i(TAG, telemetryOptions.api + ": " + telemetry);
	}
}
