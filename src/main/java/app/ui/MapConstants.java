/*
 * Holds one fixed LatLng, CENTER, as a shared map constant.
 */
package app.ui;

import com.google.android.gms.maps.model.LatLng;

public class MapConstants {
    public static final LatLng CENTER = new LatLng(44.025678d, 20.78907d);
}
