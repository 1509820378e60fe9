package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for DBFlow's Select: all columns, or the count of rows.
 */
public class Select {
    private final boolean count;

    Select(boolean count) {
        this.count = count;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(count ? "SELECT COUNT(*) FROM " : "SELECT * FROM ", table);
    }
}
