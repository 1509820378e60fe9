/*
 * Turns an item into a T; BufferUtils.freezeAll collects these results.
 */
package app.data;

public interface Freezable<T> {
    T freeze();
}
