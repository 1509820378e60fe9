/*
 * Adds only a public no-argument constructor to MapFunctions.
 */
package app.util.collect;

class MapsInternal extends MapFunctions {
    public MapsInternal() {
    }
}
