/* Stand-in for the LitePal ORM's DataSupport base class: a model extending it is stored as a row
 * of a table named after its class, one column per field, in the app's SQLite database. */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.List;

public class DataSupport {

    /** Row id of this object in its table, 0 while it is not stored. */
    private long baseObjId;

    long getBaseObjId() {
        return baseObjId;
    }

    void assignBaseObjId(long id) {
        baseObjId = id;
    }

    /** Inserts the object, or updates its row when it was already saved or read from the table. */
    public boolean save() {
        Tables tables = Tables.get();
        SQLiteDatabase db = tables.tableFor(getClass());
        ContentValues values = tables.toValues(this);
        if (baseObjId > 0) {
            return db.update(Tables.tableName(getClass()), values, Tables.ID + " = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(Tables.tableName(getClass()), null, values);
        if (id == -1) {
            return false;
        }
        tables.setId(this, id);
        return true;
    }

    /** conditions[0] is the where clause with ? marks, the rest its arguments. */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return Tables.get().query(modelClass, null, null);
    }

    /** Deletes the rows matching conditions (a where clause and its arguments), or all rows. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = Tables.get().tableFor(modelClass);
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return db.delete(Tables.tableName(modelClass), where, args);
    }
}
