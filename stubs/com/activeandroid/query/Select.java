// Stand-in for ActiveAndroid's Select query builder over Android's own SQLite.
package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * Takes no column list and has no distinct or all, unlike ActiveAndroid's Select.
 */
public final class Select {

    public From from(Class<? extends Model> type) {
        return new From(type, false);
    }
}
