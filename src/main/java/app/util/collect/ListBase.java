/*
 * Abstract List base on CollectionBase with one shared IndexChecker. Element indexes must be 0 to
 * size minus one and insertion positions 0 to size; anything else throws IndexOutOfBoundsException
 * naming both values.
 */
package app.util.collect;

import app.util.internal.ConstructorMarker;

import java.util.List;

public abstract class ListBase<E> extends CollectionBase<E> implements List<E> {
    public static final IndexChecker indexChecks = new IndexChecker(null);

    public static final class IndexChecker {
        private IndexChecker() {
        }

        public IndexChecker(ConstructorMarker marker) {
            this();
        }

        public final void checkElementIndex(int index, int size) {
            if (index < 0 || index >= size) {
                throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
            }
        }

        /**
         * With size 3, position 3 passes here but fails checkElementIndex.
         */
        public final void checkPositionIndex(int index, int size) {
            if (index < 0 || index > size) {
                throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
            }
        }
    }
}
