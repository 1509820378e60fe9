package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for DBFlow's SQLite entry point: select, select count and delete.
 */
public class SQLite {
    public static Select select() {
        return new Select(false);
    }

    public static Select selectCountOf() {
        return new Select(true);
    }

    public static Delete delete() {
        return new Delete();
    }
}
