/*
 * Static helpers that pass each argument unchanged to MapFunctions or MapBuilders and return their
 * result, giving one public class for these map operations.
 */
package app.util.collect;

import java.util.Map;

public final class MapUtilsKt extends CollectionsInternal {
    public static Map emptyMap() {
        return MapFunctions.emptyMap();
    }

    public static int mapCapacity(int expectedSize) {
        return MapBuilders.mapCapacity(expectedSize);
    }

    public static Map toMapOfPairs(Iterable pairs) {
        return MapFunctions.toMapOfPairs(pairs);
    }

    public static Map copyToMap(Map map) {
        return MapFunctions.copyToMap(map);
    }
}
