/*
 * Stand-in for LitePal's LitePalSupport (LitePal is not served): a model that saves itself as one
 * row of its table, through org.litepal.LitePal.
 */
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    /** Inserts this model as a new row and sets its id. */
    public boolean save() {
        return LitePal.insert(this);
    }

    /** Updates the rows that the conditions match, or inserts this model when none does. */
    public boolean saveOrUpdate(String... conditions) {
        return LitePal.update(this, conditions) > 0 || save();
    }
}
