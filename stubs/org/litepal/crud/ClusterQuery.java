/*
 * Stand-in for LitePal's query builder returned by DataSupport.where(...): runs the condition
 * against the model's table and turns the rows into model objects.
 */
package org.litepal.crud;

import java.util.Arrays;
import java.util.List;

public class ClusterQuery {

    private final String selection;
    private final String[] selectionArgs;

    ClusterQuery(String[] conditions) {
        if (conditions == null || conditions.length == 0) {
            selection = null;
            selectionArgs = null;
        } else {
            selection = conditions[0];
            selectionArgs = conditions.length > 1
                    ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        }
    }

    /** All rows of modelClass's table that match the where condition, as new objects. */
    public <T> List<T> find(Class<T> modelClass) {
        return ModelTable.forClass(modelClass).find(modelClass, selection, selectionArgs);
    }
}
