/*
 * Value object pairing an optional type string with an array of color strings. Equality compares
 * the array's contents, and toString prints it under the heading Palette.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.model;

import java.util.Arrays;
import java.util.Objects;

public class Preview {
    public String type;
    public String[] colorArray;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Preview preview = (Preview) o;
        return Objects.equals(type, preview.type)
                && Arrays.equals(colorArray, preview.colorArray);
    }

    /**
     * Hashes the array's contents, not its reference, so the hash agrees with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(type, Arrays.hashCode(colorArray));
    }

    @Override
    public String toString() {
        return "Palette{\n" +
                " type  = " + type + "\n" +
                " color = " + Arrays.toString(colorArray) + "}\n" +
                "\n ";
    }

    public Preview(String type, String[] colorArray) {
        this.type = type;
        this.colorArray = colorArray;
    }

    /**
     * Leaves type null. equals still matches another Preview whose type is null and whose colors
     * are equal.
     */
    public Preview(String[] colorArray) {
        this.colorArray = colorArray;
    }
}
