package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Stand-in for the maps library's BitmapDescriptor: a marker image, or a default pin's hue. */
public final class BitmapDescriptor {
    final Bitmap bitmap;
    final float hue;

    BitmapDescriptor(Bitmap bitmap, float hue) {
        this.bitmap = bitmap;
        this.hue = hue;
    }
}
