/*
 * Holds one SVG page after parsing and turns it into drawing. buildCommands walks the node tree
 * and emits save, concat, path, text and restore commands, and createPicture replays them onto a
 * recorded Canvas. While building, each filled shape is stored with its transformed outline, and
 * hitTest searches those outlines from the top down. A node is drawn with its strokeStyle, and
 * applyFills copies each region's fillStyle back into it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import com.dorratro.coloringbook.sheets.pages.mandala.core.view.ArtworkBoard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A parsed SVG page: its node tree, the CSS it carries, the regions a user can fill and their
 * fill history. buildCommands lays the page out as canvas commands; each region's fill is drawn
 * by a PathOp keyed with the region's id.
 */
public class Artwork {
    private ArtworkInfo rootGroup;
    private String title;
    private String description;
    /**
     * Merges the CSS rules of every addCssMedia call into one rule set; hasStyles reports whether
     * it holds any.
     */
    private final CssMediaRule styleSheet = new CssMediaRule("screen", "document");
    private final List<StyleElement> styles = new ArrayList<>();
    private List<BaseModel> resolvedNodes;
    private List<Style> resolvedStyles;
    /**
     * Fillable regions by id. isFillable requires the entry to be that very node, so a second node
     * with the same id is not fillable.
     */
    private final Map<String, StyledNode> useTargetMap = new HashMap<>();
    /**
     * The same regions as a list: nodes returns it, and applyFills casts each entry to Node2.
     */
    private final List<BaseModel> useTargets = new ArrayList<>();
    private final Map<String, StyledNode> clipTargetMap = new HashMap<>();
    private final List<BaseModel> clipTargets = new ArrayList<>();
    /**
     * Built on the first getElementById and kept until recycle sets it to null, so nodes added or
     * replaced after that are not seen.
     */
    private Map<String, BaseModel> idMap;

    private final FillState fillState = new FillState(100);
    private final ArtworkOptions options = new ArtworkOptions();
    private FillController fillController;
    /** Filled shapes in drawing order, in viewBox units: the last one that contains a point is on top. */
    private final List<Object[]> hitAreas = new ArrayList<>();
    private boolean redraw;
    public String path;
    public boolean modified;

    // Parser side ///////////////////////////////////////////////////////////////////////////

    public ArtworkInfo getRootGroup() {
        return rootGroup;
    }

    public void setRootGroup(ArtworkInfo rootGroup) {
        this.rootGroup = rootGroup;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void addCssMedia(CssMediaRule rule) {
        styleSheet.addAll(rule);
    }

    public void addStyle(StyleElement style) {
        styles.add(style);
    }

    public boolean hasStyles() {
        return !styleSheet.getRules().isEmpty();
    }

    public CssMediaRule getStyleSheet() {
        return styleSheet;
    }

    public void setResolvedNodes(List<BaseModel> resolvedNodes) {
        this.resolvedNodes = resolvedNodes;
    }

    public void setResolvedStyles(List<Style> resolvedStyles) {
        this.resolvedStyles = resolvedStyles;
    }

    public Map<String, StyledNode> getUseTargetMap() {
        return useTargetMap;
    }

    public List<BaseModel> getUseTargets() {
        return useTargets;
    }

    public Map<String, StyledNode> getClipTargetMap() {
        return clipTargetMap;
    }

    public List<BaseModel> getClipTargets() {
        return clipTargets;
    }

    /** The first node in document order with this id, or null. */
    public BaseModel getElementById(String id) {
        // A null id or a missing root returns null before any index is built.
        if (id == null || rootGroup == null) return null;
        if (idMap == null) {
            idMap = new HashMap<>();
            index(rootGroup);
        }
        return idMap.get(id);
    }

    private void index(BaseModel node) {
        // putIfAbsent keeps the first node met, and parents are indexed before their children: if
        // a group and a shape inside it both have id a, the group wins.
        if (node instanceof StyledNode && ((StyledNode) node).id != null) {
            idMap.putIfAbsent(((StyledNode) node).id, node);
        }
        if (node instanceof ArtworkSource) {
            for (BaseModel child : ((ArtworkSource) node).getArtworks()) index(child);
        }
    }

    // Regions and fills /////////////////////////////////////////////////////////////////////

    /** The regions a user can fill. */
    public List<BaseModel> nodes() {
        return useTargets;
    }

    /** The fillable region with this id, or null. */
    public Node2 findNode(String key) {
        StyledNode node = key == null ? null : useTargetMap.get(key);
        return node instanceof Node2 ? (Node2) node : null;
    }

    public boolean isFillable(Node2 node) {
        return node != null && node.id != null && useTargetMap.get(node.id) == node;
    }

    /**
     * The topmost filled shape at a point given in viewBox units times scale, or null. The
     * shape may be one that can't be filled, such as an outline drawn over the regions.
     */
    public Node2 hitTest(float x, float y, float scale) {
        // Each stored outline is scaled into the caller's units for the test. The loop runs from
        // the last drawn shape to the first so the top shape wins, and the bounding box rejects
        // most shapes before the exact region test.
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        Path scaled = new Path();
        RectF bounds = new RectF();
        for (int i = hitAreas.size() - 1; i >= 0; i--) {
            Path area = (Path) hitAreas.get(i)[1];
            area.transform(m, scaled);
            scaled.computeBounds(bounds, true);
            if (!bounds.contains(x, y)) continue;
            Region region = new Region();
            // setPath clips the path to the given region, so the clip is the path's bounds widened
            // by one pixel on each side to keep edge pixels. The point is rounded: (10.4, 7.6) is
            // tested as pixel (10, 8).
            region.setPath(scaled, new Region(new Rect((int) Math.floor(bounds.left) - 1, (int) Math.floor(bounds.top) - 1,
                    (int) Math.ceil(bounds.right) + 1, (int) Math.ceil(bounds.bottom) + 1)));
            if (region.contains(Math.round(x), Math.round(y))) {
                return (Node2) hitAreas.get(i)[0];
            }
        }
        return null;
    }

    /** The shape of a node in its own coordinates, or null. */
    public Path shapeOf(Node2 node) {
        // Matches by identity and returns the first entry, so a node drawn more than once through
        // use elements gives its first shape.
        for (Object[] area : hitAreas) {
            if (area[0] == node) return (Path) area[2];
        }
        return null;
    }

    /**
     * Puts every region's fill back to the one its file gave it. With persist the fill history
     * is cleared too, so the reset can't be undone.
     */
    public void applyFills(ArtworkBoard board, boolean persist) {
        // Every entry must be a Node2, or the cast throws ClassCastException. Regions without a
        // file style keep their current one.
        for (BaseModel model : useTargets) {
            Node2 node = (Node2) model;
            if (node.fillStyle != null) {
                // A clone, so later fills that change the current style leave the file style
                // intact for the next reset.
                node.strokeStyle = copy(node.fillStyle);
                node.dirty = true;
            }
        }
        if (persist) {
            fillState.undoStack.clear();
            fillState.redoStack.clear();
        }
        modified = true;
        redraw = true;
        if (board != null) board.invalidate();
    }

    public FillState getFillState() {
        return fillState;
    }

    public FillController getFillController() {
        // Made on first use and then reused, so all callers share one controller bound to this
        // page.
        if (fillController == null) fillController = new FillController(this);
        return fillController;
    }

    public ArtworkOptions getOptions() {
        return options;
    }

    public ArtworkInfo getInfo() {
        return rootGroup;
    }

    public ArtworkState getState() {
        // The second flag is true only when a path is set and its file name, not the directory,
        // starts with the prefix.
        return new ArtworkState(modified, path != null && new java.io.File(path).getName().startsWith("o_"));
    }

    /** Writes the current fills into the file's stylesheet. */
    public SvgStyleUpdater getArtworkFile() {
        return new SvgStyleUpdater(this);
    }

    /** True once after a fill changed what the page shows. */
    public boolean needsRedraw() {
        boolean value = redraw;
        redraw = false;
        return value;
    }

    public void markChanged() {
        modified = true;
        redraw = true;
    }

    /**
     * Clears the lookups and hit areas but keeps rootGroup and the fill history; hitTest returns
     * null until buildCommands runs again.
     */
    public void recycle() {
        hitAreas.clear();
        useTargets.clear();
        useTargetMap.clear();
        clipTargets.clear();
        clipTargetMap.clear();
        idMap = null;
    }

    // Drawing ///////////////////////////////////////////////////////////////////////////////

    public Picture createPicture(int width, int height) {
        if (rootGroup == null) return null;
        ArtworkLayer layer = new ArtworkLayer();
        layer.setBounds(0, 0, width, height);
        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(width, height);
        // Command types with no case here are skipped. buildCommands emits save and restore in
        // pairs, so the canvas ends in its starting state.
        for (BasePathEntry cmd : buildCommands(layer)) {
            if (cmd instanceof PlainBase) canvas.save();
            else if (cmd instanceof RestoreOp) canvas.restore();
            else if (cmd instanceof ConcatOp) canvas.concat(((ConcatOp) cmd).matrix);
            else if (cmd instanceof PathOp) canvas.drawPath(((PathOp) cmd).path, ((PathOp) cmd).paint);
            else if (cmd instanceof TextOp) {
                TextOp t = (TextOp) cmd;
                canvas.drawText(t.text, t.x, t.y, t.paint);
            }
        }
        picture.endRecording();
        return picture;
    }

    public Picture render(int width, int height) {
        return createPicture(width, height);
    }

    /**
     * The page as commands for the layer's bounds: the viewBox scaled to the layer's width (or
     * height, when that is the smaller fit), then every drawn node in document order.
     */
    public List<BasePathEntry> buildCommands(ArtworkLayer layer) {
        List<BasePathEntry> out = new ArrayList<>();
        hitAreas.clear();
        if (rootGroup == null) return out;
        Rect b = layer.bounds;
        BoundsBox vb = viewBox();
        // With no viewBox and no width and height, the layer itself serves as the viewBox, so s is
        // 1 for a non-empty layer.
        if (vb == null) vb = new BoundsBox(0, 0, b.width(), b.height());
        // The smaller ratio keeps the whole page in view. A 1000x500 layer and a 200x200 viewBox
        // give s = min(5, 2.5) = 2.5: a 500x500 page at the layer's top-left, with the rest left
        // empty.
        float s = Math.min(b.width() / vb.width, b.height() / vb.height);
        Matrix view = new Matrix();
        view.setTranslate(-vb.minX, -vb.minY);
        view.postScale(s, s);
        view.postTranslate(b.left, b.top);
        out.add(new PlainBase());
        out.add(new ConcatOp(view));
        // units repeats the view matrix without the scale and the layer offset, so hit areas are
        // in viewBox units from its origin. hitTest supplies the scale, so its point must be given
        // relative to the layer's left and top.
        Matrix units = new Matrix();
        units.setTranslate(-vb.minX, -vb.minY);
        emitChildren(rootGroup, units, out, 0);
        out.add(new RestoreOp());
        return out;
    }

    private BoundsBox viewBox() {
        if (rootGroup.viewBox != null) return rootGroup.viewBox;
        if (rootGroup.width != null && rootGroup.height != null) {
            return new BoundsBox(0, 0, rootGroup.width.toUserUnits(0), rootGroup.height.toUserUnits(0));
        }
        return null;
    }

    private void emitChildren(ArtworkSource group, Matrix ctm, List<BasePathEntry> out, int depth) {
        for (BaseModel child : group.getArtworks()) {
            emitNode(child, ctm, out, depth);
        }
    }

    private void emitNode(BaseModel child, Matrix ctm, List<BasePathEntry> out, int depth) {
        // Caps nesting at 33 levels of groups and uses. A use element can point to one of its own
        // ancestors, which would otherwise recurse without end.
        if (depth > 32) return;
        if (child instanceof StyledNode) {
            Style style = ((StyledNode) child).strokeStyle;
            if (style != null && (Boolean.FALSE.equals(style.display) || Boolean.FALSE.equals(style.visibility))) return;
        }
        if (child instanceof Shape2) {
            emitShape((Shape2) child, ctm, out);
        } else if (child instanceof UseElement) {
            UseElement use = (UseElement) child;
            BaseModel target = getElementById(use.href);
            if (target == null) return;
            Matrix m = new Matrix();
            if (use.transform != null) m.set(use.transform);
            // preTranslate puts x and y inside the use's own transform, so a point p maps to
            // transform(p + (x, y)).
            m.preTranslate(use.x == null ? 0 : use.x.toUserUnits(0), use.y == null ? 0 : use.y.toUserUnits(0));
            Matrix next = new Matrix(ctm);
            next.preConcat(m);
            out.add(new PlainBase());
            out.add(new ConcatOp(m));
            // A symbol's children are drawn directly, without a group of their own; any other
            // target is drawn as a single node.
            if (target instanceof SymbolElement) emitChildren((SymbolElement) target, next, out, depth + 1);
            else emitNode(target, next, out, depth + 1);
            out.add(new RestoreOp());
        } else if (child instanceof GroupElement || child instanceof SwitchElement
                || (child instanceof ArtworkInfo && !(child instanceof MarkerNode) && !(child instanceof ViewNode))) {
            // The cast needs every type admitted by the test above to be a NodeGroup. The save is
            // always matched by the restore at the end of this branch.
            NodeGroup group = (NodeGroup) child;
            Matrix next = new Matrix(ctm);
            out.add(new PlainBase());
            if (group.transform != null) {
                next.preConcat(group.transform);
                out.add(new ConcatOp(group.transform));
            }
            if (group instanceof SwitchElement) {
                // A switch draws its first child only.
                if (!group.getArtworks().isEmpty()) emitNode(group.getArtworks().get(0), next, out, depth + 1);
            } else {
                emitChildren(group, next, out, depth + 1);
            }
            out.add(new RestoreOp());
        } else if (child instanceof SvgElement) {
            emitText((SvgElement) child, out);
        }
    }

    private void emitShape(Shape2 node, Matrix ctm, List<BasePathEntry> out) {
        Path path = ShapePaths.toPath(node);
        // A shape whose outline can't be built emits nothing, not even its stroke.
        if (path == null) return;
        Style style = node.strokeStyle != null ? node.strokeStyle : new Style();
        if (node.transform != null) {
            out.add(new PlainBase());
            out.add(new ConcatOp(node.transform));
        }
        // An unset fill is black; "none" leaves the shape unfilled.
        FillSource fill = (style.specifiedFlags & 1L) != 0 ? style.fillPaint : ColorStop.DEFAULT;
        if ("evenodd".equals(style.fillRule)) path.setFillType(Path.FillType.EVEN_ODD);
        // Lines get no fill and so no hit area; only filled shapes are recorded, so stroke-only
        // shapes are never hit.
        if (fill != null && !(node instanceof LineElement)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            boolean fillable = isFillable(node);
            setPaint(paint, fill, style, style.fillOpacity, path);
            // With an outline colour set, each non-fillable fill takes that colour instead of its
            // own.
            if (!fillable && fillState.outline != null) paint.setColor(fillState.outline.color);
            if (fillable && options.isShadowEnabled()) paint.setShadowLayer(4f, 2f, 2f, 0x55000000);
            out.add(new PathOp(fillable ? node.id : null, path, paint, null));
            // The hit area uses the full matrix, ctm plus the node's transform, while the path
            // itself stays in node coordinates for the drawn command and shapeOf.
            Matrix m = new Matrix(ctm);
            if (node.transform != null) m.preConcat(node.transform);
            Path area = new Path();
            path.transform(m, area);
            area.setFillType(path.getFillType());
            hitAreas.add(new Object[]{node, area, path});
        }
        if (style.strokePaint != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(style.strokeWidth == null ? 1f : style.strokeWidth.toUserUnits(0));
            paint.setStrokeCap("round".equals(style.strokeLineCap) ? Paint.Cap.ROUND : "square".equals(style.strokeLineCap) ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
            paint.setStrokeJoin("round".equals(style.strokeLineJoin) ? Paint.Join.ROUND : "bevel".equals(style.strokeLineJoin) ? Paint.Join.BEVEL : Paint.Join.MITER);
            if (style.strokeMiterLimit != null) paint.setStrokeMiter(style.strokeMiterLimit);
            setPaint(paint, style.strokePaint, style, style.strokeOpacity, path);
            // The outline colour replaces every stroke's colour, whether the shape is fillable or
            // not.
            if (fillState.outline != null) paint.setColor(fillState.outline.color);
            out.add(new PathOp(null, path, paint, null));
        }
        if (node.transform != null) out.add(new RestoreOp());
    }

    private void setPaint(Paint paint, FillSource source, Style style, Float opacity, Path path) {
        // Opacities multiply: a fill opacity of 0.5 under an element opacity of 0.8 gives 0.4, and
        // a missing value counts as 1.
        float alpha = (opacity == null ? 1f : opacity) * (style.opacity == null ? 1f : style.opacity);
        if (source instanceof ColorStop) {
            paint.setColor(ColorHelper.applyOpacity(alpha, ((ColorStop) source).getColor()));
        } else if (source instanceof GradientFill) {
            // Only the fill's shader is cached, on the style. A style shared by several shapes
            // keeps the shader built from the first shape's path, while stroke gradients are
            // rebuilt on each call.
            Shader shader = source == style.fillPaint ? style.fillShader : null;
            // Only a GradientRef gets a shader; any other gradient source draws plain black at the
            // given alpha.
            if (shader == null && source instanceof GradientRef) shader = gradientShader(((GradientRef) source).id, path);
            if (source == style.fillPaint) style.fillShader = shader;
            paint.setColor(Color.BLACK);
            paint.setAlpha(MathUtils.toAlpha(alpha));
            paint.setShader(shader);
        }
    }

    /** A shader for a gradient element; object bounding box units are taken from the path. */
    private Shader gradientShader(String id, Path path) {
        BaseModel model = getElementById(id);
        // An id that is missing or names something other than a gradient gives null, and the paint
        // gets no shader.
        if (!(model instanceof GradientElement)) return null;
        GradientElement g = (GradientElement) model;
        List<Integer> colors = new ArrayList<>();
        List<Float> offsets = new ArrayList<>();
        for (BaseModel child : g.getArtworks()) {
            if (!(child instanceof StopState)) continue;
            StopState stop = (StopState) child;
            Style s = stop.fillStyle;
            int color = s != null && s.stopColor instanceof ColorStop ? ((ColorStop) s.stopColor).getColor() : Color.BLACK;
            if (s != null && s.stopOpacity != null) color = ColorHelper.applyOpacity(s.stopOpacity, color);
            colors.add(color);
            // Offsets never go down, so stops at 0.2 then 0.1 become 0.2 and 0.2. A stop without
            // an offset gets 0 and is not clamped.
            offsets.add(stop.scale == null ? 0f : Math.max(offsets.isEmpty() ? 0f : offsets.get(offsets.size() - 1), stop.scale));
        }
        // No stops gives no shader. A single stop is repeated at offset 1, since the gradient
        // needs at least two colours: red at 0.3 becomes red at 0.3 and 1.
        if (colors.isEmpty()) return null;
        if (colors.size() == 1) {
            colors.add(colors.get(0));
            offsets.add(1f);
        }
        int[] c = new int[colors.size()];
        float[] o = new float[offsets.size()];
        for (int i = 0; i < c.length; i++) {
            c[i] = colors.get(i);
            o[i] = offsets.get(i);
        }
        // Unless user units are set, coordinates are fractions of the path's bounding box:
        // percentages resolve against 1, and the matrix below maps the unit square onto the box.
        // In user units they resolve against 100, so 50% becomes 50.
        boolean user = Boolean.TRUE.equals(g.gradientUnitsAreUser);
        RectF box = new RectF(0, 0, 1, 1);
        if (!user) path.computeBounds(box, true);
        float w = user ? 100f : 1f;
        Shader shader;
        if (g instanceof LinearGradientElement) {
            LinearGradientElement l = (LinearGradientElement) g;
            // Missing ends default to (0%, 0%) and (100%, 0%), a left-to-right gradient across the
            // box.
            shader = new LinearGradient(len(l.x1, 0, w), len(l.y1, 0, w), len(l.x2, 100, w), len(l.y2, 0, w), c, o, Shader.TileMode.CLAMP);
        } else {
            GradientNode r = (GradientNode) g;
            // Centre and radius default to 50%. The radius is kept above zero because
            // RadialGradient rejects a radius that isn't positive.
            shader = new RadialGradient(len(r.cx, 50, w), len(r.cy, 50, w), Math.max(0.0001f, len(r.radius, 50, w)), c, o, Shader.TileMode.CLAMP);
        }
        Matrix m = new Matrix();
        if (!user) {
            m.setScale(box.width(), box.height());
            m.postTranslate(box.left, box.top);
        }
        if (g.gradientTransform != null) m.preConcat(g.gradientTransform);
        shader.setLocalMatrix(m);
        return shader;
    }

    private static float len(FontSize size, float percentDefault, float reference) {
        // Only percentages are scaled; any other unit is taken as its raw value. With reference 1,
        // 25% gives 0.25.
        if (size == null) return percentDefault * reference / 100f;
        return size.unit.equals("percent") ? size.value * reference / 100f : size.value;
    }

    private void emitText(SvgElement text, List<BasePathEntry> out) {
        StringBuilder sb = new StringBuilder();
        for (BaseModel child : text.getArtworks()) {
            // Only direct TextNode children count: their text is joined and trimmed, and a blank
            // result draws nothing.
            if (child instanceof TextNode && ((TextNode) child).text != null) sb.append(((TextNode) child).text);
        }
        String value = sb.toString().trim();
        if (value.isEmpty()) return;
        Style style = text.strokeStyle != null ? text.strokeStyle : new Style();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(style.fontSize == null ? 16f : style.fontSize.toUserUnits(16f));
        // Unlike with shapes, a missing fill paint here means the default colour. Only the first x
        // and y are used, and text gets no hit area.
        setPaint(paint, style.fillPaint == null ? ColorStop.DEFAULT : style.fillPaint, style, style.fillOpacity, new Path());
        float x = text.x == null || text.x.length == 0 ? 0 : text.x[0].toUserUnits(0);
        float y = text.y == null || text.y.length == 0 ? 0 : text.y[0].toUserUnits(0);
        out.add(new TextOp(value, x, y, paint));
    }

    static Style copy(Style style) {
        try {
            return (Style) style.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
