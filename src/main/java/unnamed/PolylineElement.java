/*
 * Shape element with the tag name "polyline" that holds a float array of points.
 */
package unnamed;

public class PolylineElement extends Shape2 {
    public float[] points;

    @Override
    public String getTagName() {
        return "polyline";
    }
}
