/*
 * Uses a list-backed DataBuffer of Items to check that BufferUtils.freezeAll returns each item's
 * frozen value in iteration order. It also checks that the buffer is closed after success and when
 * a freeze throws.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class BufferUtilsTest {
    static class Item implements Freezable<String> {
        final String value;
        Item(String value) { this.value = value; }
        public String freeze() {
            // A null value makes freeze throw, which the second buffer uses to fail at its second
            // item.
            if (value == null) throw new IllegalStateException("cannot freeze");
            return value;
        }
    }

    static class Buffer implements DataBuffer<Item> {
        final List<Item> items;
        /**
         * Set only by close, so the tests can see whether freezeAll closed the buffer.
         */
        boolean closed;
        Buffer(Item... items) { this.items = Arrays.asList(items); }
        public void close() { closed = true; }
        public int getCount() { return items.size(); }
        public Iterator<Item> iterator() { return items.iterator(); }
    }

    @Test
    public void freezesEveryItemAndAlwaysCloses() {
        Buffer buffer = new Buffer(new Item("a"), new Item("b"));
        // The result follows iteration order: a, then b.
        assertEquals(Arrays.asList("a", "b"), BufferUtils.freezeAll(buffer));
        assertTrue(buffer.closed);

        Buffer failing = new Buffer(new Item("a"), new Item(null));
        try {
            BufferUtils.freezeAll(failing);
            fail();
        } catch (IllegalStateException expected) {
            // The exception from the second item passes out unchanged, and close has still run.
            assertTrue(failing.closed);
        }
    }
}
