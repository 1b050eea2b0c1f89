/*
 * Presents the attributes of an XmlPullParser's current element as a SAX Attributes view.
 * Index-based name, namespace and value lookups read straight from the parser. Every lookup by
 * name, every getIndex and every getType returns null or -1, so callers must work by index.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xmlpull.v1.XmlPullParser;

public class XmlPullAttributes implements Attributes {
    public XmlPullParser parser;

    public XmlPullAttributes(XmlPullParser parser) {
        this.parser = parser;
    }

    @Override
    public int getIndex(String str) {
        return -1;
    }

    @Override
    public int getIndex(String str, String str2) {
        return -1;
    }

    @Override
    public int getLength() {
        return this.parser.getAttributeCount();
    }

    @Override
    public String getLocalName(int i) {
        return this.parser.getAttributeName(i);
    }

    @Override
    public String getQName(int i) {
        String qualifiedName = this.parser.getAttributeName(i);
        if (this.parser.getAttributePrefix(i) != null) {
            // With a prefix, the qualified name is prefix, colon and local name; for example,
            // xlink and href give xlink:href. Without a prefix, the local name alone is returned.
            qualifiedName = this.parser.getAttributePrefix(i).concat(":").concat(qualifiedName);
        }
        return qualifiedName;
    }

    @Override
    public String getType(int i) {
        return null;
    }

    @Override
    public String getType(String str) {
        return null;
    }

    @Override
    public String getType(String str, String str2) {
        return null;
    }

    @Override
    public String getURI(int i) {
        return this.parser.getAttributeNamespace(i);
    }

    @Override
    public String getValue(int i) {
        return this.parser.getAttributeValue(i);
    }

    @Override
    public String getValue(String str) {
        return null;
    }

    @Override
    public String getValue(String str, String str2) {
        return null;
    }
}
