package app.util.collect;

import java.util.AbstractList;
import java.util.List;

public abstract class IndexedList<E> extends AbstractList<E> implements List<E> {
    @Override
    public final E remove(int index) {
        return removeAt(index);
    }

    protected IndexedList() {
    }

    /**
     * Subclasses remove the element at a given index and return it.
     */
    public abstract E removeAt(int index);

    /**
     * Final, so subclasses set the size through computeSize instead of overriding size.
     */
    @Override
    public final int size() {
        return computeSize();
    }

    public abstract int computeSize();
}
