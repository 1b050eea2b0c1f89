/*
 * Subclasses SAXException, so it can be thrown from SAX handler callbacks with a message and an
 * optional cause.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.core.parser;

import org.xml.sax.SAXException;

/**
 * Artwork parser exception
 */
public class ArtworkParseException extends SAXException {
    public ArtworkParseException(String s){
        super(s);
    }

    public ArtworkParseException(String s, Exception e) {
        super(s,e);
    }
}
