/*
 * Holds one outline's label and color as text, which Gson reads from and writes to the JSON keys
 * "label" and "color"; both fields are public and also reached through plain getters and setters.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Outline extends BaseEnhance {
    @SerializedName("label")
    @Expose
    public String label;

    @SerializedName("color")
    @Expose
    public String color;

    /**
     * Gson uses this no-argument constructor when it builds instances.
     */
    public Outline() { }

    public String getColor() {
        return color;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
