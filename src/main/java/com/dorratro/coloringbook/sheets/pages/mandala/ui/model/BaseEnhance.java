/*
 * Base for Gson-mapped models, carrying a premium flag that is read from and written to the JSON
 * key premium. Subclasses add their own fields.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseEnhance {
    @SerializedName("premium")
    @Expose
    public boolean premium;

    public BaseEnhance() { }

    public boolean getPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }
}
