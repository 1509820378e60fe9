package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Stand-in for the maps utility library's PolyUtil (the one call the app makes): whether a point
 * lies within a tolerance in metres of a polyline, measured on a sphere of the earth's mean radius.
 * Each segment is taken as straight in a local plane around the point (fine for short segments).
 */
public final class PolyUtil {
    private static final double EARTH_RADIUS = 6371009;

    private PolyUtil() {
    }

    /**
     * geodesic is ignored in this stub: each segment is taken as straight in a plane around the
     * point, while the library follows great circles when geodesic is true and rhumb lines when it
     * is false.
     */
    public static boolean isLocationOnPath(LatLng point, List<LatLng> polyline, boolean geodesic, double tolerance) {
        int size = polyline.size();
        if (size == 0) {
            return false;
        }
        double cosLat = Math.cos(Math.toRadians(point.latitude));
        double[] prev = toMetres(point, polyline.get(0), cosLat);
        if (Math.hypot(prev[0], prev[1]) <= tolerance) {
            return true;
        }
        for (int i = 1; i < size; i++) {
            double[] next = toMetres(point, polyline.get(i), cosLat);
            double dx = next[0] - prev[0], dy = next[1] - prev[1];
            double len2 = dx * dx + dy * dy;
            // Projection of the point (the origin) on the segment, clamped to its ends.
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, -(prev[0] * dx + prev[1] * dy) / len2));
            if (Math.hypot(prev[0] + t * dx, prev[1] + t * dy) <= tolerance) {
                return true;
            }
            prev = next;
        }
        return false;
    }

    /** East and north offsets in metres of p from origin. */
    private static double[] toMetres(LatLng origin, LatLng p, double cosLat) {
        double dLng = p.longitude - origin.longitude;
        if (dLng > 180) dLng -= 360;
        if (dLng < -180) dLng += 360;
        return new double[]{
                Math.toRadians(dLng) * cosLat * EARTH_RADIUS,
                Math.toRadians(p.latitude - origin.latitude) * EARTH_RADIUS};
    }
}
