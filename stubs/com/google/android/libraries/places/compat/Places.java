package com.google.android.libraries.places.compat;

import android.content.Context;

/** Stand-in for the Places compat library's entry point: hands out the place search client. */
public final class Places {
    private Places() {
    }

    public static GeoDataClient getGeoDataClient(Context context) {
        // The context is ignored in this stub; the library builds its client on it.
        return new GeoDataClient();
    }
}
