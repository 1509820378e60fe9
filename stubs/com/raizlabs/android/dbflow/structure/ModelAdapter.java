package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Stand-in for DBFlow's ModelAdapter: what a generated *_Table knows of its table (SQL, binds,
 * cursor reads), and save, which updates the row with the model's primary key or inserts a new one.
 */
public abstract class ModelAdapter<T> {
    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract IProperty[] getAllColumnProperties();

    public abstract Property getProperty(String columnName);

    public abstract T newInstance();

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract String getCreationQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public boolean save(T model) {
        DatabaseWrapper wrapper = databaseDefinition.getWritableDatabase();
        DatabaseStatement statement;
        boolean saved;
        if (exists(model, wrapper)) {
            statement = wrapper.compileStatement(getUpdateStatementQuery());
            bindToUpdateStatement(statement, model);
            // In this stub, an update that changes no row gives false; DBFlow's save then tries an
            // insert.
            saved = statement.executeUpdateDelete() > 0;
        } else {
            statement = wrapper.compileStatement(getCompiledStatementQuery());
            bindToInsertStatement(statement, model, 0);
            // The new row id is not set back on the model in this stub, unlike DBFlow, which fills
            // the model's autoincrement key with it.
            saved = statement.executeInsert() != -1;
        }
        statement.close();
        return saved;
    }
}
