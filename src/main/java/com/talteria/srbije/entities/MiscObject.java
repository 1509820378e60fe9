/*
 * A map object whose kind is an int type plus a string key, both derived from a small id in the
 * seven-argument constructor. typeToKey reverses the mapping from a type back to a key. The
 * setters change type and key separately, so after setType or setKey the two can disagree.
 */
package com.talteria.srbije.entities;

public class MiscObject extends GeoReferencedObject {
    public static final int TYPE_GASOLINE  = 1000001;
    public static final int TYPE_PARKING =   1000002;
    public static final int TYPE_BRIDGE =    1000003;
    public static final int TYPE_TUNNEL =    1000004;
    public static final int TYPE_BLACK_SPOT =1000005;

    /**
     * Offset added to an id to form a type; typeToKey subtracts it again.
     */
    private static int ADDITION_FOR_ID = 1000000;

    int type;
    String key;

    public MiscObject(){};

    /**
     * Example: id 2 gives type 1000002, which equals TYPE_PARKING, and key "parking".
     */
    public MiscObject(double latitude, double longitude, String title, String descr, String titleEn, String descrEn, int id) {
        super(latitude, longitude, title, descr, titleEn, descrEn);
        type = ADDITION_FOR_ID + id;
        key = idToKey(id);
    }

    /**
     * Ids 1 to 5 match id plus the offset against the TYPE_ constants. Ids 6, 7 and 8 are compared
     * raw, and 6 and 8 reuse EnpPointOfSale.KEY and EvChargerStation.KEY. Any other id leaves the
     * result empty.
     */
    private static String idToKey(int id) {
        String result ="";

        if(id + ADDITION_FOR_ID == TYPE_GASOLINE) {
            result =  "gasoline";
        } else if (id + ADDITION_FOR_ID == TYPE_PARKING) {
            result =  "parking";
        } else if (id + ADDITION_FOR_ID == TYPE_BRIDGE) {
            result =  "bridge";
        } else if (id + ADDITION_FOR_ID == TYPE_TUNNEL) {
            result =  "tunnel";
        } else if (id + ADDITION_FOR_ID == TYPE_BLACK_SPOT) {
            result =  "black_spot";
        } else if (id == 6) {
            result =  EnpPointOfSale.KEY;
        } else if (id == 7) {
            result =  "wifi_point";
        } else if (id == 8) {
            result = EvChargerStation.KEY;
        }
        return result;
    }

    /**
     * Example: type 1000008 gives id 8 and so returns EvChargerStation.KEY.
     */
    public static String typeToKey(int type) {
        int id = type - ADDITION_FOR_ID;
        return idToKey(id);
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(int type) {
        this.type = type;
    }

}
