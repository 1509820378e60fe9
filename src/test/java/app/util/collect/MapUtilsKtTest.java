/*
 * Checks the map and list helpers: pair conversion, copying, capacity sizing, the index checks and
 * an IndexedList built over an ArrayList.
 */
package app.util.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MapUtilsKtTest {
    @Test
    public void mapsKeepOrderAndSize() {
        Map map = MapUtilsKt.toMapOfPairs(Arrays.asList(Pair.create("b", 2), Pair.create("a", 1), Pair.create("b", 3)));
        // Duplicate key b keeps its first position while the later value 3 replaces 2.
        assertEquals("{b=3, a=1}", map.toString());
        assertEquals(map, MapUtilsKt.copyToMap(map));
        // Copying an empty map gives back the shared empty map itself.
        assertSame(MapUtilsKt.emptyMap(), MapUtilsKt.copyToMap(Collections.emptyMap()));
        // The expected values fit size / 0.75 + 1 for 12 (16 + 1 = 17) and size + 1 for the small
        // size 2.
        assertEquals(17, MapUtilsKt.mapCapacity(12));
        assertEquals(3, MapUtilsKt.mapCapacity(2));
    }

    @Test
    public void indexChecksAndIndexedList() {
        // A position may equal the size, as for an insert at the end; an element index must be
        // below it.
        ListBase.indexChecks.checkPositionIndex(3, 3);
        try {
            ListBase.indexChecks.checkElementIndex(3, 3);
            fail();
        } catch (IndexOutOfBoundsException expected) {
            assertEquals("index: 3, size: 3", expected.getMessage());
        }
        final List<String> backing = new ArrayList<>(Arrays.asList("x", "y"));
        // The subclass supplies only get, removeAt and computeSize; remove, size and toString have
        // to be built from them.
        IndexedList<String> list = new IndexedList<String>() {
            public String get(int index) { return backing.get(index); }
            public String removeAt(int index) { return backing.remove(index); }
            public int computeSize() { return backing.size(); }
        };
        assertEquals("x", list.remove(0));
        assertEquals(1, list.size());
        assertEquals("[y]", list.toString());
    }
}
