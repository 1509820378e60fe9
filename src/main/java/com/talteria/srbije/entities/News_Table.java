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
 * DBFlow adapter for News. The column order id, date, title, text is shared by the insert query,
 * every bind method and ALL_COLUMN_PROPERTIES, so keep them in step.
 */
public final class News_Table extends ModelAdapter<News> {
  public static final c_2<Long, Date> date =
          new c_2<Long, Date>(com.talteria.srbije.entities.News.class, "date", true,
          new c_2.a_2() {
            @Override
            public h_2 getTypeConverter(
                    Class<?> dbTypeConverterClazz) {
              // The result of FlowManager.e is cast to News_Table to reach the adapter's converter
              // field.
              return ((News_Table)FlowManager
                      .e(dbTypeConverterClazz)).global_typeConverterDateConverter;
            }
          });

  public static final b_2<Integer> id = new b_2<Integer>(com.talteria.srbije.entities.News.class, "id");

  public static final b_2<String> title = new b_2<String>(com.talteria.srbije.entities.News.class, "title");

  public static final b_2<String> text = new b_2<String>(News.class, "text");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id,date,title,text};

  private final f_2 global_typeConverterDateConverter;

  public News_Table(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The Date converter is looked up once here and cast to f_2. A converter of another class
    // registered for Date fails this cast when the adapter is built.
    global_typeConverterDateConverter = (f_2)databaseHolder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<News> getModelClass() {
    return News.class;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `News`(`id` INTEGER, `date` TEXT, `title` TEXT, `text` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getTableName() {
    return "`News`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
                                       News model) {
    values.put("`id`", model.id);

    Date tempDate = model.date;

    // A null date is stored as SQL NULL without calling the converter.
    values.put("`date`", tempDate != null ? global_typeConverterDateConverter.a(tempDate) : null);

    values.put("`title`", model.title);
    values.put("`text`", model.text);
  }

  @Override
  public final void bindToInsertStatement(L2.g_2 sqLiteStatement,
                                          News model, int start) {
    // Indexes run from 1 + start to 4 + start. With start 0 they match the four placeholders of
    // getCompiledStatementQuery.
    sqLiteStatement.h(1 + start, model.id);

    Date tempDate = model.date;
    sqLiteStatement.e(2 + start, tempDate != null ? global_typeConverterDateConverter.a(tempDate) : null);

    sqLiteStatement.d(3 + start, model.title);
    sqLiteStatement.d(4 + start, model.text);
  }

  @Override
  public final void bindToUpdateStatement(L2.g_2 sqLiteStatement,
                                          News model) {
    sqLiteStatement.h(1, model.id);

    Date tempDate = model.date;
    sqLiteStatement.e(2, tempDate != null ? global_typeConverterDateConverter.a(tempDate) : null);

    sqLiteStatement.d(3, model.title);
    sqLiteStatement.d(4, model.text);
    // Index 5 is the WHERE placeholder. Both it and the SET id take model.id, so an update never
    // changes a row's id.
    sqLiteStatement.h(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(L2.g_2 sqLiteStatement,
                                          News model) {
    sqLiteStatement.h(1, model.id);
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
  public final void loadFromCursor(i_2 cursor,
                                   News model) {
    model.id = cursor.k("id");
    // A missing column (index -1) or SQL NULL goes through the converter's null path instead of
    // reading a long.
    int dateIndex = cursor.getColumnIndex("date");
    if (dateIndex != -1 && !cursor.isNull(dateIndex)) {
      model.date = global_typeConverterDateConverter.c(Long.valueOf(cursor.getLong(dateIndex)));
    } else {
      model.date = global_typeConverterDateConverter.c(null);
    }

    model.title = cursor.v("title");
    model.text = cursor.v("text");
  }

  @SuppressWarnings("unchecked")
  @Override
  public final boolean exists(News model, L2.h_2 wrapper) {
    return n_2.b().a(News.class).n(getPrimaryConditionClause(model)).d(wrapper);
  }

  /**
   * The primary key is id alone, matching PRIMARY KEY(`id`) in the creation query.
   */
  @Override
  public final l_2 getPrimaryConditionClause(News model) {
    l_2 clause = l_2.t();
    clause.r(id.a(model.id));
    return clause;
  }

  @Override
  public final b_2 getProperty(String columnName) {
    // The cases match backtick-quoted names after E2.c_2.m. Any other name throws
    // IllegalArgumentException.
    columnName = E2.c_2.m(columnName);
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
  public final a_2[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final News newInstance() {
    return new News();
  }
}
