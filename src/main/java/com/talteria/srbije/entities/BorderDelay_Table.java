/*
 * Maps BorderDelay to the SQLite table `BorderDelay` for DBFlow. It supplies the SQL for create,
 * insert, update and delete, binds model fields to their placeholders, fills models from cursors
 * and exposes typed column properties for queries. The bind methods and SQL strings share one
 * column order (id, country, payStation, delayExit, delayEntrance, trucksExit, trucksEntrance,
 * userId, entryTime), so adding or moving a column means changing all of them together. entryTime
 * is the only converted column: the constructor takes the DateConverter registered for Date, and
 * every write or read of it goes through that converter, with null handled apart.
 */
package com.talteria.srbije.entities;

import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

/**
 * Table opisuje bazu podataka, odnosno strukturu na osnovu koje pravi bazu.
 */
public final class BorderDelay_Table extends ModelAdapter<BorderDelay> {
  /**
   * id; za primarni ključ.
   */
  public static final Property<Integer> id = new Property<Integer>(BorderDelay.class, "id");

  /**
   * country; za naziv države.
   */
  public static final Property<String> country = new Property<String>(BorderDelay.class, "country");

  /**
   * payStation; za naziv naplatne stanice.
   */
  public static final Property<String> payStation = new Property<String>(BorderDelay.class, "payStation");

  /**
   * delayExit; za zadržavanje na izlazu.
   */
  public static final Property<Integer> delayExit = new Property<Integer>(BorderDelay.class, "delayExit");

  /**
   * delayEntrance; za zadržavanje na ulazu.
   */
  public static final Property<Integer> delayEntrance = new Property<Integer>(BorderDelay.class, "delayEntrance");

  /**
   * trucksExit; za broj kamiona na izlazu.
   */
  public static final Property<Integer> trucksExit = new Property<Integer>(BorderDelay.class, "trucksExit");

  /**
   * trucksEntrance; za broj kamiona na ulazu.
   */
  public static final Property<Integer> trucksEntrance = new Property<Integer>(BorderDelay.class, "trucksEntrance");

  /**
   * userId; za id korisnika koji je uneo zadržavanje.
   */
  public static final Property<Integer> userId = new Property<Integer>(BorderDelay.class, "userId");

  /**
   * entryTime; za vreme upisa zadržavanja.
   */
  public static final TypeConvertedProperty<Long, Date> entryTime = new TypeConvertedProperty<Long, Date>(BorderDelay.class, "entryTime", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    // Looks the converter up on the registered adapter at use time, since this static property
    // exists before any adapter instance holds one.
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((BorderDelay_Table) FlowManager.getModelAdapter(modelClass)).global_typeConverterDateConverter;
    }
  });

  /**
   * Listed in the same order as the insert columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, country, payStation, delayExit, delayEntrance, trucksExit, trucksEntrance, userId, entryTime};

  /**
   * Set once in the constructor; every entryTime bind and load depends on it.
   */
  private final DateConverter global_typeConverterDateConverter;

  @Override
  public final void bindToDeleteStatement(DatabaseStatement wrapper, BorderDelay model) {
    // The only placeholder in getDeleteStatementQuery is the id in its WHERE clause.
    wrapper.bindLong(1, model.id);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement wrapper, BorderDelay model, int start) {
    // start shifts all nine indexes so these values can follow other bound arguments; with start 0
    // they fill placeholders 1 to 9 of getCompiledStatementQuery.
    wrapper.bindLong(start + 1, model.id);
    wrapper.bindStringOrNull(start + 2, model.country);
    wrapper.bindStringOrNull(start + 3, model.payStation);
    wrapper.bindLong(start + 4, model.delayExit);
    wrapper.bindLong(start + 5, model.delayEntrance);
    wrapper.bindLong(start + 6, model.trucksExit);
    wrapper.bindLong(start + 7, model.trucksEntrance);
    wrapper.bindLong(start + 8, model.userId);
    Date entryTimeValue = model.entryTime;
    // A null date binds SQL NULL without calling the converter.
    wrapper.bindNumberOrNull(start + 9, entryTimeValue != null ? global_typeConverterDateConverter.getDBValue(entryTimeValue) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement wrapper, BorderDelay model) {
    // Placeholders 1 to 9 are the SET values and 10 is the WHERE id; both take model.id, so id 7
    // binds 7 at 1 and at 10 and the row is updated in place by its current id.
    wrapper.bindLong(1, model.id);
    wrapper.bindStringOrNull(2, model.country);
    wrapper.bindStringOrNull(3, model.payStation);
    wrapper.bindLong(4, model.delayExit);
    wrapper.bindLong(5, model.delayEntrance);
    wrapper.bindLong(6, model.trucksExit);
    wrapper.bindLong(7, model.trucksEntrance);
    wrapper.bindLong(8, model.userId);
    Date entryTimeValue = model.entryTime;
    wrapper.bindNumberOrNull(9, entryTimeValue != null ? global_typeConverterDateConverter.getDBValue(entryTimeValue) : null);
    wrapper.bindLong(10, model.id);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BorderDelay model) {
    // Keys are backtick-quoted column names, matching the SQL strings.
    values.put("`id`", model.id);
    values.put("`country`", model.country);
    values.put("`payStation`", model.payStation);
    values.put("`delayExit`", model.delayExit);
    values.put("`delayEntrance`", model.delayEntrance);
    values.put("`trucksExit`", model.trucksExit);
    values.put("`trucksEntrance`", model.trucksEntrance);
    values.put("`userId`", model.userId);
    Date entryTimeValue = model.entryTime;
    // putNull keeps the column present as NULL instead of leaving it out.
    if (entryTimeValue != null) {
      values.put("`entryTime`", global_typeConverterDateConverter.getDBValue(entryTimeValue));
    } else {
      values.putNull("`entryTime`");
    }
  }

  @Override
  public final boolean exists(BorderDelay model, DatabaseWrapper wrapper) {
    // Counts rows matching the model's id clause and reports whether there are any.
    return SQLite.selectCountOf()
    .from(BorderDelay.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final Class<BorderDelay> getModelClass() {
    return BorderDelay.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BorderDelay model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key is id alone, so the clause is a single equality.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets both id and `id` reach the same case; any other name throws
    // IllegalArgumentException.
    String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`country`": {
        return country;
      }
      case "`payStation`": {
        return payStation;
      }
      case "`delayExit`": {
        return delayExit;
      }
      case "`delayEntrance`": {
        return delayEntrance;
      }
      case "`trucksExit`": {
        return trucksExit;
      }
      case "`trucksEntrance`": {
        return trucksEntrance;
      }
      case "`userId`": {
        return userId;
      }
      case "`entryTime`": {
        return entryTime;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`BorderDelay`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `BorderDelay`(`id`,`country`,`payStation`,`delayExit`,`delayEntrance`,`trucksExit`,`trucksEntrance`,`userId`,`entryTime`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `BorderDelay` SET `id`=?,`country`=?,`payStation`=?,`delayExit`=?,`delayEntrance`=?,`trucksExit`=?,`trucksEntrance`=?,`userId`=?,`entryTime`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BorderDelay` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // PRIMARY KEY(`id`) makes id the only key, and IF NOT EXISTS lets this run against a database
    // that already has the table.
    return "CREATE TABLE IF NOT EXISTS `BorderDelay`(`id` INTEGER, `country` TEXT, `payStation` TEXT, `delayExit` INTEGER, `delayEntrance` INTEGER, `trucksExit` INTEGER, `trucksEntrance` INTEGER, `userId` INTEGER, `entryTime` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BorderDelay model) {
    // Columns are looked up by name, and the OrDefault reads give a default when a column is
    // missing from the cursor or NULL.
    model.id = cursor.getIntOrDefault("id");
    model.country = cursor.getStringOrDefault("country");
    model.payStation = cursor.getStringOrDefault("payStation");
    model.delayExit = cursor.getIntOrDefault("delayExit");
    model.delayEntrance = cursor.getIntOrDefault("delayEntrance");
    model.trucksExit = cursor.getIntOrDefault("trucksExit");
    model.trucksEntrance = cursor.getIntOrDefault("trucksEntrance");
    model.userId = cursor.getIntOrDefault("userId");
    // entryTime is read by index so that a missing column (-1) or NULL reaches the converter as
    // null instead of being read as a long.
    int index_entryTime = cursor.getColumnIndex("entryTime");
    if (index_entryTime != -1 && !cursor.isNull(index_entryTime)) {
      model.entryTime = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_entryTime));
    } else {
      model.entryTime = global_typeConverterDateConverter.getModelValue(null);
    }
  }

  @Override
  public final BorderDelay newInstance() {
    return new BorderDelay();
  }

  public BorderDelay_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Takes the converter the database holder registered for Date and casts it to DateConverter.
    global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
  }
}
