/*
 * Message-less throwable that extends Throwable directly, so callers must declare or catch it.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.utils;

public final class EmptyListException extends Throwable {
    public EmptyListException() {
        super();
    }
}
