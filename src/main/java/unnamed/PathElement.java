/*
 * A shape node labelled "path" whose geometry lives in the path field.
 */
package unnamed;

public class PathElement extends Shape2 {
    public PathRecorder path;

    @Override
    public String getLabel() {
        return "path";
    }
}
