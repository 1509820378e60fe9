/*
 * Registers the Date converter and the app database with DBFlow at construction.
 */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/**
 * What DBFlow's annotation processor generates for the app: the Date converter the *_Table
 * adapters look up, and the app's one database. FlowManager.init loads it by this name.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    // Put in before the database is built, so the converter is present when the table adapters are
    // created.
    typeConverters.put(Date.class, new DateConverter());
    // The instance is not kept, because its constructor registers the tables through this holder.
    new PutevDatabase_Database(this);
  }
}
