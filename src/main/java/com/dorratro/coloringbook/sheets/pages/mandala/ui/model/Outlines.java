/*
 * Wraps the JSON key "outlines" as a list of Outline objects for Gson to fill; the list stays null
 * until it is set or the key is deserialized.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Outlines {
    @SerializedName("outlines")
    @Expose
    public List<Outline> outlines = null;

    public Outlines() { }

    public List<Outline> getOutlines() {
        return outlines;
    }

    public void setOutlines(List<Outline> outlines) {
        this.outlines = outlines;
    }
}
