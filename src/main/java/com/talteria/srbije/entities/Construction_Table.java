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
 * Adapter that maps Construction to the `Construction` table. The ten columns appear in one order
 * in the property array, the insert and update binds, the cursor reads and the SQL strings, so a
 * new column must go in at the same position in each.
 */
public final class Construction_Table extends ModelAdapter<Construction> {
  public static final b_2<Integer> id = new b_2<Integer>(Construction.class, "id");

  public static final b_2<Integer> type = new b_2<Integer>(Construction.class, "type");

  /**
   * The date column goes through the Date type converter. The resolver casts the adapter it looks
   * up to Construction_Table, so that lookup has to return this class.
   */
  public static final c_2<Long, java.util.Date> date = new c_2<Long, java.util.Date>(Construction.class, "date", true, 
    new c_2.a_2() {
    @Override
    public final h_2 getTypeConverter(Class<?> table) {
      return ((Construction_Table)FlowManager.e(table)).global_typeConverterDateConverter;
    }
  });

  public static final b_2<String> title = new b_2<String>(Construction.class, "title");

  public static final b_2<String> text = new b_2<String>(Construction.class, "text");

  public static final b_2<String> titleEn = new b_2<String>(Construction.class, "titleEn");

  public static final b_2<String> textEn = new b_2<String>(Construction.class, "textEn");

  public static final b_2<Integer> sign = new b_2<Integer>(Construction.class, "sign");

  public static final b_2<Double> lat = new b_2<Double>(Construction.class, "lat");

  public static final b_2<Double> lng = new b_2<Double>(Construction.class, "lng");

  /**
   * Same order as the CREATE TABLE statement and the insert placeholders.
   */
  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id, type, date, title, text, titleEn, textEn, sign, lat, lng};

  private final f_2 global_typeConverterDateConverter;

  /**
   * Column names are matched in backtick-quoted form. Any name outside the ten columns throws
   * IllegalArgumentException instead of returning null.
   */
  @Override
  public final b_2 getProperty(String columnName) {
    columnName = E2.c_2.m(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`type`": {
        return type;
      }
      case "`date`": {
        return date;
      }
      case "`title`": {
        return title;
      }
      case "`text`": {
        return text;
      }
      case "`titleEn`": {
        return titleEn;
      }
      case "`textEn`": {
        return textEn;
      }
      case "`sign`": {
        return sign;
      }
      case "`lat`": {
        return lat;
      }
      case "`lng`": {
        return lng;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  public Construction_Table(DatabaseHolder databaseDefinition, DatabaseDefinition holderDefinition) {
    super(holderDefinition);
    // The converter is fetched once per adapter, and every date bind and read below uses this
    // instance.
    global_typeConverterDateConverter = (f_2)databaseDefinition.getTypeConverterForClass(java.util.Date.class);
  }

  @Override
  public final Class<Construction> getModelClass() {
    return Construction.class;
  }

  @Override
  public final String getTableName() {
    return "`Construction`";
  }

  @Override
  public final a_2[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Construction newInstance() {
    return new Construction();
  }

  @Override
  public final l_2 getPrimaryConditionClause(Construction model) {
    l_2 clause = l_2.t();
    clause.r(Construction_Table.id.a(model.id));
    return clause;
  }

  @Override
  public final void bindToInsertStatement(L2.g_2 sqLiteStatement, Construction model,
      int start) {
    sqLiteStatement.h(1 + start, model.id);
    sqLiteStatement.h(2 + start, model.type);
    // A null date is bound as null and is never passed to the converter.
    sqLiteStatement.e(3 + start, model.date != null ? global_typeConverterDateConverter.a(model.date) : null);
    sqLiteStatement.d(4 + start, model.title);
    sqLiteStatement.d(5 + start, model.text);
    sqLiteStatement.d(6 + start, model.titleEn);
    sqLiteStatement.d(7 + start, model.textEn);
    sqLiteStatement.h(8 + start, model.sign);
    sqLiteStatement.g(9 + start, model.lat);
    sqLiteStatement.g(10 + start, model.lng);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Construction model) {
    contentValues.put("`id`", model.id);
    contentValues.put("`type`", model.type);
    contentValues.put("`date`", model.date != null ? global_typeConverterDateConverter.a(model.date) : null);
    contentValues.put("`title`", model.title);
    contentValues.put("`text`", model.text);
    contentValues.put("`titleEn`", model.titleEn);
    contentValues.put("`textEn`", model.textEn);
    contentValues.put("`sign`", model.sign);
    contentValues.put("`lat`", model.lat);
    contentValues.put("`lng`", model.lng);
  }

  @Override
  public final void bindToUpdateStatement(L2.g_2 sqLiteStatement, Construction model) {
    sqLiteStatement.h(1, model.id);
    sqLiteStatement.h(2, model.type);
    sqLiteStatement.e(3, model.date != null ? global_typeConverterDateConverter.a(model.date) : null);
    sqLiteStatement.d(4, model.title);
    sqLiteStatement.d(5, model.text);
    sqLiteStatement.d(6, model.titleEn);
    sqLiteStatement.d(7, model.textEn);
    sqLiteStatement.h(8, model.sign);
    sqLiteStatement.g(9, model.lat);
    sqLiteStatement.g(10, model.lng);
    // The eleventh slot fills WHERE `id`=?, so the update finds the row by the id the model holds
    // now. Slots 1 to 10 follow the SET list.
    sqLiteStatement.h(11, model.id);
  }

  @Override
  public final void bindToDeleteStatement(L2.g_2 sqLiteStatement, Construction model) {
    sqLiteStatement.h(1, model.id);
  }

  @Override
  public final void loadFromCursor(i_2 cursor, Construction model) {
    model.id = cursor.k("id");
    model.type = cursor.k("type");
    int index_date = cursor.getColumnIndex("date");
    // A column that is absent (index -1) and a SQL NULL both reach the converter as null.
    if(index_date != -1 && !cursor.isNull(index_date)) {
      model.date = global_typeConverterDateConverter.c(cursor.getLong(index_date));
    } else {
      model.date = global_typeConverterDateConverter.c(null);
    }
    model.title = cursor.v("title");
    model.text = cursor.v("text");
    model.titleEn = cursor.v("titleEn");
    model.textEn = cursor.v("textEn");
    model.sign = cursor.k("sign");
    model.lat = cursor.d("lat");
    model.lng = cursor.d("lng");
  }

  @Override
  public final boolean exists(Construction model, L2.h_2 wrapper) {
    // True when a row with this model's id is present.
    return n_2.b().a(Construction.class).n(getPrimaryConditionClause(model)).d(wrapper);
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Construction`(`id` INTEGER, `type` INTEGER, `date` TEXT, `title` TEXT, `text` TEXT, `titleEn` TEXT, `textEn` TEXT, `sign` INTEGER, `lat` REAL, `lng` REAL, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Construction`(`id`,`type`,`date`,`title`,`text`,`titleEn`,`textEn`,`sign`,`lat`,`lng`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Construction` SET `id`=?,`type`=?,`date`=?,`title`=?,`text`=?,`titleEn`=?,`textEn`=?,`sign`=?,`lat`=?,`lng`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Construction` WHERE `id`=?";
  }
}
