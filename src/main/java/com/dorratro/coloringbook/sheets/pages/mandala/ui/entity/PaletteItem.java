/*
 * Mutable record of one palette entry, linked to a palette through paletteId. It holds a type
 * string, a radius coefficient, optional float stops, color strings and a usedAt timestamp.
 * Equality and hashing use only id, paletteId, colors and usedAt, so two items that differ only in
 * type, radius or stops are equal.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.entity;

import java.util.Arrays;
import java.util.Date;
import java.util.Objects;

public class PaletteItem {

    public long id;

    public long paletteId;

    public String type;

    public float radiusCoefficient;

    /**
     * Stays null unless a constructor or setStops supplies an array.
     */
    public float[] stops = null;

    public String[] colors;

    public Date usedAt;

    public PaletteItem() {}

    /**
     * Leaves id at 0.
     */
    public PaletteItem(long paletteId, String type, float radiusCoefficient, float[] stops, String[] colors, Date usedAt) {
        this.paletteId = paletteId;
        this.type = type;
        this.radiusCoefficient = radiusCoefficient;
        this.stops = stops;
        this.colors = colors;
        this.usedAt = usedAt;
    }

    public PaletteItem(long id, long paletteId, String type, float radiusCoefficient, float[] stops, String[] colors, Date usedAt) {
        this.id = id;
        this.paletteId = paletteId;
        this.type = type;
        this.radiusCoefficient = radiusCoefficient;
        this.stops = stops;
        this.colors = colors;
        this.usedAt = usedAt;
    }

    /**
     * Sets only paletteId, colors and usedAt. type stays null, radiusCoefficient stays 0 and stops
     * stays null.
     */
    public PaletteItem(long paletteId, String[] colors, Date usedAt) {
        this.paletteId = paletteId;
        this.colors = colors;
        this.usedAt = usedAt;
    }

    /**
     * Arrays.equals compares colors element by element, so two separate arrays holding the same
     * strings in the same order match. A null usedAt on both sides also matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PaletteItem that = (PaletteItem) o;
        return id == that.id && paletteId == that.paletteId
                && Arrays.equals(colors, that.colors)
                && Objects.equals(usedAt, that.usedAt);
    }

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

    /**
     * Hashes the same four fields that equals compares, and folds in the array contents, so items
     * that are equal get the same hash.
     */
    @Override
    public int hashCode() {
        int result = Objects.hash(id, paletteId, usedAt);
        result = 31 * result + Arrays.hashCode(colors);
        return result;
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

    /**
     * Puts each field on its own line and prints the arrays' contents rather than their
     * references.
     */
    @Override
    public String toString() {
        return "PaletteItem{" + '\n' +
                "id=" + id + '\n' +
                "paletteId=" + paletteId + '\n' +
                "type=" + type + '\n' +
                "radiusCoefficient=" + radiusCoefficient + '\n' +
                "stops=" + Arrays.toString(stops) + '\n' +
                "colors=" + Arrays.toString(colors) + '\n' +
                "usedAt=" + usedAt + '}';
    }
}
