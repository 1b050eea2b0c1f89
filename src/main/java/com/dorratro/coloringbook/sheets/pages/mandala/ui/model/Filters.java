/*
 * Gson wrapper that maps the JSON array under the key data to a list of Filter objects. The list
 * stays null when that key is absent.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Filters {
    @SerializedName("data")
    @Expose
    public List<Filter> filters = null;

    public Filters() { }

    public List<Filter> getFilters() {
        return filters;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }
}
