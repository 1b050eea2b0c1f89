/*
 * Gson wrapper that maps the JSON array under the key data to a list of Effect objects. The list
 * stays null when that key is absent.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Effects {
    @SerializedName("data")
    @Expose
    public List<Effect> effects = null;

    public Effects() { }

    public List<Effect> getEffects() {
        return effects;
    }

    public void setEffects(List<Effect> effects) {
        this.effects = effects;
    }
}
