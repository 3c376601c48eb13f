/*
 * Stand-in for LitePal's model base (org.litepal, not served): save, update by id and delete of one
 * row of the model's table (see LitePal). A field named "id" in the model mirrors the row's key.
 */
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {
    long baseObjId;

    public boolean save() {
        ContentValues values = LitePal.values(this, false);
        if (baseObjId > 0 && LitePal.update(this, baseObjId, values) > 0) {
            return true;
        }
        long id = LitePal.insert(this, values);
        if (id < 0) {
            return false;
        }
        assignId(id);
        return true;
    }

    /** Like LitePal, only fields that hold other than their type's default are written. */
    public int update(long id) {
        return LitePal.update(this, id, LitePal.values(this, true));
    }

    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = LitePal.deleteAll(getClass(), "id = ?", String.valueOf(baseObjId));
        assignId(0);
        return rows;
    }

    public void assignId(long id) {
        baseObjId = id;
        Field idField = LitePal.idField(getClass());
        if (idField == null) {
            return;
        }
        try {
            if (idField.getType() == int.class || idField.getType() == Integer.class) {
                idField.set(this, (int) id);
            } else if (idField.getType() == long.class || idField.getType() == Long.class) {
                idField.set(this, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
