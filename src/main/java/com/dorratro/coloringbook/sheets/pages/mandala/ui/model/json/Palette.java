/*
 * Gson-mapped palette inside Group.palettes, carrying a label, a type, an array of colour strings
 * under the key color, an array of Item under items, and a premium flag. The flag stays false when
 * its key is missing, and items stays null when the key is absent, so callers check it before
 * iterating.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Palette {

    @Expose
    @SerializedName("label")
    public String label;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("color")
    public String[] color;
    @Expose
    @SerializedName("items")
    public Item[] items = null;
    @Expose
    @SerializedName("premium")
    public boolean premium;

    public String[] getColor() {
        return color;
    }

    public Item[] getItems() {
        return items;
    }

    public String getLabel() {
        return label;
    }

    public boolean getPremium() {
        return premium;
    }

    public String getType() {
        return type;
    }

    public void setColor(String[] color) {
        this.color = color;
    }

    public void setItems(Item[] items) {
        this.items = items;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setType(String type) {
        this.type = type;
    }

}
