/*
 * Extends MapsInternal with nothing but a public no-argument constructor.
 */
package app.util.collect;

class CollectionsInternal extends MapsInternal {
    public CollectionsInternal() {
    }
}
