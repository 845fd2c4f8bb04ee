package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Replacement for LitePal (not served): one SQLite table per model class, its fields as columns. */
public class LitePal {
    private static SQLiteDatabase database;

    /**
     * Opens a fixed litepal.db at once, unlike LitePal, which takes the database name and mapped
     * classes from litepal.xml.
     */
    public static void initialize(Context context) {
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    public static List<Field> columns(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Field f : cls.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || f.getName().equals("id")) continue;
            f.setAccessible(true);
            fields.add(f);
        }
        return fields;
    }

    public static SQLiteDatabase db(Class<?> cls) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + cls.getSimpleName() + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(cls)) sql.append(", ").append(f.getName());
        database.execSQL(sql.append(")").toString());
        return database;
    }

    public static Query order(String order) {
        return new Query(order);
    }

    public static int delete(Class<?> cls, long id) {
        return db(cls).delete(cls.getSimpleName(), "id = ?", new String[]{String.valueOf(id)});
    }

    public static class Query {
        private final String order;

        Query(String order) {
            this.order = order;
        }

        public <T> List<T> find(Class<T> cls) {
            List<T> rows = new ArrayList<>();
            try (Cursor c = db(cls).query(cls.getSimpleName(), null, null, null, null, null, order)) {
                Field idField = cls.getDeclaredField("id");
                idField.setAccessible(true);
                while (c.moveToNext()) {
                    T row = cls.getDeclaredConstructor().newInstance();
                    idField.setLong(row, c.getLong(c.getColumnIndexOrThrow("id")));
                    // Reads every column back as a String, so only String fields load, unlike
                    // LitePal, which converts to each field's type.
                    for (Field f : columns(cls)) f.set(row, c.getString(c.getColumnIndexOrThrow(f.getName())));
                    rows.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return rows;
        }
    }
}
