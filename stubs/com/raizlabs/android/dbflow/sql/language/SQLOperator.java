package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * Stand-in for DBFlow's SQLOperator: a condition that writes itself into a WHERE clause, with its
 * values as parameters.
 */
public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
