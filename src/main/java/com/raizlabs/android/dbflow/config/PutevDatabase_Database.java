/*
 * Declares the database's name, version and tables to DBFlow.
 */
package com.raizlabs.android.dbflow.config;

import com.talteria.srbije.entities.BorderDelay_Table;
import com.talteria.srbije.entities.Construction_Table;
import com.talteria.srbije.entities.Delay_Table;
import com.talteria.srbije.entities.News_Table;

/**
 * What DBFlow's annotation processor generates for the app's database: its name and version and
 * the adapters of its four tables.
 */
public final class PutevDatabase_Database extends DatabaseDefinition {
  public PutevDatabase_Database(DatabaseHolder holder) {
    // Each adapter is built with the holder so it can reach the Date converter, and it is
    // registered with both this definition and the holder.
    addModelAdapter(new Construction_Table(holder, this), holder);
    addModelAdapter(new Delay_Table(holder, this), holder);
    addModelAdapter(new News_Table(holder, this), holder);
    addModelAdapter(new BorderDelay_Table(holder, this), holder);
  }

  @Override
  public final String getDatabaseName() {
    return "PutevDatabase";
  }

  @Override
  public final int getDatabaseVersion() {
    // Schema changes to the four tables need this number raised for DBFlow to upgrade an installed
    // database.
    return 1;
  }
}
