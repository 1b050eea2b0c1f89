/*
 * Mutable record for a palette tied to a group through groupId, holding a type string, a label, an
 * array of color strings and a premium flag. Every field is public.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.entity;

public class Palette {
    public long id;

    public long groupId;

    public String type;

    public String label;

    public String[] colors;

    public boolean premium;

    public Palette() { }

    /**
     * Leaves id at 0, because only the other five fields are assigned.
     */
    public Palette(long groupId, String type, String label, String[] colors, boolean premium) {
        this.groupId = groupId;
        this.type = type;
        this.label = label;
        this.colors = colors;
        this.premium = premium;
    }

    /**
     * Returns the stored array reference, so writing to its elements changes this palette.
     */
    public String[] getColor() {
        return colors;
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

    public void setColor(String[] colors) {
        this.colors = colors;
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
