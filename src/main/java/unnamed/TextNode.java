package unnamed;

import android.graphics.Matrix;

/**
 * SVG "text" element. Its transform is stored exactly as given.
 */
public class TextNode extends SvgElement implements HasTransform, Renderable {
    public Matrix transform;

    @Override
    public void setTransform(Matrix matrix) {
        this.transform = matrix;
    }

    @Override
    public String getTagName() {
        return "text";
    }
}
