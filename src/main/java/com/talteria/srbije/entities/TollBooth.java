/*
 * A toll station on the map that adds per-segment toll amounts in RSD and EUR, an import index and
 * an import title to the inherited coordinates and texts. The public constructors store
 * importTitle lowercased. equals and hashCode use the same seven values, so booths that agree on
 * them compare and hash alike.
 */
package com.talteria.srbije.entities;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;

public class TollBooth extends GeoReferencedObject {
    public static final String KEY = "peage";
    public static final int TYPE = 103;


    double openSegmentTollRsd[] = null;
    double openSegmentTollEur[] = null;
    int importIndex;
    String importTitle;


    /**
     * Package-visible; it leaves both arrays and importTitle null and importIndex 0, and the
     * parcel reader in this package fills them in.
     */
    TollBooth() {
        super();
        this.importTitle = null;
    }

    /**
     * importTitle is title lowercased; a null title throws NullPointerException at toLowerCase.
     */
    public TollBooth(double latitude, double longitude, String title) {
        super(latitude, longitude, title);
        this.importTitle = title.toLowerCase();
    }

    public TollBooth(double latitude, double longitude, String title, String importTitle) {
        super(latitude, longitude, title);
        this.importTitle = importTitle.toLowerCase();
    }

    public double[] getOpenSegmentTollRsd() {
        return openSegmentTollRsd;
    }

    /**
     * When only RSD amounts exist, this returns a fresh zero-filled array of the same length. For
     * example, three RSD entries give {0.0, 0.0, 0.0}, and writes into that array do not reach the
     * booth. With both arrays null it returns null.
     */
    public double[] getOpenSegmentTollEur() {
        if(openSegmentTollEur != null) {
            return openSegmentTollEur;
        } else if (openSegmentTollRsd != null) {
            return new double[openSegmentTollRsd.length];
        } else {
            return null;
        }
    }

    public void setOpenSegmentTollRsd(double[] openSegmentTollRsd) {
        this.openSegmentTollRsd = openSegmentTollRsd;
    }

    public void setOpenSegmentTollEur(double[] openSegmentTollEur) {
        this.openSegmentTollEur = openSegmentTollEur;
    }

    public String getImportTitle() {
        return importTitle;
    }

    public void setImportTitle(String importTitle) {
        this.importTitle = importTitle;
    }

    public int getImportIndex() {
        return importIndex;
    }

    public void setImportIndex(int importIndex) {
        this.importIndex = importIndex;
    }

    @Override
    public LatLng getPoint() {
        // Builds a new LatLng on each call from the stored coordinates.
        return new LatLng(latitude, longitude);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TollBooth tollBooth = (TollBooth) o;

        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches doubleToLongBits in hashCode.
        if (Double.compare(tollBooth.latitude, latitude) != 0) return false;
        if (Double.compare(tollBooth.longitude, longitude) != 0) return false;
        if (importIndex != tollBooth.importIndex) return false;
        if (!title.equals(tollBooth.title)) return false;
        if (!importTitle.equals(tollBooth.importTitle)) return false;
        // Arrays.equals compares element by element; a null array equals only another null.
        if (!Arrays.equals(openSegmentTollRsd, tollBooth.openSegmentTollRsd)) return false;
        return Arrays.equals(openSegmentTollEur, tollBooth.openSegmentTollEur);

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(latitude);
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + title.hashCode();
        result = 31 * result + importTitle.hashCode();
        result = 31 * result + importIndex;
        // Arrays.hashCode follows element contents, keeping the hash consistent with the
        // Arrays.equals checks in equals.
        result = 31 * result + Arrays.hashCode(openSegmentTollRsd);
        result = 31 * result + Arrays.hashCode(openSegmentTollEur);
        return result;
    }

    @Override
    public String toString() {
        // Only the title is shown, with none of the coordinates or toll data.
        return title;
    }
}
