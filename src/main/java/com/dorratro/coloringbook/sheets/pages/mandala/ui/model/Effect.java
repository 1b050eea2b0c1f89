/*
 * Gson model for one effect entry. It maps the JSON keys label, thumb and files to a label, a
 * thumbnail string and a list of file strings, and inherits the premium flag from BaseEnhance.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Effect extends BaseEnhance {
    @SerializedName("label")
    @Expose
    public String label;

    @SerializedName("thumb")
    @Expose
    public String thumb;

    @SerializedName("files")
    @Expose
    public List<String> files = null;

    public boolean code = false;

    public Effect(String label, String thumb, List<String> files) {
        this.label = label;
        this.thumb = thumb;
        this.files = files;
    }

    public Effect(String label, String thumb, List<String> files, boolean code) {
        this.label = label;
        this.thumb = thumb;
        this.files = files;
        this.code = code;
    }

    public List<String> getFiles() {
        return files;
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

    public void setFiles(List<String> files) {
        this.files = files;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
