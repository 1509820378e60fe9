package app.parcel;

public final class ValueLookup {
    // Returns the value whose zero-based position equals the given one, or 1 if none matches.
    static int findValue(int value) {
        int[] values = {1, 2, 3};
        int count = 3;
        int i = 0;
        while (i < count) {
            int lookup = values[i];
            if (lookup == 0) {
                throw null;
            } else if (lookup - 1 == value) {
                return lookup;
            } else {
                i++;
            }
        }
        // For example, 0 gives 1 and 2 gives 3. Any value outside 0..2, negatives included, gives
        // 1.
        return 1;
    }
}
