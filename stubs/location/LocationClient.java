package location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import tasks.AsyncResult;
import tasks.ResultSource;

/**
 * Stand-in for Play services' FusedLocationProviderClient: answers getLastLocation with the newest
 * last known location of the device's LocationManager providers, or null when there is none.
 */
public class LocationClient {
    private final Context context;

    LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    @SuppressLint("MissingPermission")
    public AsyncResult<Location> getLastLocation() {
        ResultSource<Location> source = new ResultSource<>();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // This stub takes the newest fix by time over the enabled platform providers; Play
                // services returns the fused provider's own last location.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            source.setResult(best);
        } catch (SecurityException e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
