/*
 * Holds a correction: a name, one CorrectionAction and a list of CorrectionCondition. Its fields
 * are package-private, so Correction$$Parcelable in this package sets them directly without the
 * setters.
 */
package com.talteria.srbije.entities;

import java.util.List;

public class Correction {

    String name;
    CorrectionAction action;
    List<CorrectionCondition> conditions;

    public String getName() {
        return name;
    }

    public List<CorrectionCondition> getConditions() {
        return conditions;
    }

    public CorrectionAction getAction() {
        return action;
    }

    public void setAction(CorrectionAction action) {
        this.action = action;
    }

    public void setConditions(List<CorrectionCondition> conditions) {
        this.conditions = conditions;
    }

    public void setName(String name) {
        this.name = name;
    }
}
