/*
 * Maps the Construction model to the SQLite table `Construction` for DBFlow. Static Property
 * objects name the ten columns for building queries. The adapter methods turn a model into
 * statement parameters or ContentValues, and turn a cursor row back into a model. Every binding
 * method uses the same column order (id, type, date, title, text, titleEn, textEn, sign, lat,
 * lng), and that order must stay in step with the SQL strings at the end of the class. The date
 * column goes through the DateConverter held by this adapter instance, and rows are keyed by id
 * alone.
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

public final class Construction_Table extends ModelAdapter<Construction> {
  public static final Property<Integer> id = new Property<Integer>(Construction.class, "id");

  public static final Property<Integer> type = new Property<Integer>(Construction.class, "type");

  /**
   * This property finds its converter only when asked: the getter asks FlowManager for the adapter
   * registered for the table class and reads that adapter's converter field, so it works only once
   * this adapter is registered.
   */
  public static final TypeConvertedProperty<Long, java.util.Date> date = new TypeConvertedProperty<Long, java.util.Date>(Construction.class, "date", true, 
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public final TypeConverter getTypeConverter(Class<?> table) {
      return ((Construction_Table)FlowManager.getModelAdapter(table)).global_typeConverterDateConverter;
    }
  });

  public static final Property<String> title = new Property<String>(Construction.class, "title");

  public static final Property<String> text = new Property<String>(Construction.class, "text");

  public static final Property<String> titleEn = new Property<String>(Construction.class, "titleEn");

  public static final Property<String> textEn = new Property<String>(Construction.class, "textEn");

  public static final Property<Integer> sign = new Property<Integer>(Construction.class, "sign");

  public static final Property<Double> lat = new Property<Double>(Construction.class, "lat");

  public static final Property<Double> lng = new Property<Double>(Construction.class, "lng");

  /**
   * The order here matches the INSERT and UPDATE strings below, and getAllColumnProperties returns
   * this same array instance.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, type, date, title, text, titleEn, textEn, sign, lat, lng};

  private final DateConverter global_typeConverterDateConverter;

  @Override
  public final Property getProperty(String columnName) {
    // Column names are accepted with or without backticks: quoteIfNeeded turns "lat" into "`lat`",
    // which matches a case below, while an unknown name such as "latitude" falls to the default
    // and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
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
    // The converter for java.util.Date is looked up on the first argument and cast to
    // DateConverter; the cast throws if a different converter class is registered for Date.
    global_typeConverterDateConverter = (DateConverter)databaseDefinition.getTypeConverterForClass(java.util.Date.class);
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
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Construction newInstance() {
    return new Construction();
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Construction model) {
    // The primary key is id alone, so exists finds a row only by model.id, and the UPDATE and
    // DELETE strings match only on id.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(Construction_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Construction model,
      int start) {
    // Slots are offset by start, so with start 0 id lands in slot 1 and lng in slot 10, matching
    // the ten placeholders of getCompiledStatementQuery; a nonzero start shifts all ten together.
    sqLiteStatement.bindLong(1 + start, model.id);
    sqLiteStatement.bindLong(2 + start, model.type);
    // A null date binds SQL NULL; otherwise the converter turns the Date into a number before it
    // is bound.
    sqLiteStatement.bindNumberOrNull(3 + start, model.date != null ? global_typeConverterDateConverter.getDBValue(model.date) : null);
    sqLiteStatement.bindStringOrNull(4 + start, model.title);
    sqLiteStatement.bindStringOrNull(5 + start, model.text);
    sqLiteStatement.bindStringOrNull(6 + start, model.titleEn);
    sqLiteStatement.bindStringOrNull(7 + start, model.textEn);
    sqLiteStatement.bindLong(8 + start, model.sign);
    sqLiteStatement.bindDouble(9 + start, model.lat);
    sqLiteStatement.bindDouble(10 + start, model.lng);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Construction model) {
    // Keys carry backticks to match the quoted column names used in the SQL strings.
    contentValues.put("`id`", model.id);
    contentValues.put("`type`", model.type);
    contentValues.put("`date`", model.date != null ? global_typeConverterDateConverter.getDBValue(model.date) : null);
    contentValues.put("`title`", model.title);
    contentValues.put("`text`", model.text);
    contentValues.put("`titleEn`", model.titleEn);
    contentValues.put("`textEn`", model.textEn);
    contentValues.put("`sign`", model.sign);
    contentValues.put("`lat`", model.lat);
    contentValues.put("`lng`", model.lng);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, Construction model) {
    // Slots 1 to 10 fill the SET list and slot 11 fills WHERE `id`=?, both from model.id, so an
    // update always targets the row whose id the model holds now.
    sqLiteStatement.bindLong(1, model.id);
    sqLiteStatement.bindLong(2, model.type);
    sqLiteStatement.bindNumberOrNull(3, model.date != null ? global_typeConverterDateConverter.getDBValue(model.date) : null);
    sqLiteStatement.bindStringOrNull(4, model.title);
    sqLiteStatement.bindStringOrNull(5, model.text);
    sqLiteStatement.bindStringOrNull(6, model.titleEn);
    sqLiteStatement.bindStringOrNull(7, model.textEn);
    sqLiteStatement.bindLong(8, model.sign);
    sqLiteStatement.bindDouble(9, model.lat);
    sqLiteStatement.bindDouble(10, model.lng);
    sqLiteStatement.bindLong(11, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, Construction model) {
    sqLiteStatement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Construction model) {
    // The OrDefault readers give a default value, not an exception, when a column is missing from
    // the cursor or holds NULL.
    model.id = cursor.getIntOrDefault("id");
    model.type = cursor.getIntOrDefault("type");
    // Date is read by index so that a missing column (index -1) or a SQL NULL is caught before
    // getLong is called.
    int index_date = cursor.getColumnIndex("date");
    if(index_date != -1 && !cursor.isNull(index_date)) {
      model.date = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_date));
    } else {
      // The null case still assigns through the converter, so the field is always overwritten and
      // never keeps an earlier value.
      model.date = global_typeConverterDateConverter.getModelValue(null);
    }
    model.title = cursor.getStringOrDefault("title");
    model.text = cursor.getStringOrDefault("text");
    model.titleEn = cursor.getStringOrDefault("titleEn");
    model.textEn = cursor.getStringOrDefault("textEn");
    model.sign = cursor.getIntOrDefault("sign");
    model.lat = cursor.getDoubleOrDefault("lat");
    model.lng = cursor.getDoubleOrDefault("lng");
  }

  @Override
  public final boolean exists(Construction model, DatabaseWrapper wrapper) {
    // Runs a count query limited to the id clause on the given wrapper to tell whether a row with
    // model.id is present.
    return SQLite.selectCountOf().from(Construction.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes running the creation again a no-op, and id is the single-column primary
    // key.
    return "CREATE TABLE IF NOT EXISTS `Construction`(`id` INTEGER, `type` INTEGER, `date` TEXT, `title` TEXT, `text` TEXT, `titleEn` TEXT, `textEn` TEXT, `sign` INTEGER, `lat` REAL, `lng` REAL, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Construction`(`id`,`type`,`date`,`title`,`text`,`titleEn`,`textEn`,`sign`,`lat`,`lng`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The trailing WHERE `id`=? is the eleventh placeholder, which bindToUpdateStatement binds.
    return "UPDATE `Construction` SET `id`=?,`type`=?,`date`=?,`title`=?,`text`=?,`titleEn`=?,`textEn`=?,`sign`=?,`lat`=?,`lng`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Its one placeholder is bound with model.id by bindToDeleteStatement.
    return "DELETE FROM `Construction` WHERE `id`=?";
  }
}
