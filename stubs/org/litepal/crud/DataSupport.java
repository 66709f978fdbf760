/*
 * Stand-in for LitePal's DataSupport (1.6.x API): the base class of models stored by LitePal.
 * Each model class gets its own SQLite table (one column per persistent field, found by
 * reflection, plus an auto-increment "id"); save() writes the object's row and where().find()
 * reads rows back into new objects.
 */
package org.litepal.crud;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class DataSupport {

    /** Row id of this object once saved or read; 0 while unsaved. */
    transient long baseObjId;

    /** Fields (lower-cased names) that save() leaves to the column default. */
    transient Set<String> fieldsToSetToDefault;

    /** Starts a query; conditions[0] is the where clause with ? marks, the rest its arguments. */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /**
     * Writes this object: a new row the first time (or the row with the model's own non-zero id),
     * the same row again afterwards. Returns false when the write failed.
     */
    public synchronized boolean save() {
        try {
            ModelTable.forClass(getClass()).save(this);
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Makes save() leave the named field's column at its default instead of the field value. */
    public void setToDefault(String fieldName) {
        if (fieldsToSetToDefault == null) {
            fieldsToSetToDefault = new HashSet<>();
        }
        fieldsToSetToDefault.add(fieldName.toLowerCase(Locale.US));
    }

    /** True once the object has a row in its table. */
    public boolean isSaved() {
        return baseObjId > 0;
    }
}
