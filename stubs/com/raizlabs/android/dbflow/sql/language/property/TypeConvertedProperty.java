package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

/**
 * Stand-in for DBFlow's TypeConvertedProperty: a column whose model value (V) is stored through a
 * TypeConverter as T. The getter finds that converter for a model class.
 */
public class TypeConvertedProperty<T, V> extends Property<V> {
    /**
     * Both fields go unused here, so eq binds the raw model value; DBFlow converts it first.
     */
    final boolean convertToDB;
    final TypeConverterGetter getter;

    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        super(table, columnName);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }
}
