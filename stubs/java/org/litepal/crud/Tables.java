/* Part of the LitePal ORM stand-in: opens the app's SQLite database, creates a model's table on
 * first use and maps model fields to columns by reflection. A field named id (any case) of an
 * integer type is the row id column. */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Tables {
    static final String ID = "id";
    private static final String DB_NAME = "litepal.db";

    private static Tables instance;

    private final SQLiteOpenHelper helper;
    private final Set<Class<?>> created = new HashSet<Class<?>>();
    private final Map<Class<?>, List<Field>> fields = new HashMap<Class<?>, List<Field>>();

    private Tables(Context context) {
        // The database here is always litepal.db at version 1, with empty onCreate and onUpgrade.
        // LitePal instead takes the name, version and mapped classes from litepal.xml and alters
        // its tables when the version rises. In this stub a table is created on the first use of
        // its class and then keeps its columns, so a field added to a model later has no column
        // and the insert in save() fails.
        helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    static synchronized Tables get() {
        if (instance == null) {
            instance = new Tables(currentApplication());
        }
        return instance;
    }

    /** The running application; the code starts no explicit database set-up. */
    private static Context currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Context) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application context for the database", e);
        }
    }

    static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    private static boolean isId(Field field) {
        Class<?> type = field.getType();
        return field.getName().equalsIgnoreCase(ID) && (type == int.class || type == long.class
                || type == Integer.class || type == Long.class);
    }

    private static String columnType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == int.class || type == long.class || type == short.class || type == byte.class
                || type == boolean.class || type == Integer.class || type == Long.class
                || type == Short.class || type == Byte.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        // Fields of any other type, java.util.Date included, get no column in this stub, so they
        // are neither saved nor read back, whereas LitePal stores Date fields.
        return null;
    }

    /** The stored fields of the model, the id field included, from its class up to DataSupport. */
    private synchronized List<Field> fieldsOf(Class<?> modelClass) {
        List<Field> list = fields.get(modelClass);
        if (list == null) {
            list = new ArrayList<Field>();
            for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                            || columnType(field.getType()) == null) {
                        continue;
                    }
                    field.setAccessible(true);
                    list.add(field);
                }
            }
            fields.put(modelClass, list);
        }
        return list;
    }

    /** The database, with the model's table created if this is its first use. */
    synchronized SQLiteDatabase tableFor(Class<?> modelClass) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!created.contains(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(tableName(modelClass)).append(" (").append(ID)
                    .append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fieldsOf(modelClass)) {
                if (!isId(field)) {
                    sql.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
                }
            }
            db.execSQL(sql.append(')').toString());
            created.add(modelClass);
        }
        return db;
    }

    ContentValues toValues(DataSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fieldsOf(model.getClass())) {
                if (isId(field)) {
                    continue;
                }
                Object value = field.get(model);
                String column = field.getName();
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Number) {
                    if (value instanceof Float || value instanceof Double) {
                        values.put(column, ((Number) value).doubleValue());
                    } else {
                        values.put(column, ((Number) value).longValue());
                    }
                } else {
                    values.put(column, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Records the row id on the object and in its id field, if it has one. */
    void setId(DataSupport model, long id) {
        model.assignBaseObjId(id);
        try {
            for (Field field : fieldsOf(model.getClass())) {
                if (isId(field)) {
                    setNumber(field, model, id);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setNumber(Field field, Object target, long value) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class) {
            field.set(target, (int) value);
        } else if (type == long.class || type == Long.class) {
            field.set(target, value);
        } else if (type == short.class || type == Short.class) {
            field.set(target, (short) value);
        } else if (type == byte.class || type == Byte.class) {
            field.set(target, (byte) value);
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(target, value != 0);
        }
    }

    synchronized <T> List<T> query(Class<T> modelClass, String where, String[] args) {
        SQLiteDatabase db = tableFor(modelClass);
        List<T> result = new ArrayList<T>();
        Cursor cursor = db.query(tableName(modelClass), null, where, args, null, null, ID);
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            int idIndex = cursor.getColumnIndexOrThrow(ID);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : fieldsOf(modelClass)) {
                    if (isId(field)) {
                        continue;
                    }
                    int index = cursor.getColumnIndex(field.getName());
                    if (index == -1 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(model, cursor.getString(index));
                    } else if (type == char.class || type == Character.class) {
                        field.set(model, cursor.getString(index).charAt(0));
                    } else if (type == float.class || type == Float.class) {
                        field.set(model, cursor.getFloat(index));
                    } else if (type == double.class || type == Double.class) {
                        field.set(model, cursor.getDouble(index));
                    } else {
                        setNumber(field, model, cursor.getLong(index));
                    }
                }
                setId((DataSupport) model, cursor.getLong(idIndex));
                result.add(model);
            }
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        } catch (InstantiationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        } finally {
            cursor.close();
        }
        return result;
    }
}
