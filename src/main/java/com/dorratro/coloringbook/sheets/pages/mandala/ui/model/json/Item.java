/*
 * Gson-mapped leaf of the JSON tree, held in Palette.items: a type string, the key r stored as
 * radiusCoefficient, and optional stops and colors arrays. When the input omits r the field stays
 * 0f, and omitted stops or colors stay null, so readers check for null before indexing.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("r")
    public float radiusCoefficient;
    @Expose
    @SerializedName("stops")
    public float[] stops = null;
    @Expose
    @SerializedName("colors")
    public String[] colors = null;

    public String[] getColors() {
        return colors;
    }

    public float getRadiusCoefficient() {
        return radiusCoefficient;
    }

    public float[] getStops() {
        return stops;
    }

    public String getType() {
        return type;
    }

    public void setColors(String[] colors) {
        this.colors = colors;
    }

    public void setRadiusCoefficient(float radiusCoefficient) {
        this.radiusCoefficient = radiusCoefficient;
    }

    public void setStops(float[] stops) {
        this.stops = stops;
    }

    public void setType(String type) {
        this.type = type;
    }

}
