package com.google.android.gms.maps;

/** Stand-in for the maps library's UiSettings: keeps the zoom controls flag. */
public final class UiSettings {
    private boolean zoomControlsEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
