/*
 * Drains a DataBuffer by freezing each item into a list sized by getCount(). The buffer is closed
 * even if freeze throws.
 */
package app.data;

import java.util.ArrayList;

public final class BufferUtils {
    public static <T, E extends Freezable<T>> ArrayList<T> freezeAll(DataBuffer<E> dataBuffer) {
        ArrayList<T> arrayList = new ArrayList<>(dataBuffer.getCount());
        try {
            for (E item : dataBuffer) {
                arrayList.add(item.freeze());
            }
        } finally {
            dataBuffer.close();
        }
        return arrayList;
    }
}
