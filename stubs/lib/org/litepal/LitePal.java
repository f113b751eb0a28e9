/*
 * Stand-in for LitePal (not served): keeps each model class in a table of an SQLite database,
 * through Android's own SQLiteDatabase. The table is named after the class, one column a field
 * (long, int, boolean, String), "id" the primary key; values are always bound as parameters.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static SQLiteDatabase database;
    private static final Set<Class<?>> created = new HashSet<>();

    /**
     * LitePal's initialize only keeps the context and opens the database later, under the name its
     * own config gives. This stub opens litepal.db at once, closes the database from any earlier
     * call and forgets which tables it created.
     */
    public static void initialize(Context context) {
        if (database != null) {
            database.close();
        }
        database = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("litepal.db"), null);
        created.clear();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** The row with this id, or null when there is none. */
    public static <T> T find(Class<T> modelClass, long id) {
        List<T> rows = query(modelClass, new String[]{"id=?", String.valueOf(id)});
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static int delete(Class<?> modelClass, long id) {
        return table(modelClass).delete(name(modelClass), "id=?", new String[]{String.valueOf(id)});
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions) {
        String selection = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = table(modelClass).query(name(modelClass), null, selection, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                T model = modelClass.newInstance();
                for (Field field : columns(modelClass)) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> type = field.getType();
                    if (type == long.class) {
                        field.setLong(model, cursor.getLong(index));
                    } else if (type == int.class) {
                        field.setInt(model, cursor.getInt(index));
                    } else if (type == boolean.class) {
                        field.setBoolean(model, cursor.getInt(index) != 0);
                    } else {
                        // Fields other than long, int and boolean are read back as strings, so a
                        // float, double or Date field fails here, whereas LitePal converts those
                        // types.
                        field.set(model, cursor.getString(index));
                    }
                }
                rows.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    public static boolean insert(Object model) {
        ContentValues values = values(model);
        values.remove("id");
        long id = table(model.getClass()).insert(name(model.getClass()), null, values);
        if (id == -1) {
            return false;
        }
        try {
            Field field = model.getClass().getDeclaredField("id");
            field.setAccessible(true);
            field.setLong(model, id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    public static int update(Object model, String[] conditions) {
        ContentValues values = values(model);
        values.remove("id");
        String[] args = Arrays.copyOfRange(conditions, 1, conditions.length);
        return table(model.getClass()).update(name(model.getClass()), values, conditions[0], args);
    }

    private static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else {
                    values.put(field.getName(), value == null ? null : value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static String name(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            Column column = field.getAnnotation(Column.class);
            if (Modifier.isStatic(field.getModifiers()) || (column != null && column.ignore())) {
                continue;
            }
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    /** The database, with the model's table created on first use. */
    private static SQLiteDatabase table(Class<?> modelClass) {
        if (created.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name(modelClass))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                if (!field.getName().equals("id")) {
                    Class<?> type = field.getType();
                    boolean number = type == long.class || type == int.class || type == boolean.class;
                    sql.append(", ").append(field.getName()).append(number ? " INTEGER" : " TEXT");
                }
            }
            database.execSQL(sql.append(")").toString());
        }
        return database;
    }
}
