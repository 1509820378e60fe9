package com.talteria.srbije.entities;

import B2.f_2;
import B2.h_2;

import F2.l_2;
import F2.n_2;

import G2.a_2;
import G2.b_2;
import G2.c_2;

import L2.i_2;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

/**
 * Adapter that maps Delay to the `Delay` table. The seven columns appear in one order in the
 * property array, the binds and the SQL strings, so a new column must go in at the same position
 * in each.
 */
public final class Delay_Table extends ModelAdapter<Delay> {
  public static final b_2<Integer> id = new b_2<Integer>(Delay.class, "id");

  public static final b_2<Integer> sectorId = new b_2<Integer>(Delay.class, "sectorId");

  public static final b_2<String> payStation = new b_2<String>(Delay.class, "payStation");

  public static final b_2<Integer> delayTop = new b_2<Integer>(Delay.class, "delayTop");

  public static final b_2<Integer> delayBottom = new b_2<Integer>(Delay.class, "delayBottom");

  public static final b_2<Integer> userId = new b_2<Integer>(Delay.class, "userId");

  /**
   * Same resolver pattern as the date column in Construction_Table, except that it casts to
   * Delay_Table.
   */
  public static final c_2<Long, java.util.Date> entryTime = new c_2<Long, java.util.Date>(Delay.class, "entryTime", true, 
    new c_2.a_2() {
    @Override
    public final h_2 getTypeConverter(Class<?> table) {
      return ((Delay_Table)FlowManager.e(table)).global_typeConverterDateConverter;
    }
  });

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id, sectorId, payStation, delayTop, delayBottom, userId, entryTime};

  private final f_2 global_typeConverterDateConverter;

  @Override
  public final b_2 getProperty(String columnName) {
    // Only the seven backtick-quoted column names are accepted. Any other name throws
    // IllegalArgumentException.
    columnName = E2.c_2.m(columnName);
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
    // One converter instance serves every entryTime bind and read.
    global_typeConverterDateConverter = (f_2)databaseDefinition.getTypeConverterForClass(java.util.Date.class);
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
  public final a_2[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Delay newInstance() {
    return new Delay();
  }

  @Override
  public final l_2 getPrimaryConditionClause(Delay model) {
    l_2 clause = l_2.t();
    clause.r(Delay_Table.id.a(model.id));
    return clause;
  }

  @Override
  public final void bindToInsertStatement(L2.g_2 sqLiteStatement, Delay model,
      int start) {
    sqLiteStatement.h(1 + start, model.id);
    sqLiteStatement.h(2 + start, model.sectorId);
    sqLiteStatement.d(3 + start, model.payStation);
    sqLiteStatement.h(4 + start, model.delayTop);
    sqLiteStatement.h(5 + start, model.delayBottom);
    sqLiteStatement.h(6 + start, model.userId);
    // A null entryTime is bound as null and is never passed to the converter.
    sqLiteStatement.e(7 + start, model.entryTime != null ? global_typeConverterDateConverter.a(model.entryTime) : null);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Delay model) {
    contentValues.put("`id`", model.id);
    contentValues.put("`sectorId`", model.sectorId);
    contentValues.put("`payStation`", model.payStation);
    contentValues.put("`delayTop`", model.delayTop);
    contentValues.put("`delayBottom`", model.delayBottom);
    contentValues.put("`userId`", model.userId);
    contentValues.put("`entryTime`", model.entryTime != null ? global_typeConverterDateConverter.a(model.entryTime) : null);
  }

  @Override
  public final void bindToUpdateStatement(L2.g_2 sqLiteStatement, Delay model) {
    sqLiteStatement.h(1, model.id);
    sqLiteStatement.h(2, model.sectorId);
    sqLiteStatement.d(3, model.payStation);
    sqLiteStatement.h(4, model.delayTop);
    sqLiteStatement.h(5, model.delayBottom);
    sqLiteStatement.h(6, model.userId);
    sqLiteStatement.e(7, model.entryTime != null ? global_typeConverterDateConverter.a(model.entryTime) : null);
    // Slot 8 fills WHERE `id`=?, so the update targets the row keyed by the id the model holds
    // now.
    sqLiteStatement.h(8, model.id);
  }

  @Override
  public final void bindToDeleteStatement(L2.g_2 sqLiteStatement, Delay model) {
    sqLiteStatement.h(1, model.id);
  }

  @Override
  public final void loadFromCursor(i_2 cursor, Delay model) {
    model.id = cursor.k("id");
    model.sectorId = cursor.k("sectorId");
    model.payStation = cursor.v("payStation");
    model.delayTop = cursor.k("delayTop");
    model.delayBottom = cursor.k("delayBottom");
    model.userId = cursor.k("userId");
    int index_entryTime = cursor.getColumnIndex("entryTime");
    // A column that is absent (index -1) and a SQL NULL both reach the converter as null.
    if(index_entryTime != -1 && !cursor.isNull(index_entryTime)) {
      model.entryTime = global_typeConverterDateConverter.c(cursor.getLong(index_entryTime));
    } else {
      model.entryTime = global_typeConverterDateConverter.c(null);
    }
  }

  @Override
  public final boolean exists(Delay model, L2.h_2 wrapper) {
    return n_2.b().a(Delay.class).n(getPrimaryConditionClause(model)).d(wrapper);
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Delay`(`id` INTEGER, `sectorId` INTEGER, `payStation` TEXT, `delayTop` INTEGER, `delayBottom` INTEGER, `userId` INTEGER, `entryTime` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Delay`(`id`,`sectorId`,`payStation`,`delayTop`,`delayBottom`,`userId`,`entryTime`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Delay` SET `id`=?,`sectorId`=?,`payStation`=?,`delayTop`=?,`delayBottom`=?,`userId`=?,`entryTime`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Delay` WHERE `id`=?";
  }
}
