/*
 * No constructor or setter fills the pair, so both stay null unless code in this package assigns
 * them, as the parcel reader does.
 */
package com.talteria.srbije.entities;

/**
 * What a Correction does: sets field to value. The fields are package-private so that CorrectionAction$$Parcelable can read and
 * write them directly.
 */
public class CorrectionAction {

    String field;
    String value;

    public String getField() {
        return field;
    }

    public String getValue() {
        return value;
    }
}
