/*
 * Converts an expected entry count into a HashMap initial capacity.
 */
package app.util.collect;

/**
 * Sizing of new hash maps.
 */
public class MapBuilders {
    private static final int MAX_POWER_OF_TWO = 1 << 30;

    public MapBuilders() {
    }

    /**
     * The initial capacity at which a HashMap with the default load factor 0.75 holds
     * expectedSize entries without rehashing; 12 gives 17.
     */
    public static int mapCapacity(int expectedSize) {
        // Below 3, the count plus one is enough: 2 gives 3.
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        // From 1 << 30 up, HashMap's table cannot grow further, so the largest int is returned.
        if (expectedSize < MAX_POWER_OF_TWO) {
            return (int) (expectedSize / 0.75F + 1.0F);
        }
        return Integer.MAX_VALUE;
    }
}
