// Stand-in for ActiveAndroid's From clause over Android's own SQLite: collects where (bound
// arguments), order and limit, then selects, counts or deletes rows of one model's table.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no join, groupBy, having or offset, all of which ActiveAndroid's From offers.
 */
public final class From {

    private final Class<? extends Model> type;
    private final boolean delete;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();
    private String orderBy;
    private String limit;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    /** An empty clause adds no filter; repeated calls are joined with AND. */
    public From where(String clause, Object... args) {
        if (clause != null && !clause.trim().isEmpty()) {
            if (where.length() > 0) {
                where.append(" AND ");
            }
            where.append('(').append(clause).append(')');
        }
        if (args != null) {
            for (Object arg : args) {
                this.args.add(arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg));
            }
        }
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        this.limit = String.valueOf(limit);
        return this;
    }

    /** The matching rows; for a Delete, deletes them and returns an empty list. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        if (delete) {
            ActiveAndroid.delete(type, whereOrNull(), argsArray());
            // Returns an empty list here, where ActiveAndroid's execute returns null after a
            // delete.
            return new ArrayList<>();
        }
        return ActiveAndroid.query((Class<T>) type, whereOrNull(), argsArray(), orderBy, limit);
    }

    /** The first matching row, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Model> T executeSingle() {
        List<T> rows = ActiveAndroid.query((Class<T>) type, whereOrNull(), argsArray(), orderBy, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Number of matching rows; order and limit are ignored. */
    public int count() {
        return (int) ActiveAndroid.count(type, whereOrNull(), argsArray());
    }

    private String whereOrNull() {
        return where.length() > 0 ? where.toString() : null;
    }

    private String[] argsArray() {
        return args.isEmpty() ? null : args.toArray(new String[0]);
    }
}
