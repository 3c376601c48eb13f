/*
 * Stand-in for LitePal's query builder (org.litepal, not served): where/order, then find or
 * findFirst over the model's table (see LitePal).
 */
package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private String where;
    private String[] whereArgs;
    private String orderBy;

    FluentQuery where(String... conditions) {
        if (conditions.length > 0) {
            where = conditions[0];
            whereArgs = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        return this;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, null);
    }

    /** Associations are not kept, so eager and lazy finds give the same rows. */
    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        return find(modelClass, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = find(modelClass, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private <T> List<T> find(Class<T> modelClass, String limit) {
        List<T> rows = new ArrayList<>();
        try (Cursor c = LitePal.db(modelClass).query(LitePal.table(modelClass), null, where, whereArgs,
                null, null, orderBy, limit)) {
            while (c.moveToNext()) {
                rows.add(LitePal.read(c, modelClass));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(modelClass + " needs a constructor without arguments", e);
        }
        return rows;
    }
}
