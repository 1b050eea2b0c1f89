/*
 * Checked exception carrying a message, and optionally the exception that caused it.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.core.cssparser;

public class CssParseException extends Exception {
    public CssParseException(String e){
        super(e);
    }

    public CssParseException(String s, Exception e) {
        super(s,e);
    }
}
