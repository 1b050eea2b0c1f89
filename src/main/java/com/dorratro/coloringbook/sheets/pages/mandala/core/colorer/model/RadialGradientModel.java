/*
 * Holds the settings of a radial gradient as a color-change model tagged "radial_gradient". The
 * constructor turns each packed color int into two entries at the same index: a ColorStop fill
 * entry in stops and a hex string in colorArray. The constructor never sets stopArray or
 * radiusCoefficient. toString prints them together with id and type.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.core.colorer.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ColorChangeModel;
import unnamed.ColorStop;
import unnamed.FillSource;
import unnamed.ResourceUtils;

public class RadialGradientModel extends ColorChangeModel {

    public float[] stopArray;

    public String[] colorArray;
    public float radiusCoefficient;

    public List<FillSource> stops;

    public RadialGradientModel(long id, int[] colors) {
        super(id, "radial_gradient");
        // colorArray must be allocated before the list initializer below runs, because that
        // initializer writes into it. An empty colors array gives an empty list and array.
        colorArray = new String[colors.length];
        stops = new ArrayList<FillSource>() {
            {
                for (int i = 0; i < colors.length; i++) {
                    add(new ColorStop(colors[i]));
                    colorArray[i] = ResourceUtils.toHex(colors[i]);
                }
            }
        };
    }

    @Override
    public String toString() {
        return "RadialGradientModel{" +
                "\nid=" + id +
                "\ntype=" + type +
                '\n' + "stopArray=" + Arrays.toString(stopArray) +
                '\n' + "colorArray=" + Arrays.toString(colorArray) +
                '\n' + "radiusCoefficient=" + radiusCoefficient +
                '}';
    }
}
