/*
 * An immutable holder. All three fields are final and set only by the constructor, without checks,
 * so name may be null.
 */
package app.parcel;

/**
 * A name with a type and a value, as NamedValueCreator reads them from fields 1 to 3 of the
 * field-header format.
 */
public final class NamedValue {
    public final String name;
    public final int type;
    public final long value;

    public NamedValue(String name, int type, long value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }
}
