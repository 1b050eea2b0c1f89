/*
 * A mutable bag of drawing properties (fill, stroke, text, clipping, markers and gradient data),
 * with specifiedFlags as a 64-bit mask alongside them. createDefault builds a fully populated
 * baseline. resetForGroup restores a subset of properties to mostly those same defaults and keeps
 * the rest. snapshot records the current fill state into the Copy fields. clone makes a copy whose
 * paint objects, fill-path lists and dash array are separate from the original's, while the other
 * reference fields stay shared.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Style implements Cloneable {

    /**
     * Starts at 0 in a plain new Style; createDefault sets it to -1L, which has all 64 bits set.
     */
    public long specifiedFlags = 0L;

    // Style properties
    public FillSource fillPaint;
    /**
     * fillPaintCopy, fillPathsCopy and fillShaderCopy hold what snapshot last saw of the matching
     * fill fields.
     */
    public FillSource fillPaintCopy;
    public List<FillSource> fillPaths;
    public List<FillSource> fillPathsCopy;
    public Shader fillShader;
    public Shader fillShaderCopy; // Snapshot of fillShader
    public String fillRule;
    public Float fillOpacity;

    public FillSource strokePaint;
    public List<FillSource> strokes;
    public Float strokeOpacity;
    public FontSize strokeWidth;
    public String strokeLineCap;
    public String strokeLineJoin;
    public Float strokeMiterLimit;
    public FontSize[] strokeDashArray;
    public FontSize strokeDashOffset;

    public Float opacity;

    public ColorStop color;

    public List<String> fontFamily;
    public FontSize fontSize;
    public Integer fontWeight;
    public String fontStyle;
    public String textDecoration;
    public String direction;
    public String textAnchor;

    public Boolean overflow;
    public ClipValue clip;
    public String markerStart;
    public String markerMid;
    public String markerEnd;

    public Boolean display;
    public Boolean visibility;
    public FillSource stopColor;
    public Float stopOpacity;
    public String clipPath;
    public String clipRule;
    public String mask;

    public FillSource solidColor;
    public Float solidOpacity;
    public FillSource viewportFill;
    public Float viewportFillOpacity;
    public String vectorEffect;
    public String imageRendering;

    /**
     * createDefault does not set these, so in a default style the gradient arrays, renderQuality
     * and lightingColor stay null, gradientRadius stays 0 and isDirty stays false.
     */
    public float[] gradientOffsets;
    public int[]   gradientColors;
    public PointF  focalPoint;
    public float   gradientRadius;
    public boolean isDirty;
    public Shader  outlineShader;
    public Integer renderQuality;

    public Integer lightingColor;

    public static Style createDefault() {
        Style style = new Style();
        style.specifiedFlags = -1L;

        // fillPaint, fillPaintCopy, color and stopColor all start as the one shared
        // ColorStop.DEFAULT instance.
        style.fillPaint       = ColorStop.DEFAULT;
        style.fillPaintCopy   = ColorStop.DEFAULT;
        // The working list and the copy list are separate empty lists, so either can change
        // without affecting the other.
        style.fillPaths       = new ArrayList<>();
        style.fillPathsCopy   = new ArrayList<>();
        style.fillShader      = null;
        style.fillShaderCopy  = null;
        style.fillRule        = "nonzero";
        style.fillOpacity     = 1f;

        style.strokePaint     = null;
        style.strokes         = new ArrayList<>();
        style.outlineShader   = null;
        style.strokeOpacity   = 1f;
        style.strokeWidth     = new FontSize(1.0F);
        style.strokeLineCap   = "butt";
        style.strokeLineJoin  = "miter";
        style.strokeMiterLimit = 4f;
        style.strokeDashArray = null;
        style.strokeDashOffset = new FontSize(0.0F);

        style.opacity         = 1f;
        style.color           = ColorStop.DEFAULT;

        style.fontFamily      = null;
        // The default font size is 12 with unit pt, while the default stroke width is 1 with no
        // unit given.
        style.fontSize        = new FontSize(12.0F, "pt");
        style.fontWeight      = 400;
        style.fontStyle       = "normal";
        style.textDecoration  = "none";
        style.direction       = "ltr";
        style.textAnchor      = "start";

        style.overflow        = true;
        style.clip            = null;
        style.markerStart     = null;
        style.markerMid       = null;
        style.markerEnd       = null;

        style.display         = true;
        style.visibility      = true;
        style.stopColor       = ColorStop.DEFAULT;
        style.stopOpacity     = 1f;
        style.clipPath        = null;
        style.clipRule        = "nonzero";
        style.mask            = null;
        style.solidColor      = null;
        style.solidOpacity    = 1f;
        style.viewportFill    = null;
        style.viewportFillOpacity = 1f;
        style.vectorEffect    = "none";
        style.imageRendering  = "auto";

        // A fresh PointF, which starts at (0, 0).
        style.focalPoint      = new PointF();

        return style;
    }


    /**
     * Resets display, clip, clipPath, opacity, mask, the stop, solid and viewport-fill properties
     * and vectorEffect to their createDefault values; fill, stroke, text, markers, visibility and
     * clipRule keep whatever they held.
     */
    public void resetForGroup(boolean isSVG) {
        display       = true;
        // Unlike the other resets, overflow comes from the caller: it is true only when isSVG is
        // true, whereas createDefault always sets true.
        overflow      = isSVG;
        clip          = null;
        clipPath      = null;
        opacity       = 1f;
        stopColor     = ColorStop.DEFAULT;
        stopOpacity   = 1f;
        mask          = null;
        solidColor    = null;
        solidOpacity  = 1f;
        viewportFill  = null;
        viewportFillOpacity = 1f;
        vectorEffect  = "none";
    }


    /**
     * fillPaths is copied into a new list, so later adds or removes on fillPaths do not show in
     * fillPathsCopy, though both lists hold the same elements; the paint and the shader are copied
     * by reference.
     */
    public void snapshot() {
        fillPaintCopy  = fillPaint;
        if (fillPaths == null) {
            fillPathsCopy = null;
        } else {
            fillPathsCopy = new ArrayList<>(fillPaths);
        }
        fillShaderCopy = fillShader;
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies every field shallowly, and the steps below replace only some of them
        // with independent copies.
        Style obj = (Style) super.clone();

        // Each non-null paint is cloned through FillSource.clone, and a null paint stays null in
        // the copy.
        if (fillPaint != null) {
            obj.fillPaint = (FillSource) fillPaint.clone();
        }
        if (fillPaintCopy != null) {
            obj.fillPaintCopy = (FillSource) fillPaintCopy.clone();
        }
        if (strokePaint != null) {
            obj.strokePaint = (FillSource) strokePaint.clone();
        }

        // The lists and the dash array get new containers holding the same elements, so adding to
        // one style's list leaves the other's alone.
        if (fillPaths != null) {
            obj.fillPaths = new ArrayList<>(fillPaths);
        }
        if (fillPathsCopy != null) {
            obj.fillPathsCopy = new ArrayList<>(fillPathsCopy);
        }
        if (strokeDashArray != null) {
            obj.strokeDashArray = strokeDashArray.clone();
        }
        // All other fields are still shared, including strokes, fontFamily, focalPoint, the
        // gradient arrays and the shaders, so changing focalPoint or an array in place affects
        // both styles.
        return obj;
    }


    @Override
    public String toString() {
        // Multi-line dump of most properties; the copy fields, fillPaths, strokes, gradient data,
        // focalPoint, isDirty, renderQuality and lightingColor are left out.
        return "Style{" +
                "\n  specifiedFlags      = " + specifiedFlags +
                "\n  fillPaint           = " + fillPaint +
                "\n  fillRule            = " + fillRule +
                "\n  fillOpacity         = " + fillOpacity +
                "\n  strokePaint         = " + strokePaint +
                "\n  strokeOpacity       = " + strokeOpacity +
                "\n  strokeWidth         = " + strokeWidth +
                "\n  strokeLineCap       = " + strokeLineCap +
                "\n  strokeLineJoin      = " + strokeLineJoin +
                "\n  strokeMiterLimit    = " + strokeMiterLimit +
                "\n  strokeDashArray     = " + Arrays.toString(strokeDashArray) +
                "\n  strokeDashOffset    = " + strokeDashOffset +
                "\n  opacity             = " + opacity +
                "\n  color               = " + color +
                "\n  fontFamily          = " + fontFamily +
                "\n  fontSize            = " + fontSize +
                "\n  fontWeight          = " + fontWeight +
                "\n  fontStyle           = " + fontStyle +
                "\n  textDecoration      = " + textDecoration +
                "\n  direction           = " + direction +
                "\n  textAnchor          = " + textAnchor +
                "\n  overflow            = " + overflow +
                "\n  clip                = " + clip +
                "\n  markerStart         = " + markerStart +
                "\n  markerMid           = " + markerMid +
                "\n  markerEnd           = " + markerEnd +
                "\n  display             = " + display +
                "\n  visibility          = " + visibility +
                "\n  stopColor           = " + stopColor +
                "\n  stopOpacity         = " + stopOpacity +
                "\n  clipPath            = " + clipPath +
                "\n  clipRule            = " + clipRule +
                "\n  mask                = " + mask +
                "\n  solidColor          = " + solidColor +
                "\n  solidOpacity        = " + solidOpacity +
                "\n  viewportFill        = " + viewportFill +
                "\n  viewportFillOpacity = " + viewportFillOpacity +
                "\n  vectorEffect        = " + vectorEffect +
                "\n  imageRendering      = " + imageRendering +
                "\n  fillShader          = " + fillShader +
                "\n  outlineShader       = " + outlineShader +
                "}";
    }
}
