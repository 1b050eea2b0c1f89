/*
 * A PolylineElement that reports "polygon" as its tag name instead.
 */
package unnamed;

public class PolygonElement extends PolylineElement {
    @Override
    public String getTagName() {
        return "polygon";
    }
}
