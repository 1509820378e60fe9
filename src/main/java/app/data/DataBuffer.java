package app.data;

import com.google.android.gms.common.api.i_2;

import java.io.Closeable;
import java.util.Iterator;

public interface DataBuffer<T> extends i_2, Iterable<T>, Closeable {
    /**
     * Narrows Closeable.close so callers need not catch IOException.
     */
    @Override
    void close();

    int getCount();

    @Override
    Iterator<T> iterator();
}
