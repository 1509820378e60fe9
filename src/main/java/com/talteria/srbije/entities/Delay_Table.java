/*
 * Maps the Delay model to the SQLite table `Delay` for DBFlow. Static Property objects name the
 * seven columns. The adapter binds a model to INSERT, UPDATE and DELETE parameters or
 * ContentValues, and loads it back from a cursor. Every binding method and SQL string uses the
 * column order id, sectorId, payStation, delayTop, delayBottom, userId, entryTime, and entryTime
 * is the only column that passes through the DateConverter. Rows are keyed by id alone.
 */
package com.talteria.srbije.entities;

import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;

import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

public final class Delay_Table extends ModelAdapter<Delay> {
  public static final Property<Integer> id = new Property<Integer>(Delay.class, "id");

  public static final Property<Integer> sectorId = new Property<Integer>(Delay.class, "sectorId");

  public static final Property<String> payStation = new Property<String>(Delay.class, "payStation");

  public static final Property<Integer> delayTop = new Property<Integer>(Delay.class, "delayTop");

  public static final Property<Integer> delayBottom = new Property<Integer>(Delay.class, "delayBottom");

  public static final Property<Integer> userId = new Property<Integer>(Delay.class, "userId");

  /**
   * The getter looks up the adapter registered for the table class through FlowManager and reads
   * its converter field, so the property can convert only after this adapter is registered.
   */
  public static final TypeConvertedProperty<Long, java.util.Date> entryTime = new TypeConvertedProperty<Long, java.util.Date>(Delay.class, "entryTime", true, 
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public final TypeConverter getTypeConverter(Class<?> table) {
      return ((Delay_Table)FlowManager.getModelAdapter(table)).global_typeConverterDateConverter;
    }
  });

  /**
   * The order here matches the placeholders of the INSERT and UPDATE strings below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, sectorId, payStation, delayTop, delayBottom, userId, entryTime};

  private final DateConverter global_typeConverterDateConverter;

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded turns "userId" into "`userId`" so it matches a case below, and any name not
    // listed reaches the default and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`sectorId`": {
        return sectorId;
      }
      case "`payStation`": {
        return payStation;
      }
      case "`delayTop`": {
        return delayTop;
      }
      case "`delayBottom`": {
        return delayBottom;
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

  public Delay_Table(DatabaseHolder databaseDefinition, DatabaseDefinition holderDefinition) {
    super(holderDefinition);
    // The Date converter from the first argument is cast to DateConverter, which throws if another
    // converter class is registered for Date.
    global_typeConverterDateConverter = (DateConverter)databaseDefinition.getTypeConverterForClass(java.util.Date.class);
  }

  @Override
  public final Class<Delay> getModelClass() {
    return Delay.class;
  }

  @Override
  public final String getTableName() {
    return "`Delay`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Delay newInstance() {
    return new Delay();
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Delay model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only id forms the clause, so exists, update and delete all locate a Delay by model.id.
    clause.and(Delay_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Delay model,
      int start) {
    // With start 0, id goes to slot 1 and entryTime to slot 7; a nonzero start shifts all seven so
    // the values can follow earlier parameters.
    sqLiteStatement.bindLong(1 + start, model.id);
    sqLiteStatement.bindLong(2 + start, model.sectorId);
    sqLiteStatement.bindStringOrNull(3 + start, model.payStation);
    sqLiteStatement.bindLong(4 + start, model.delayTop);
    sqLiteStatement.bindLong(5 + start, model.delayBottom);
    sqLiteStatement.bindLong(6 + start, model.userId);
    // A null entryTime binds SQL NULL; otherwise the converter turns the Date into a number.
    sqLiteStatement.bindNumberOrNull(7 + start, model.entryTime != null ? global_typeConverterDateConverter.getDBValue(model.entryTime) : null);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Delay model) {
    contentValues.put("`id`", model.id);
    contentValues.put("`sectorId`", model.sectorId);
    contentValues.put("`payStation`", model.payStation);
    contentValues.put("`delayTop`", model.delayTop);
    contentValues.put("`delayBottom`", model.delayBottom);
    contentValues.put("`userId`", model.userId);
    // A null entryTime is stored as a null value under the `entryTime` key rather than being left
    // out.
    contentValues.put("`entryTime`", model.entryTime != null ? global_typeConverterDateConverter.getDBValue(model.entryTime) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, Delay model) {
    // Slots 1 to 7 fill the SET list and slot 8 fills WHERE `id`=?, both from model.id, so the row
    // updated is the one whose id the model holds now.
    sqLiteStatement.bindLong(1, model.id);
    sqLiteStatement.bindLong(2, model.sectorId);
    sqLiteStatement.bindStringOrNull(3, model.payStation);
    sqLiteStatement.bindLong(4, model.delayTop);
    sqLiteStatement.bindLong(5, model.delayBottom);
    sqLiteStatement.bindLong(6, model.userId);
    sqLiteStatement.bindNumberOrNull(7, model.entryTime != null ? global_typeConverterDateConverter.getDBValue(model.entryTime) : null);
    sqLiteStatement.bindLong(8, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, Delay model) {
    sqLiteStatement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Delay model) {
    // The OrDefault readers fall back to a default value instead of throwing when a column is
    // absent or NULL.
    model.id = cursor.getIntOrDefault("id");
    model.sectorId = cursor.getIntOrDefault("sectorId");
    model.payStation = cursor.getStringOrDefault("payStation");
    model.delayTop = cursor.getIntOrDefault("delayTop");
    model.delayBottom = cursor.getIntOrDefault("delayBottom");
    model.userId = cursor.getIntOrDefault("userId");
    // The index lookup guards both a missing column (-1) and a SQL NULL before getLong is called.
    int index_entryTime = cursor.getColumnIndex("entryTime");
    if(index_entryTime != -1 && !cursor.isNull(index_entryTime)) {
      model.entryTime = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_entryTime));
    } else {
      // The null case still assigns through the converter, so entryTime never keeps a value from
      // an earlier load.
      model.entryTime = global_typeConverterDateConverter.getModelValue(null);
    }
  }

  @Override
  public final boolean exists(Delay model, DatabaseWrapper wrapper) {
    // Uses a count query limited to the id clause on the given wrapper to tell whether a row with
    // model.id is present.
    return SQLite.selectCountOf().from(Delay.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes a repeated creation harmless, and id is the single-column primary key.
    return "CREATE TABLE IF NOT EXISTS `Delay`(`id` INTEGER, `sectorId` INTEGER, `payStation` TEXT, `delayTop` INTEGER, `delayBottom` INTEGER, `userId` INTEGER, `entryTime` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The seven placeholders take their values in the order bindToInsertStatement binds them.
    return "INSERT INTO `Delay`(`id`,`sectorId`,`payStation`,`delayTop`,`delayBottom`,`userId`,`entryTime`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Delay` SET `id`=?,`sectorId`=?,`payStation`=?,`delayTop`=?,`delayBottom`=?,`userId`=?,`entryTime`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // The single placeholder is bound with model.id by bindToDeleteStatement.
    return "DELETE FROM `Delay` WHERE `id`=?";
  }
}
