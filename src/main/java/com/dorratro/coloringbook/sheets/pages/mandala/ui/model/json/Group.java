/*
 * Gson-mapped record for one group in the JSON tree: a numeric id, a label, a colour string and a
 * list of Palette entries. Each field carries @Expose and @SerializedName, so it is read and
 * written under the shown key even by a Gson built to skip unexposed fields. A key absent from the
 * input leaves id at 0 and the others null.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Group {

    @Expose
    @SerializedName("id")
    public long id;
    @Expose
    @SerializedName("label")
    public String label;
    @Expose
    @SerializedName("color")
    public String color;
    @Expose
    @SerializedName("palettes")
    public List<Palette> palettes = null;

    public String getColor() {
        return color;
    }

    public long getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public List<Palette> getPalettes() {
        return palettes;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPalettes(List<Palette> palettes) {
        this.palettes = palettes;
    }

    /**
     * Reports palettes.size(), or null when palettes is not set.
     */
    @Override
    public String toString() {
        return "Group{" +
                "id=" + id +
                ", label='" + label + '\'' +
                ", color='" + color + '\'' +
                ", palettes size =" + (palettes == null ? "null" : palettes.size()) +
                '}';
    }
}
