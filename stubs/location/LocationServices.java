package location;

import android.content.Context;

/** Stand-in for Play services' LocationServices: hands out a client over the platform LocationManager. */
public class LocationServices {
    public static LocationClient getClient(Context context) {
        return new LocationClient(context);
    }
}
