/*
 * Maps the News entity to the SQLite table `News` through a DBFlow ModelAdapter. Static Property
 * objects name the four columns for queries. The instance methods bind a News to insert, update
 * and delete statements, fill one from a cursor, and build the id condition used by exists. The
 * date column passes through a DateConverter fetched once in the constructor; a null date skips it
 * on writes. The column order id, date, title, text is shared by ALL_COLUMN_PROPERTIES, the insert
 * SQL and the bind positions, so a change to one must be made in all.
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

public final class News_Table extends ModelAdapter<News> {
  /**
   * Holds a Date on the model side and a Long on the database side. Its converter is found through
   * the adapter for the model class rather than created here.
   */
  public static final TypeConvertedProperty<Long, Date> date =
          new TypeConvertedProperty<Long, Date>(com.talteria.srbije.entities.News.class, "date", true,
          new TypeConvertedProperty.TypeConverterGetter() {
            @Override
            public TypeConverter getTypeConverter(
                    Class<?> dbTypeConverterClazz) {
              // The result of FlowManager.getModelAdapter is cast to News_Table to reach the
              // adapter's converter field.
              return ((News_Table)FlowManager
                      .getModelAdapter(dbTypeConverterClazz)).global_typeConverterDateConverter;
            }
          });

  public static final Property<Integer> id = new Property<Integer>(com.talteria.srbije.entities.News.class, "id");

  public static final Property<String> title = new Property<String>(com.talteria.srbije.entities.News.class, "title");

  public static final Property<String> text = new Property<String>(News.class, "text");

  /**
   * Same order as the columns in getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,date,title,text};

  private final DateConverter global_typeConverterDateConverter;

  public News_Table(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The Date converter is looked up once here and cast to DateConverter. A converter of another
    // class registered for Date fails this cast when the adapter is built.
    global_typeConverterDateConverter = (DateConverter)databaseHolder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<News> getModelClass() {
    return News.class;
  }

  @Override
  public final String getCreationQuery() {
    // id is the primary key, and IF NOT EXISTS makes the statement a no-op on an existing table.
    return "CREATE TABLE IF NOT EXISTS `News`(`id` INTEGER, `date` TEXT, `title` TEXT, `text` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getTableName() {
    return "`News`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
                                       News model) {
    // Keys are the backtick-quoted column names, matching the form used in the SQL strings.
    values.put("`id`", model.id);

    Date tempDate = model.date;

    // A null date is stored as SQL NULL without calling the converter; otherwise getDBValue
    // supplies the Long value.
    values.put("`date`", tempDate != null ? global_typeConverterDateConverter.getDBValue(tempDate) : null);

    values.put("`title`", model.title);
    values.put("`text`", model.text);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
                                          News model, int start) {
    // start shifts all four positions. With start 0 the parameters are 1 to 4, in the column order
    // of getCompiledStatementQuery.
    sqLiteStatement.bindLong(1 + start, model.id);

    Date tempDate = model.date;
    sqLiteStatement.bindNumberOrNull(2 + start, tempDate != null ? global_typeConverterDateConverter.getDBValue(tempDate) : null);

    sqLiteStatement.bindStringOrNull(3 + start, model.title);
    sqLiteStatement.bindStringOrNull(4 + start, model.text);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement,
                                          News model) {
    // Positions 1 to 4 set the new values. Position 5 fills the WHERE id with the same model id,
    // so the row is found by the id it already holds and keeps it.
    sqLiteStatement.bindLong(1, model.id);

    Date tempDate = model.date;
    sqLiteStatement.bindNumberOrNull(2, tempDate != null ? global_typeConverterDateConverter.getDBValue(tempDate) : null);

    sqLiteStatement.bindStringOrNull(3, model.title);
    sqLiteStatement.bindStringOrNull(4, model.text);
    sqLiteStatement.bindLong(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement,
                                          News model) {
    // Only parameter of the WHERE clause in getDeleteStatementQuery.
    sqLiteStatement.bindLong(1, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `News`(`id`,`date`,`title`,`text`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `News` SET `id`=?,`date`=?,`title`=?,`text`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `News` WHERE `id`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
                                   News model) {
    model.id = cursor.getIntOrDefault("id");
    int dateIndex = cursor.getColumnIndex("date");
    // A missing date column (index -1) or an SQL NULL passes null to the converter, which then
    // decides the model value.
    if (dateIndex != -1 && !cursor.isNull(dateIndex)) {
      model.date = global_typeConverterDateConverter.getModelValue(Long.valueOf(cursor.getLong(dateIndex)));
    } else {
      model.date = global_typeConverterDateConverter.getModelValue(null);
    }

    model.title = cursor.getStringOrDefault("title");
    model.text = cursor.getStringOrDefault("text");
  }

  @SuppressWarnings("unchecked")
  @Override
  public final boolean exists(News model, DatabaseWrapper wrapper) {
    // Runs a COUNT over News limited by the id clause; hasData reports whether that query yields
    // data.
    return SQLite.selectCountOf().from(News.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(News model) {
    // Only id takes part, so two News with equal id count as the same row for exists, update and
    // delete.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final Property getProperty(String columnName) {
    // The cases match backtick-quoted names after QueryBuilder.quoteIfNeeded. Any other name throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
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
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final News newInstance() {
    // Empty model that the adapter fills, for example through loadFromCursor.
    return new News();
  }
}
