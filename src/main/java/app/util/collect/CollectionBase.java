/*
 * Leaves mutators to AbstractCollection, whose add throws UnsupportedOperationException, so
 * instances stay read-only unless a subclass overrides them.
 */
package app.util.collect;

import java.util.AbstractCollection;

/**
 * Read-only collection base of ListBase: subclasses supply iterator and size.
 */
public abstract class CollectionBase<E> extends AbstractCollection<E> {
    protected CollectionBase() {
    }
}
