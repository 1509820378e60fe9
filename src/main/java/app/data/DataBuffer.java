/*
 * Iterable, countable buffer whose close() overrides Closeable's to throw no checked IOException.
 */
package app.data;

import com.google.android.gms.common.api.Releasable;

import java.io.Closeable;
import java.util.Iterator;

public interface DataBuffer<T> extends Releasable, Iterable<T>, Closeable {
    @Override
    void close();

    int getCount();

    @Override
    Iterator<T> iterator();
}
