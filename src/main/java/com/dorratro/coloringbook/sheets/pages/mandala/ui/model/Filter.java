/*
 * Gson model for one filter entry. It maps the JSON keys label, thumb and file to a label, a
 * thumbnail string and a single file string, and inherits the premium flag from BaseEnhance.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Filter extends BaseEnhance {
    @SerializedName("label")
    @Expose
    public String label;

    @SerializedName("thumb")
    @Expose
    public String thumb;

    @SerializedName("file")
    @Expose
    public String file;

    public boolean code = false;

    public Filter(String label, String thumb, String file) {
        this.label = label;
        this.thumb = thumb;
        this.file = file;
    }

    public Filter(String label, String thumb, String file, boolean code) {
        this.label = label;
        this.thumb = thumb;
        this.file = file;
        this.code = code;
    }

    public String getFile() {
        return file;
    }

    public String getLabel() {
        return label;
    }

    public String getThumb() {
        return thumb;
    }

    public boolean isCode() {
        return code;
    }

    public void setCode(boolean code) {
        this.code = code;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
