// Stand-in for ActiveAndroid's Model over Android's own SQLite: maps the @Column fields of a
// @Table class (and its superclasses) to a table with an "Id" INTEGER PRIMARY KEY AUTOINCREMENT.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Has no getId, delete, equals or hashCode, which ActiveAndroid's Model provides.
 */
public abstract class Model {

    private static final String ID = "Id";
    private static final Map<Class<?>, List<Field>> columnFields = new ConcurrentHashMap<>();

    /** Row id; null until saved or loaded. Not annotated, so Gson (Expose only) skips it. */
    private Long id;

    /** Inserts the row when there is no id yet, else updates the row with this id; returns the id. */
    public Long save() {
        SQLiteDatabase db = ActiveAndroid.getDatabase(getClass());
        String table = table(getClass());
        ContentValues values = toValues(this);
        if (id == null) {
            id = db.insertWithOnConflict(table, ID, values, SQLiteDatabase.CONFLICT_NONE);
        } else if (values.size() > 0) {
            db.update(table, values, ID + "=?", new String[] {String.valueOf(id)});
        }
        // Sends no content-change notification, unlike ActiveAndroid's save.
        return id;
    }

    /** The row of type's table with this id, or null. */
    public static <T extends Model> T load(Class<T> type, long id) {
        String[] args = {String.valueOf(id)};
        List<T> rows = ActiveAndroid.query(type, ID + "=?", args, null, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    /** The quoted table name from @Table (the class name when absent). */
    static String table(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return quote(table != null ? table.name() : type.getSimpleName());
    }

    static String createTableSql(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(type))
                .append(" (").append(quote(ID)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(type)) {
            Column column = field.getAnnotation(Column.class);
            sql.append(", ").append(quote(columnName(field)))
                    .append(' ').append(sqlType(field.getType()));
            if (column.notNull()) {
                sql.append(" NOT NULL");
            }
            if (column.unique()) {
                sql.append(" UNIQUE");
                if (column.onUniqueConflict() != Column.ConflictAction.NONE) {
                    sql.append(" ON CONFLICT ").append(column.onUniqueConflict().name());
                }
            }
        }
        return sql.append(')').toString();
    }

    static ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        for (Field field : fields(model.getClass())) {
            String key = quote(columnName(field));
            Object value;
            try {
                value = field.get(model);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (value == null) {
                values.putNull(key);
            } else if (value instanceof Float || value instanceof Double) {
                values.put(key, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(key, ((Number) value).longValue());
            } else if (value instanceof Boolean) {
                values.put(key, (Boolean) value ? 1 : 0);
            } else if (value instanceof String) {
                values.put(key, (String) value);
            } else if (value instanceof java.util.Date) {
                values.put(key, ((java.util.Date) value).getTime());
            } else if (value instanceof Model) {
                values.put(key, ((Model) value).id);
            } else {
                throw new IllegalArgumentException("Unsupported column type: " + field);
            }
        }
        return values;
    }

    /**
     * Builds a new instance for every row. ActiveAndroid instead reuses its cached object for an
     * id it has already loaded.
     */
    static <T extends Model> T fromCursor(Class<T> type, Cursor cursor) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            ((Model) model).id = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
            for (Field field : fields(type)) {
                int index = cursor.getColumnIndex(columnName(field));
                if (index >= 0 && !cursor.isNull(index)) {
                    field.set(model, read(field.getType(), cursor, index));
                } else if (index >= 0 && !field.getType().isPrimitive()) {
                    field.set(model, null);
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + type.getName(), e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object read(Class<?> t, Cursor cursor, int index) {
        if (t == Integer.class || t == int.class) {
            return cursor.getInt(index);
        } else if (t == Long.class || t == long.class) {
            return cursor.getLong(index);
        } else if (t == Boolean.class || t == boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (t == Float.class || t == float.class) {
            return cursor.getFloat(index);
        } else if (t == Double.class || t == double.class) {
            return cursor.getDouble(index);
        } else if (t == String.class) {
            return cursor.getString(index);
        } else if (t == java.sql.Date.class) {
            return new java.sql.Date(cursor.getLong(index));
        } else if (t == java.util.Date.class) {
            return new java.util.Date(cursor.getLong(index));
        } else if (Model.class.isAssignableFrom(t)) {
            return load((Class) t, cursor.getLong(index));
        }
        throw new IllegalArgumentException("Unsupported column type: " + t.getName());
    }

    private static String sqlType(Class<?> t) {
        if (t == Float.class || t == float.class || t == Double.class || t == double.class) {
            return "REAL";
        }
        return t == String.class ? "TEXT" : "INTEGER";
    }

    private static String columnName(Field field) {
        String name = field.getAnnotation(Column.class).name();
        return name.isEmpty() ? field.getName() : name;
    }

    /** @Column fields of type and its superclasses up to Model, superclass fields first. */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = columnFields.get(type);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
                List<Field> own = new ArrayList<>();
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(Column.class)) {
                        field.setAccessible(true);
                        own.add(field);
                    }
                }
                fields.addAll(0, own);
            }
            columnFields.put(type, fields);
        }
        return fields;
    }
}
