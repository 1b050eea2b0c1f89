/*
 * Three app bar states; all() returns a new array in declaration order on each call.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.views;

public enum AppBarStateChangeListener$State {
    EXPANDED,
    COLLAPSED,
    IDLE;

    public static final AppBarStateChangeListener$State[] all() {
        return new AppBarStateChangeListener$State[]{EXPANDED, COLLAPSED, IDLE};
    }
}
