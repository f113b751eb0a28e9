/*
 * Stand-in for LitePal's query builder (LitePal is not served): the where conditions of one query.
 */
package org.litepal;

import java.util.List;

public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, conditions);
    }
}
