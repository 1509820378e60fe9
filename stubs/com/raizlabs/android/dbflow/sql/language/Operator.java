package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.List;

/**
 * Stand-in for DBFlow's Operator: column = value.
 */
public class Operator<T> implements SQLOperator {
    private final String columnName;
    private final Object value;

    public Operator(String columnName, Object value) {
        this.columnName = columnName;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append(QueryBuilder.quoteIfNeeded(columnName));
        if (value == null) {
            query.append(" IS NULL");
        } else {
            // The value is bound as a parameter here; DBFlow writes it into the SQL text.
            query.append("=?");
            args.add(String.valueOf(value));
        }
    }
}
