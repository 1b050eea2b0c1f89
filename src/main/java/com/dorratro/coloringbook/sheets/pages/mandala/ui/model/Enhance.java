/*
 * Pairs an integer type code with a label. The only constructor assigns both public fields.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.model;

public class Enhance {
    public int type;
    public String label;

    public Enhance(int type, String label) {
        this.type = type;
        this.label = label;
    }
}
