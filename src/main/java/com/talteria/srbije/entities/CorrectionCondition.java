/*
 * Neither field has a setter or constructor argument, so the pair is null until code in this
 * package, such as the parcel reader, sets it.
 */
package com.talteria.srbije.entities;

/**
 * When a Correction applies: field holds value. The fields are package-private so that CorrectionCondition$$Parcelable can read and
 * write them directly.
 */
public class CorrectionCondition {

    String field;
    String value;

    public String getField() {
        return field;
    }

    public String getValue() {
        return value;
    }
}
