/*
 * Top of the Gson-mapped JSON tree: the groups key becomes a list of Group, each holding Palette
 * entries that in turn hold Item entries, so parsing starts here.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Root {

    @Expose
    @SerializedName("groups")
    public List<Group> groups = null;

    public List<Group> getGroups() {
        return groups;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    @Override
    public String toString() {
        return "Root{" +
                "groups count =" + groups.size() +
                '}';
    }
}
