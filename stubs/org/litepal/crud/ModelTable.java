/*
 * Part of the LitePal stand-in: maps a DataSupport subclass to an SQLite table by reflection
 * over its fields, creates or widens the table on first use, and reads and writes rows with
 * bound parameters.
 */
package org.litepal.crud;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class ModelTable {

    /**
     * The database name here is fixed, whereas LitePal reads the database name and version from
     * assets/litepal.xml.
     */
    private static final String DB_NAME = "litepal.db";
    private static final Map<Class<?>, ModelTable> TABLES = new HashMap<>();
    private static SQLiteOpenHelper helper;

    private final String table;
    /** Persistent fields other than the id field. */
    private final List<Field> fields = new ArrayList<>();
    /** The model's own "id" field, if it declares one. */
    private Field idField;
    private boolean created;

    private ModelTable(Class<?> type) {
        table = type.getSimpleName();
        for (Class<?> c = type; c != null && c != DataSupport.class && c != Object.class;
             c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                if (f.getName().equalsIgnoreCase("id")) {
                    if (idField == null) idField = f;
                } else if (!hasField(f.getName())) {
                    fields.add(f);
                }
            }
        }
    }

    private boolean hasField(String name) {
        for (Field f : fields) {
            if (f.getName().equalsIgnoreCase(name)) return true;
        }
        return false;
    }

    static synchronized ModelTable forClass(Class<?> type) {
        ModelTable t = TABLES.get(type);
        if (t == null) {
            t = new ModelTable(type);
            TABLES.put(type, t);
        }
        return t;
    }

    private static synchronized SQLiteDatabase database() {
        if (helper == null) {
            Context context = LitePalApplication.getContext();
            helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                // This creates nothing when the database file is first made. LitePal instead
                // creates the table of every class listed in litepal.xml at this point. Here each
                // table is built by open() the first time its model class is used.
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // tables are created per model class on first use
                }

                // This is empty here. LitePal rebuilds its tables when the version in litepal.xml
                // is raised, while this stub only adds missing columns in open() and never drops
                // or changes an existing column.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == long.class || t == short.class || t == byte.class
                || t == boolean.class || t == Integer.class || t == Long.class
                || t == Short.class || t == Byte.class || t == Boolean.class || t == Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    /** Creates the table, or adds the columns a newer model version has gained. */
    private synchronized SQLiteDatabase open() {
        SQLiteDatabase db = database();
        if (!created) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(quote(table)).append(" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields) {
                sql.append(", ").append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
            Set<String> have = new HashSet<>();
            Cursor c = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
            try {
                int nameIdx = c.getColumnIndex("name");
                while (c.moveToNext()) {
                    have.add(c.getString(nameIdx).toLowerCase(Locale.US));
                }
            } finally {
                c.close();
            }
            for (Field f : fields) {
                if (!have.contains(f.getName().toLowerCase(Locale.US))) {
                    db.execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN "
                            + quote(f.getName()) + ' ' + sqlType(f.getType()));
                }
            }
            created = true;
        }
        return db;
    }

    void save(DataSupport model) {
        SQLiteDatabase db = open();
        Set<String> defaults = model.fieldsToSetToDefault;
        List<String> columns = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (Field f : fields) {
            if (defaults != null && defaults.contains(f.getName().toLowerCase(Locale.US))) continue;
            columns.add(f.getName());
            values.add(read(f, model));
        }
        long ownId = 0;
        if (idField != null && (defaults == null || !defaults.contains("id"))) {
            Object v = read(idField, model);
            if (v instanceof Number) ownId = ((Number) v).longValue();
        }
        long rowId = model.baseObjId > 0 ? model.baseObjId : ownId;
        if (model.baseObjId > 0 && !columns.isEmpty()) {
            StringBuilder sql = new StringBuilder("UPDATE ").append(quote(table)).append(" SET ");
            for (int i = 0; i < columns.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(quote(columns.get(i))).append("=?");
            }
            sql.append(" WHERE \"id\"=?");
            values.add(model.baseObjId);
            SQLiteStatement st = db.compileStatement(sql.toString());
            try {
                bind(st, values);
                if (st.executeUpdateDelete() > 0) {
                    return;
                }
            } finally {
                st.close();
            }
            values.remove(values.size() - 1);
        }
        if (rowId > 0) {
            columns.add(0, "id");
            values.add(0, rowId);
        }
        StringBuilder sql = new StringBuilder("INSERT OR REPLACE INTO ").append(quote(table));
        if (columns.isEmpty()) {
            sql.append(" DEFAULT VALUES");
        } else {
            StringBuilder marks = new StringBuilder();
            sql.append(" (");
            for (int i = 0; i < columns.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(quote(columns.get(i)));
                marks.append(i == 0 ? "?" : ", ?");
            }
            sql.append(") VALUES (").append(marks).append(')');
        }
        SQLiteStatement st = db.compileStatement(sql.toString());
        try {
            bind(st, values);
            long id = st.executeInsert();
            if (id <= 0) {
                throw new IllegalStateException("insert into " + table + " failed");
            }
            model.baseObjId = id;
            if (idField != null) {
                write(idField, model, id);
            }
        } finally {
            st.close();
        }
    }

    <T> List<T> find(Class<T> type, String selection, String[] args) {
        SQLiteDatabase db = open();
        List<T> result = new ArrayList<>();
        Cursor c = db.query(quote(table), null, selection, args, null, null, "\"id\"");
        try {
            Map<String, Integer> index = new HashMap<>();
            for (int i = 0; i < c.getColumnCount(); i++) {
                index.put(c.getColumnName(i).toLowerCase(Locale.US), i);
            }
            Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                T obj = ctor.newInstance();
                long id = c.getLong(index.get("id"));
                if (obj instanceof DataSupport) {
                    ((DataSupport) obj).baseObjId = id;
                }
                if (idField != null) {
                    write(idField, obj, id);
                }
                for (Field f : fields) {
                    Integer i = index.get(f.getName().toLowerCase(Locale.US));
                    if (i == null || c.isNull(i)) continue;
                    write(f, obj, column(c, i, f.getType()));
                }
                result.add(obj);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + type.getName() + " from its table", e);
        } finally {
            c.close();
        }
        return result;
    }

    private static Object column(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            return s == null || s.isEmpty() ? null : s.charAt(0);
        }
        if (t == byte[].class) return c.getBlob(i);
        if (t == Date.class) return new Date(c.getLong(i));
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return c.getDouble(i);
        }
        return c.getLong(i);
    }

    private static Object read(Field f, Object model) {
        try {
            Object v = f.get(model);
            if (v instanceof Boolean) return ((Boolean) v) ? 1L : 0L;
            if (v instanceof Date) return ((Date) v).getTime();
            if (v instanceof Character) return String.valueOf(v);
            return v;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets a field from a column value, converting the number to the field's own type. */
    private static void write(Field f, Object model, Object v) {
        if (v == null) return;
        Class<?> t = f.getType();
        Object value = v;
        if (v instanceof Number) {
            Number n = (Number) v;
            if (t == int.class || t == Integer.class) value = n.intValue();
            else if (t == long.class || t == Long.class) value = n.longValue();
            else if (t == short.class || t == Short.class) value = n.shortValue();
            else if (t == byte.class || t == Byte.class) value = n.byteValue();
            else if (t == float.class || t == Float.class) value = n.floatValue();
            else if (t == double.class || t == Double.class) value = n.doubleValue();
            else if (t == boolean.class || t == Boolean.class) value = n.longValue() != 0;
            else if (t == String.class) value = String.valueOf(n);
            else return;
        }
        try {
            f.set(model, value);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            throw new IllegalStateException("cannot set " + f.getName(), e);
        }
    }

    private static void bind(SQLiteStatement st, List<Object> values) {
        for (int i = 0; i < values.size(); i++) {
            Object v = values.get(i);
            int pos = i + 1;
            if (v == null) st.bindNull(pos);
            else if (v instanceof byte[]) st.bindBlob(pos, (byte[]) v);
            else if (v instanceof Float || v instanceof Double) st.bindDouble(pos, ((Number) v).doubleValue());
            else if (v instanceof Number) st.bindLong(pos, ((Number) v).longValue());
            else st.bindString(pos, v.toString());
        }
    }
}
