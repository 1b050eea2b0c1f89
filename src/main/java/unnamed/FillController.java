package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import com.dorratro.coloringbook.sheets.pages.mandala.core.colorer.model.RadialGradientModel;
import com.dorratro.coloringbook.sheets.pages.mandala.core.view.ArtworkBoard;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Fills the region under a touch with the chosen colour or gradient, and steps the artwork's
 * fill history back and forth. Each touch is one gesture: undo takes back all fills it made.
 */
public class FillController {
    public final Artwork artwork;
    /** View pixels per viewBox unit. */
    public float scale = 1f;
    public ColorChangeModel fillModel;
    public int gesture;

    public FillController(Artwork artwork) {
        this.artwork = artwork;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setFillModel(ColorChangeModel fillModel) {
        this.fillModel = fillModel;
    }

    public void touchDown(ArtworkBoard board, PointF point) {
        gesture++;
    }

    /**
     * point is relative to the square board, which starts topOffset below the view's top. Fills
     * nothing unless a fill model is set and the topmost shape there is a fillable region.
     */
    public boolean fill(ArtworkBoard board, PointF point, int fillMode, int fillWith, int pointerId) {
        if (fillModel == null || board.center == null) return false;
        float x = (point.x - board.center.x) / board.scale;
        float y = (point.y + board.topOffset - board.center.y) / board.scale;
        Node2 node = artwork.hitTest(x, y, scale);
        if (!artwork.isFillable(node)) return false;
        Style before = node.strokeStyle == null ? new Style() : Artwork.copy(node.strokeStyle);
        Style after = Artwork.copy(before);
        if (!paint(after, artwork.shapeOf(node))) return false;
        node.strokeStyle = after;
        node.dirty = true;
        artwork.getFillState().push(new StylePair(node, before, Artwork.copy(after), gesture));
        artwork.markChanged();
        board.invalidate();
        return true;
    }

    /** Gives the style the fill model's paint: a colour, or a radial gradient over the shape. */
    private boolean paint(Style style, Path shape) {
        style.specifiedFlags |= 1L;
        if (fillModel instanceof ArtworkRecord) {
            style.fillPaint = new ColorStop(((ArtworkRecord) fillModel).color | 0xFF000000);
            style.fillShader = null;
            style.fillPaths = null;
            return true;
        }
        if (fillModel instanceof RadialGradientModel && shape != null) {
            RadialGradientModel model = (RadialGradientModel) fillModel;
            int[] colors = new int[model.stops.size()];
            for (int i = 0; i < colors.length; i++) colors[i] = ((ColorStop) model.stops.get(i)).getColor();
            if (colors.length == 0) return false;
            float[] positions = model.stopArray;
            if (colors.length == 1) {
                colors = new int[]{colors[0], colors[0]};
                positions = null;
            }
            RectF bounds = new RectF();
            shape.computeBounds(bounds, true);
            float radius = Math.max(bounds.width(), bounds.height()) / 2f;
            if (model.radiusCoefficient > 0) radius *= model.radiusCoefficient;
            style.fillPaint = new GradientFill();
            style.fillPaths = new ArrayList<>(model.stops);
            style.focalPoint = new PointF(bounds.centerX(), bounds.centerY());
            style.gradientRadius = Math.max(radius, 0.0001f);
            style.fillShader = new RadialGradient(bounds.centerX(), bounds.centerY(), style.gradientRadius,
                    colors, positions, Shader.TileMode.CLAMP);
            return true;
        }
        return false;
    }

    /** Takes back, or puts back, the fills of the last gesture. */
    public boolean undoOrRedo(boolean undo) {
        FillState state = artwork.getFillState();
        LinkedList<IntValue> entries = undo ? state.undo() : state.redo();
        if (entries == null) return false;
        for (IntValue entry : entries) {
            StylePair pair = (StylePair) entry;
            pair.node.strokeStyle = Artwork.copy(undo ? pair.lastSelectedStyle : pair.exitSelectedStyle);
            pair.node.dirty = true;
        }
        artwork.markChanged();
        return true;
    }
}
