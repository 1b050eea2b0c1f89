/*
 * Turns SAX start-tag callbacks into a tree of artwork nodes. Each start method builds one node,
 * stamps it with the shared document and the current parent, fills it through SvgAttributeParser
 * and links it under that parent. currentElement is the cursor all calls share: container kinds
 * become the new cursor, while rect, circle, ellipse, line, path, polygon, polyline and tref leave
 * it in place so the next sibling lands under the same parent. Every start method except startSvg
 * and startStyleElement rejects a null cursor, so an svg must open first.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.core.parser.ArtworkParseException;

import org.xml.sax.Attributes;
import org.xml.sax.ext.DefaultHandler2;

public class SvgParseHandler extends DefaultHandler2
{
    /**
     * Fully qualified name of this class, computed once when the class loads.
     */
    public static final String className = SvgParseHandler.class.getName();
    /**
     * Every node created gets this reference, and startSvg and startStyleElement call into it when
     * the cursor is null, so it must be set before a root svg or top-level style element is
     * started.
     */
    public Artwork document = null;

    // Current parent element
    public ArtworkSource currentElement = null;

    /**
     * The outermost svg becomes the document's root. A nested svg is linked under the open parent.
     */
    public void startSvg(Attributes attributes) throws ArtworkParseException
    {
        // Attributes are parsed before the node is linked, here and in each start method, so if a
        // parser throws, the tree and currentElement stay as they were.
        ArtworkInfo obj = new ArtworkInfo();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseConditionalAttributes(obj, attributes);
        SvgAttributeParser.parseViewBoxAttributes(obj, attributes);
        // For <svg><svg/></svg> the first call sets the root group, and the second becomes its
        // child and then the cursor.
        if (currentElement == null)
            document.setRootGroup(obj);
        else
            currentElement.addChild(obj);
        currentElement = obj;
    }

    /**
     * Reads the shared gradient attributes and then the radial ones, and becomes the cursor so the
     * elements that follow nest inside it.
     */
    public void startRadialGradient(Attributes attributes) throws ArtworkParseException
    {
        // Checked before any node is built, so a document whose first element is not svg fails
        // here with nothing added.
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        GradientNode obj = new GradientNode();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseGradientAttributes(obj, attributes);
        SvgAttributeParser.parseRadialGradientAttributes(obj, attributes);
        currentElement.addChild(obj);
        currentElement = obj;
    }

    /**
     * Reads only common and style attributes, with no conditional or transform step, then becomes
     * the cursor.
     */
    public void startSolidColor(Attributes attributes) throws ArtworkParseException
    {
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        SolidColorElement obj = new SolidColorElement();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        currentElement.addChild(obj);
        currentElement = obj;
    }

    /**
     * Groups take conditional tests and a transform and become the cursor, so later shapes are
     * added as their children.
     */
    public void startGroup(Attributes attributes) throws ArtworkParseException
    {
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        GroupElement obj = new GroupElement();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseConditionalAttributes(obj, attributes);
        SvgAttributeParser.parseTransformAttribute(obj, attributes);

        currentElement.addChild(obj);
        currentElement = obj;
    }

    /**
     * A leaf: linked under the cursor but never made the cursor, so a following sibling attaches
     * to the same parent.
     */
    public void startRect(Attributes attributes) throws ArtworkParseException
    {
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        RectElement obj = new RectElement();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseConditionalAttributes(obj, attributes);
        SvgAttributeParser.parseTransformAttribute(obj, attributes);
        SvgAttributeParser.parseRectAttributes(obj, attributes);
        currentElement.addChild(obj);
    }

    /**
     * Same steps as startRect, with circle geometry read in the last parse step; also a leaf.
     */
    public void startCircle(Attributes attributes) throws ArtworkParseException
    {
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        CircleElement obj = new CircleElement();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseConditionalAttributes(obj, attributes);
        SvgAttributeParser.parseTransformAttribute(obj, attributes);
        SvgAttributeParser.parseCircleAttributes(obj, attributes);
        currentElement.addChild(obj);
    }

    /**
     * A use node keeps common, style, transform and its own attributes and becomes currentElement.
     */
    public void startUse(Attributes attributes) throws ArtworkParseException
    {
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        UseElement obj = new UseElement();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseTransformAttribute(obj, attributes);
        SvgAttributeParser.parseUseAttributes(obj, attributes);
        currentElement.addChild(obj);
        currentElement = obj;
    }

    /**
     * Same steps as startRect with ellipse geometry; the cursor does not move.
     */
    public void startEllipse(Attributes attributes) throws ArtworkParseException
    {
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        EllipseElement obj = new EllipseElement();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseConditionalAttributes(obj, attributes);
        SvgAttributeParser.parseTransformAttribute(obj, attributes);
        SvgAttributeParser.parseEllipseAttributes(obj, attributes);
        currentElement.addChild(obj);
    }

    /**
     * Reads conditional and transform attributes but no view box, then becomes the cursor for its
     * content.
     */
    public void startSymbol(Attributes attributes) throws ArtworkParseException
    {
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        SymbolElement obj = new SymbolElement();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseConditionalAttributes(obj, attributes);
        SvgAttributeParser.parseTransformAttribute(obj, attributes);
        currentElement.addChild(obj);
        currentElement = obj;
    }

    /**
     * Becomes the cursor even though it is filled only from attributes, so any nested element ends
     * up as its child.
     */
    public void startImage(Attributes attributes) throws ArtworkParseException
    {
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        ImageElement obj = new ImageElement();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseConditionalAttributes(obj, attributes);
        SvgAttributeParser.parseTransformAttribute(obj, attributes);
        SvgAttributeParser.parseImageAttributes(obj, attributes);
        currentElement.addChild(obj);
        currentElement = obj;
    }

    /**
     * A leaf like rect; its geometry comes from parseLineAttributes.
     */
    public void startLine(Attributes attributes) throws ArtworkParseException
    {
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        LineElement obj = new LineElement();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseConditionalAttributes(obj, attributes);
        SvgAttributeParser.parseTransformAttribute(obj, attributes);
        SvgAttributeParser.parseLineAttributes(obj, attributes);
        currentElement.addChild(obj);
    }

    /**
     * Path reads gradient attributes in place of conditional and transform ones.
     */
    public void startPath(Attributes attributes) throws ArtworkParseException
    {
        // Path stays a leaf; the cursor does not move after it is added.
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        PathElement obj = new PathElement();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseGradientAttributes(obj, attributes);
        SvgAttributeParser.parsePathAttributes(obj, attributes);
        currentElement.addChild(obj);
    }

    /**
     * Builds a MarkerNode from conditional, view-box and defs attributes; it becomes the cursor,
     * so the definitions inside it are stored as its children.
     */
    public void startDefs(Attributes attributes) throws ArtworkParseException
    {
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        MarkerNode obj = new MarkerNode();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseConditionalAttributes(obj, attributes);
        SvgAttributeParser.parseViewBoxAttributes(obj, attributes);
        SvgAttributeParser.parseDefsAttributes(obj, attributes);
        currentElement.addChild(obj);
        currentElement = obj;
    }

    /**
     * Takes marker attributes but no transform, and becomes the cursor for its content.
     */
    public void startMarker(Attributes attributes) throws ArtworkParseException
    {
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        MarkerElement obj = new MarkerElement();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseConditionalAttributes(obj, attributes);
        SvgAttributeParser.parseMarkerAttributes(obj, attributes);
        currentElement.addChild(obj);
        currentElement = obj;
    }

    /**
     * Reads a transform as well as clip-path attributes, and becomes the cursor so the shapes
     * inside it form the clip content.
     */
    public void startClipPath(Attributes attributes) throws ArtworkParseException
    {
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        ClipPathElement obj = new ClipPathElement();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseConditionalAttributes(obj, attributes);
        SvgAttributeParser.parseTransformAttribute(obj, attributes);
        SvgAttributeParser.parseClipPathAttributes(obj, attributes);
        currentElement.addChild(obj);
        currentElement = obj;
    }

    /**
     * Reads a view box rather than a transform, then becomes the cursor for its content.
     */
    public void startMask(Attributes attributes) throws ArtworkParseException
    {
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        MaskElement obj = new MaskElement();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseConditionalAttributes(obj, attributes);
        SvgAttributeParser.parseViewBoxAttributes(obj, attributes);
        SvgAttributeParser.parseMaskAttributes(obj, attributes);
        currentElement.addChild(obj);
        currentElement = obj;
    }

    /**
     * Polygon and polyline share parsePolyAttributes and differ only in node class and the element
     * name string passed; both are leaves.
     */
    public void startPolygon(Attributes attributes) throws ArtworkParseException
    {
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        PolygonElement obj = new PolygonElement();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseConditionalAttributes(obj, attributes);
        SvgAttributeParser.parseTransformAttribute(obj, attributes);
        SvgAttributeParser.parsePolyAttributes(obj, attributes, "polygon");
        currentElement.addChild(obj);
    }

    /**
     * Same steps as startPolygon with the name "polyline"; the cursor stays put.
     */
    public void startPolyline(Attributes attributes) throws ArtworkParseException
    {
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        PolylineElement obj = new PolylineElement();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseConditionalAttributes(obj, attributes);
        SvgAttributeParser.parseTransformAttribute(obj, attributes);
        SvgAttributeParser.parsePolyAttributes(obj, attributes, "polyline");
        currentElement.addChild(obj);
    }

    /**
     * Mirrors startRadialGradient: shared gradient attributes first, then the linear ones, and the
     * node becomes the cursor.
     */
    public void startLinearGradient(Attributes attributes) throws ArtworkParseException
    {
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        LinearGradientElement obj = new LinearGradientElement();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseGradientAttributes(obj, attributes);
        SvgAttributeParser.parseLinearGradientAttributes(obj, attributes);
        currentElement.addChild(obj);
        currentElement = obj;
    }

    /**
     * Reads conditional, transform and pattern attributes, and becomes the cursor so the pattern's
     * content nests inside it.
     */
    public void startPattern(Attributes attributes) throws ArtworkParseException
    {
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        PatternElement obj = new PatternElement();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseConditionalAttributes(obj, attributes);
        SvgAttributeParser.parseTransformAttribute(obj, attributes);
        SvgAttributeParser.parsePatternAttributes(obj, attributes);
        currentElement.addChild(obj);
        currentElement = obj;
    }

    /**
     * Only common and style attributes are read; it becomes the cursor so its alternatives are
     * collected as children.
     */
    public void startSwitch(Attributes attributes) throws ArtworkParseException
    {
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        SwitchElement obj = new SwitchElement();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        currentElement.addChild(obj);
        currentElement = obj;
    }

    public void startStop(Attributes attributes) throws ArtworkParseException
    {
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        // The cursor itself must be a GradientElement; a <stop> directly under a <g>, for example,
        // throws here before any node is made.
        if (!(currentElement instanceof GradientElement))
            throw new ArtworkParseException("Invalid document. <stop> elements are only valid inside <linearGradient> or <radialGradient> elements.");

        StopState obj = new StopState();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseStopAttributes(obj, attributes);
        currentElement.addChild(obj);
        // The stop becomes the cursor too, so anything opened inside it nests under the stop.
        currentElement = obj;
    }

    /**
     * Has no null-cursor check, so a style element may come before the root svg; in either case it
     * becomes the cursor afterwards.
     */
    public void startStyleElement(Attributes attributes) throws ArtworkParseException
    {
        StyleElement obj = new StyleElement();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseConditionalAttributes(obj, attributes);
        SvgAttributeParser.parseViewBoxAttributes(obj, attributes);
        SvgAttributeParser.parseStyleElementAttributes(obj, attributes);

        // Without a parent the element is attached to the document itself
        if (currentElement == null)
            document.addStyle(obj);
        else
            currentElement.addChild(obj);

        currentElement = obj;
    }

    /**
     * Reads a view box but no transform, and becomes the cursor for the text content inside it.
     */
    public void startTextArea(Attributes attributes) throws ArtworkParseException
    {
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        TextAreaElement obj = new TextAreaElement();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseConditionalAttributes(obj, attributes);
        SvgAttributeParser.parseViewBoxAttributes(obj, attributes);
        currentElement.addChild(obj);
        currentElement = obj;
    }

    /**
     * Reads position attributes and a transform, and becomes the cursor so nested text elements
     * see it as their parent.
     */
    public void startText(Attributes attributes) throws ArtworkParseException
    {
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        TextNode obj = new TextNode();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseConditionalAttributes(obj, attributes);
        SvgAttributeParser.parseTransformAttribute(obj, attributes);
        SvgAttributeParser.parseTextPositionAttributes(obj, attributes);
        currentElement.addChild(obj);
        currentElement = obj;
    }

    /**
     * Unlike tref and tspan, no TextContainer check is made on the cursor.
     */
    public void startTextPath(Attributes attributes) throws ArtworkParseException
    {
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        SvgTextPath obj = new SvgTextPath();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseConditionalAttributes(obj, attributes);
        SvgAttributeParser.parseTextPathAttributes(obj, attributes);
        currentElement.addChild(obj);
        // The cursor moves before setPathInfo, so if the parent is neither HasTransform nor
        // TextChild, the cast throws ClassCastException after the node is already linked and
        // current.
        currentElement = obj;
        // Use the parent itself, or else the root that the parent refers to
        if (obj.parent instanceof HasTransform)
            obj.setPathInfo((HasTransform) (obj.parent));
        else
            obj.setPathInfo(((TextChild) obj.parent).getTextRoot());
    }

    /**
     * Requires a TextContainer cursor and, unlike tspan, never becomes the cursor, so it takes no
     * children.
     */
    public void startTref(Attributes attributes) throws ArtworkParseException
    {
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        if (!(currentElement instanceof TextContainer))
            throw new ArtworkParseException("Invalid document. <tref> elements are only valid inside <text> or <tspan> elements.");

        TrefElement obj = new TrefElement();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseConditionalAttributes(obj, attributes);
        SvgAttributeParser.parseTrefAttributes(obj, attributes);
        currentElement.addChild(obj);
        // Use the parent itself, or else the root that the parent refers to
        if (obj.parent instanceof HasTransform)
            obj.setTextRoot((HasTransform) (obj.parent));
        else
            obj.setTextRoot(((TextChild) obj.parent).getTextRoot());
    }

    /**
     * Becomes the cursor, so nested tspans find their text root through this one's getTextRoot
     * when it is not itself a HasTransform.
     */
    public void startTspan(Attributes attributes) throws ArtworkParseException
    {
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        if (!(currentElement instanceof TextContainer))
            throw new ArtworkParseException("Invalid document. <tspan> elements are only valid inside <text> or other <tspan> elements.");

        TspanElement obj = new TspanElement();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseConditionalAttributes(obj, attributes);
        SvgAttributeParser.parseTextPositionAttributes(obj, attributes);
        currentElement.addChild(obj);
        currentElement = obj;
        // Use the parent itself, or else the root that the parent refers to
        if (obj.parent instanceof HasTransform)
            obj.setTextRoot((HasTransform) (obj.parent));
        else
            obj.setTextRoot(((TextChild) obj.parent).getTextRoot());
    }

    /**
     * Reads conditional, transform and view attributes, then becomes the cursor.
     */
    public void startView(Attributes attributes) throws ArtworkParseException
    {
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        ViewElement obj = new ViewElement();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseStyleAttributes(obj, attributes);
        SvgAttributeParser.parseConditionalAttributes(obj, attributes);
        SvgAttributeParser.parseTransformAttribute(obj, attributes);
        SvgAttributeParser.parseViewAttributes(obj, attributes);
        currentElement.addChild(obj);
        currentElement = obj;
    }

    /**
     * Builds a generic ViewNode from common, conditional and view-box attributes only, skipping
     * style ones; it still becomes the cursor, so whatever it contains nests beneath it.
     */
    public void startUnknown(Attributes attributes) throws ArtworkParseException
    {
        if (currentElement == null)
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");

        ViewNode obj = new ViewNode();
        obj.document = document;
        obj.parent = currentElement;

        SvgAttributeParser.parseCommonAttributes(obj, attributes);
        SvgAttributeParser.parseConditionalAttributes(obj, attributes);
        SvgAttributeParser.parseViewBoxAttributes(obj, attributes);
        currentElement.addChild(obj);
        currentElement = obj;
    }
}
