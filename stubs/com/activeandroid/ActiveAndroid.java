// Stand-in for ActiveAndroid's ActiveAndroid entry point over Android's own SQLite: holds the one
// open database and creates each model's table the first time the model is used.
package com.activeandroid;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ActiveAndroid {

    /**
     * The name is fixed here; ActiveAndroid takes it from the manifest's AA_DB_NAME meta-data.
     */
    private static final String DATABASE_NAME = "guessing.db";

    private static final Set<Class<?>> createdTables = new HashSet<>();
    private static SQLiteDatabase database;

    /** Opens (creates) the app's database, closing any opened earlier and forgetting its tables. */
    public static synchronized void initialize(Context context) {
        if (database != null) {
            database.close();
        }
        createdTables.clear();
        database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
    }

    /** The open database, with the table of type created if it was not yet. */
    static synchronized SQLiteDatabase getDatabase(Class<? extends Model> type) {
        if (database == null) {
            throw new IllegalStateException("ActiveAndroid.initialize has not been called");
        }
        // ActiveAndroid itself creates every model's table when the database is created, not on
        // first use.
        if (!createdTables.contains(type)) {
            database.execSQL(Model.createTableSql(type));
            createdTables.add(type);
        }
        return database;
    }

    /** Rows of type's table; where, args, orderBy and limit may be null. */
    public static <T extends Model> List<T> query(Class<T> type, String where, String[] args,
                                                  String orderBy, String limit) {
        List<T> rows = new ArrayList<>();
        SQLiteDatabase db = getDatabase(type);
        Cursor cursor = db.query(Model.table(type), null, where, args, null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                rows.add(Model.fromCursor(type, cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    public static long count(Class<? extends Model> type, String where, String[] args) {
        return DatabaseUtils.queryNumEntries(getDatabase(type), Model.table(type), where, args);
    }

    public static int delete(Class<? extends Model> type, String where, String[] args) {
        return getDatabase(type).delete(Model.table(type), where, args);
    }
}
