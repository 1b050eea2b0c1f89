/*
 * Holds a resource string, an index and a size. getName joins base, res, an underscore, the index
 * and ext.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.model;

public class Tracker {
    public String res;
    public byte size;
    public byte index;

    /**
     * Takes index before size, the reverse of the order update uses.
     */
    public  Tracker(String res, byte index, byte size){
        this.res = res;
        this.size = size;
        this.index = index;
    }

    /**
     * Example: base "img", res "a", index 2 and ext ".png" give "imga_2.png". size is not used.
     */
    public String getName(String base, String ext) {
        return base.concat(res).concat("_").concat(String.valueOf(index)).concat(ext);
    }

    public void update(String res, byte size, byte index) {
        this.res = res;
        this.size = size;
        this.index = index;
    }
}
