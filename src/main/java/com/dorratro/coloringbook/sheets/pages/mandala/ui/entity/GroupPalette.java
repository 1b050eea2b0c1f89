/*
 * Mutable record pairing a numeric id with a label and one color string; every field is public, so
 * the getters and setters are optional and do no checking.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.entity;

public class GroupPalette {
    public long id;

    public String label;

    public String color;

    public GroupPalette() {}

    public GroupPalette(long id, String label, String color) {
        this.id = id;
        this.label = label;
        this.color = color;
    }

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
