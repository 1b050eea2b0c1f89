/*
 * Holds a text element's string and its transform matrix, and reports the tag name "text".
 * setTransform stores the given matrix as is.
 */
package unnamed;

import android.graphics.Matrix;

public class TextNode extends SvgElement implements HasTransform, Renderable {
    public Matrix transform;
    public String text;

    public TextNode() {
    }

    public TextNode(String text) {
        this.text = text;
    }

    @Override
    public void setTransform(Matrix matrix) {
        this.transform = matrix;
    }

    @Override
    public String getTagName() {
        return "text";
    }
}
