/*
 * Maps plain objects to and from SQLite rows by reflection, and serves as the base that concrete
 * DAOs extend with their own save, update and delete logic. fillPrimitives turns an object's
 * fields into ContentValues keyed by field name. assembleDTO goes the other way: it builds an
 * instance and fills each field whose name matches a cursor column, reading every value through
 * getValue. Both directions use the same set of supported types, and enums are written and read
 * back by their constant name. The constructor calls injectComponents, so a subclass must fill
 * databaseUtils there.
 */
package de.evtalor.mobile.android.db.dao.base;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.evtalor.mobile.android.db.DatabaseUtils;
import de.evtalor.mobile.android.db.PersistencyException;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Saves data objects to database
 */
@SuppressWarnings({"WeakerAccess", "RawUseOfParameterizedType", "unchecked", "CheckResult"})
public abstract class BaseEgymDao<T> implements Serializable {

    // Assigned by BaseEgymDao_MembersInjector, which is normally called from a subclass's
    // injectComponents.
    @Inject
    protected DatabaseUtils databaseUtils;

    public BaseEgymDao() {
        // This runs before the subclass constructor body and field initializers, so an override
        // must not rely on subclass fields that those would set.
        injectComponents();
    }

    protected abstract void injectComponents();

    protected abstract T saveOrUpdate(T dto) throws PersistencyException;

    // Empty by default, so calling it on a subclass that does not override it deletes nothing and
    // throws nothing.
    protected void delete(SQLiteDatabase database, Long id) throws PersistencyException {
    }

    protected void delete(Long id) throws PersistencyException {
    }

    // Only fields declared on the object's own runtime class are read, not inherited ones, and
    // each field name becomes the column key. Static fields, null values and fields of other types
    // are left out rather than written as NULL. For example, an object with long id = 5, String
    // name = null and a List field yields just {id=5}.
    public static ContentValues fillPrimitives(Object dto) throws IllegalAccessException {
        ContentValues contentValues = new ContentValues();
        for (Field field : dto.getClass().getDeclaredFields()) {
            // Lets private and package-private fields be read.
            field.setAccessible(true);
            Object value = field.get(dto);
            if (Modifier.isStatic(field.getModifiers()) || value == null) {
                continue;
            }
            Class<?> fieldType = field.getType();
            String fieldName = field.getName();

            if (fieldType.equals(long.class) || fieldType.equals(Long.class)) {
                contentValues.put(fieldName, (Long) value);
            }

            if (fieldType.equals(int.class) || fieldType.equals(Integer.class)) {
                contentValues.put(fieldName, (Integer) value);
            }

            if (fieldType.equals(float.class) || fieldType.equals(Float.class)) {
                contentValues.put(fieldName, (Float) value);
            }

            if (fieldType.equals(double.class) || fieldType.equals(Double.class)) {
                contentValues.put(fieldName, (Double) value);
            }

            if (fieldType.equals(short.class) || fieldType.equals(Short.class)) {
                contentValues.put(fieldName, (Short) value);
            }

            if (fieldType.equals(byte.class) || fieldType.equals(Byte.class)) {
                contentValues.put(fieldName, (Byte) value);
            }

            if (fieldType.equals(byte[].class) || fieldType.equals(Byte[].class)) {
                contentValues.put(fieldName, (byte[]) value);
            }

            if (fieldType.equals(boolean.class) || fieldType.equals(Boolean.class)) {
                contentValues.put(fieldName, (Boolean) value);
            }

            if (fieldType.equals(String.class)) {
                contentValues.put(fieldName, (String) value);
            }

            // Storing name() lets getValue rebuild the constant with Enum.valueOf.
            if (fieldType.isEnum()) {
                Enum enumValue = (Enum) value;
                contentValues.put(fieldName, enumValue.name());
            }
        }
        return contentValues;
    }

    // The binding class needs a no-argument constructor of any visibility. Columns with no
    // matching field, and matches that are static, are skipped. A NULL column leaves the field at
    // the value the constructor gave it. Unlike fillPrimitives, matching fields are also searched
    // for in superclasses.
    @NonNull
    protected <T> T assembleDTO(Cursor cursor, Class<T> bindingClass)
            throws InstantiationException, IllegalAccessException, NoSuchFieldException, ClassNotFoundException,
            NoSuchMethodException, InvocationTargetException {
        Constructor<T> bindingClassConstructor = bindingClass.getDeclaredConstructor();
        bindingClassConstructor.setAccessible(true);
        T bindingObject = bindingClassConstructor.newInstance();
        // The object is constructed, populate its fields with data from Cursor
        for (String columnName : cursor.getColumnNames()) {
            Field bindedField = null;
            try {
                // A NoSuchFieldException here only means no class in the hierarchy declares this
                // column name.
                bindedField = findField(bindingClass, columnName);
            } catch (NoSuchFieldException ignored) {

            }
            if (bindedField != null) {
                if (!Modifier.isStatic(bindedField.getModifiers())) {
                    bindedField.setAccessible(true);
                    Object value = getValue(cursor, false, columnName, bindedField.getType());
                    if (value != null) {
                        bindedField.set(bindingObject, value);
                    }
                }
            }
        }
        return bindingObject;
    }

    // Walks up the superclass chain one class at a time. Once the chain runs out, the exception
    // from the last class checked is rethrown.
    private Field findField(Class<?> bindingClass, String fieldName) throws NoSuchFieldException {
        Field field;
        try {
            field = bindingClass.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            Class<?> superclass = bindingClass.getSuperclass();
            if (superclass != null) {
                field = findField(superclass, fieldName);
            } else {
                throw e;
            }
        }
        return field;
    }

    // Reads the cursor's current row, or its first row if moveToFirst is true. It returns null
    // when the cursor is past the last row, for example on an empty result, or when the column is
    // NULL. A missing column throws IllegalArgumentException from getColumnIndexOrThrow.
    @Nullable
    protected <T> T getValue(Cursor cursor, boolean moveToFirst, String columnName, Class<T> fieldType) throws InstantiationException, IllegalAccessException {
        if (moveToFirst) {
            cursor.moveToFirst();
        }
        if (!cursor.isAfterLast()) {
            if (cursor.isNull(cursor.getColumnIndexOrThrow(columnName))) {
                return null;
            }
            if (fieldType.equals(Long.class) || fieldType.equals(long.class)) {
                return (T) Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(columnName)));
            }
            if (fieldType.equals(Integer.class) || fieldType.equals(int.class)) {
                return (T) Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(columnName)));
            }
            if (fieldType.equals(byte[].class) || fieldType.equals(Byte[].class)) {
                return (T) cursor.getBlob(cursor.getColumnIndexOrThrow(columnName));
            }
            if (fieldType.equals(Double.class) || fieldType.equals(double.class)) {
                return (T) Double.valueOf(cursor.getDouble(cursor.getColumnIndexOrThrow(columnName)));
            }
            if (fieldType.equals(Float.class) || fieldType.equals(float.class)) {
                return (T) Float.valueOf(cursor.getFloat(cursor.getColumnIndexOrThrow(columnName)));
            }
            if (fieldType.equals(Short.class) || fieldType.equals(short.class)) {
                return (T) Short.valueOf(cursor.getShort(cursor.getColumnIndexOrThrow(columnName)));
            }
            if (fieldType.equals(Boolean.class) || fieldType.equals(boolean.class)) {
                // Booleans are stored as integers, so 0 reads as false and any other value, such
                // as 1 or 2, reads as true.
                return (T) Boolean.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(columnName)) != 0);
            }
            if (fieldType.equals(String.class)) {
                return (T) cursor.getString(cursor.getColumnIndexOrThrow(columnName));
            }
            if (fieldType.isEnum()) {
                String stringValue = cursor.getString(cursor.getColumnIndexOrThrow(columnName));
                // A stored text that matches no constant makes Enum.valueOf throw
                // IllegalArgumentException.
                return (T) Enum.valueOf((Class) fieldType, stringValue);
            }
            // Any type not handled above, such as char, ends here and is both logged and thrown.
            Timber.e("Error reading database value. Not supported type was passed: " + " %s", fieldType);
            throw new IllegalArgumentException("Error reading database value. Not supported type was passed: " + fieldType);
        } else {
            return null;
        }
    }
}
