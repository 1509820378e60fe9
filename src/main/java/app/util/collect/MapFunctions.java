/*
 * Builds insertion-ordered maps from Pair sequences or from other maps, and returns the shared
 * immutable empty map when nothing was added.
 */
package app.util.collect;

import android.util.Pair;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map building: maps keep the order of their source, and an empty result is the shared empty
 * map.
 */
public class MapFunctions extends MapBuilders {
    public MapFunctions() {
    }

    public static Map emptyMap() {
        return Collections.emptyMap();
    }

    /**
     * Each Pair gives a key (first) and its value (second); a later pair replaces an earlier one
     * with the same key.
     */
    public static Map toMapOfPairs(Iterable pairs) {
        // A Collection's size presizes the map, while other iterables start at the default
        // capacity.
        Map map = pairs instanceof Collection
                ? new LinkedHashMap(mapCapacity(((Collection) pairs).size()))
                : new LinkedHashMap();
        for (Object item : pairs) {
            Pair pair = (Pair) item;
            // Example: (a,1), (b,2), (a,3) gives {a=3, b=2}, with a staying first because
            // replacing a key keeps its place.
            map.put(pair.first, pair.second);
        }
        // The shared empty map rejects put, so callers must not add to an empty result.
        return map.isEmpty() ? emptyMap() : map;
    }

    public static Map copyToMap(Map map) {
        return map.isEmpty() ? emptyMap() : new LinkedHashMap(map);
    }
}
