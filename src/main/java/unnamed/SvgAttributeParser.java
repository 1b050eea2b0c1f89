/*
 * Reads SAX attribute lists into parsed SVG node objects, and turns attribute text into values:
 * lengths, length lists, viewBoxes, transform matrices, path data, paints and colours. Each
 * element reader walks every attribute by local name and sets only the fields it knows. Unknown
 * attributes are skipped, and when a name repeats, the last value is the one left in the field.
 * Value parsers work through TextScanner and throw ArtworkParseException on bad input, which the
 * element readers pass on to their caller. Style properties are the exception: a bad value is
 * logged and ignored. Style attributes yield one parsed Style plus two copies made by clone().
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Matrix;

import com.dorratro.coloringbook.sheets.pages.mandala.core.parser.ArtworkParseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.xml.sax.Attributes;

/**
 * Reads the attributes of each SVG element into its node. SvgParseHandler calls one or more of
 * these per element; each reads only the attributes it knows and leaves the rest.
 */
public final class SvgAttributeParser {

    /**
     * Only static helpers; no instance is ever made.
     */
    private SvgAttributeParser() {
    }

    /** id and class. */
    public static void parseCommonAttributes(BaseModel obj, Attributes attrs) {
        // Only a StyledNode carries an id and classes; any other node is left as it was.
        if (!(obj instanceof StyledNode)) return;
        StyledNode node = (StyledNode) obj;
        for (int i = 0; i < attrs.getLength(); i++) {
            // Values are trimmed before use, so class=" a  b " splits on runs of whitespace into
            // [a, b]; an empty class attribute gives a list holding one empty string.
            String value = attrs.getValue(i).trim();
            switch (attrs.getLocalName(i)) {
                case "id" -> node.id = value;
                // Copied into an ArrayList so the list can grow or shrink later; the list from
                // Arrays.asList alone is fixed-size.
                case "class" -> node.classNames = new ArrayList<>(Arrays.asList(value.split("\\s+")));
            }
        }
    }

    /**
     * Presentation attributes and the style attribute, the latter winning. The node gets the
     * result as its parsed style and a separate copy as its current style.
     */
    public static void parseStyleAttributes(BaseModel obj, Attributes attrs) {
        // Nodes that are not a StyledNode get no style at all; their attributes are not even read.
        if (!(obj instanceof StyledNode)) return;
        Style style = new Style();
        // The style attribute is held back until every presentation attribute is applied, so its
        // declarations overwrite them whatever the attribute order; fill="red" style="fill:blue"
        // ends blue.
        String inline = null;
        for (int i = 0; i < attrs.getLength(); i++) {
            String name = attrs.getLocalName(i);
            if (name.equals("style")) {
                inline = attrs.getValue(i);
            } else {
                // Presentation values are trimmed here; the inline text is not, because
                // applyDeclarations trims each name and value itself.
                applyProperty(style, name, attrs.getValue(i).trim());
            }
        }
        if (inline != null) {
            applyDeclarations(style, inline);
        }
        StyledNode node = (StyledNode) obj;
        // renderStyle keeps the parsed result, while fillStyle and strokeStyle each get their own
        // object from clone(), so assigning a field on one of them does not change the other two.
        node.renderStyle = style;
        node.fillStyle = copy(style);
        node.strokeStyle = copy(style);
    }

    /** requiredFeatures, requiredExtensions and systemLanguage are not evaluated. */
    public static void parseConditionalAttributes(BaseModel obj, Attributes attrs) {
    }

    public static void parseTransformAttribute(BaseModel obj, Attributes attrs) throws ArtworkParseException {
        // Only a HasTransform node takes a transform; for others the attribute is not parsed, so a
        // bad value there does not throw.
        if (!(obj instanceof HasTransform)) return;
        for (int i = 0; i < attrs.getLength(); i++) {
            if (attrs.getLocalName(i).equals("transform")) {
                ((HasTransform) obj).setTransform(parseTransform(attrs.getValue(i)));
            }
        }
    }

    /**
     * A value that is not a valid length throws and ends this element; fields whose attributes are
     * absent keep whatever they held before.
     */
    public static void parseRectAttributes(RectElement obj, Attributes attrs) throws ArtworkParseException {
        for (int i = 0; i < attrs.getLength(); i++) {
            String v = attrs.getValue(i);
            switch (attrs.getLocalName(i)) {
                case "x" -> obj.x = parseLength(v);
                case "y" -> obj.y = parseLength(v);
                case "width" -> obj.width = parseLength(v);
                case "height" -> obj.height = parseLength(v);
                case "rx" -> obj.rx = parseLength(v);
                case "ry" -> obj.ry = parseLength(v);
            }
        }
    }

    /**
     * Same pattern as the rect reader: cx, cy and r each go through parseLength.
     */
    public static void parseCircleAttributes(CircleElement obj, Attributes attrs) throws ArtworkParseException {
        for (int i = 0; i < attrs.getLength(); i++) {
            String v = attrs.getValue(i);
            switch (attrs.getLocalName(i)) {
                case "cx" -> obj.cx = parseLength(v);
                case "cy" -> obj.cy = parseLength(v);
                case "r" -> obj.r = parseLength(v);
            }
        }
    }

    /**
     * Same pattern as the rect reader, for cx, cy, rx and ry.
     */
    public static void parseEllipseAttributes(EllipseElement obj, Attributes attrs) throws ArtworkParseException {
        for (int i = 0; i < attrs.getLength(); i++) {
            String v = attrs.getValue(i);
            switch (attrs.getLocalName(i)) {
                case "cx" -> obj.cx = parseLength(v);
                case "cy" -> obj.cy = parseLength(v);
                case "rx" -> obj.rx = parseLength(v);
                case "ry" -> obj.ry = parseLength(v);
            }
        }
    }

    /**
     * Same pattern as the rect reader, for the two end points.
     */
    public static void parseLineAttributes(LineElement obj, Attributes attrs) throws ArtworkParseException {
        for (int i = 0; i < attrs.getLength(); i++) {
            String v = attrs.getValue(i);
            switch (attrs.getLocalName(i)) {
                case "x1" -> obj.x1 = parseLength(v);
                case "y1" -> obj.y1 = parseLength(v);
                case "x2" -> obj.x2 = parseLength(v);
                case "y2" -> obj.y2 = parseLength(v);
            }
        }
    }

    public static void parsePathAttributes(PathElement obj, Attributes attrs) throws ArtworkParseException {
        for (int i = 0; i < attrs.getLength(); i++) {
            // Only d is read; bad path data never throws here, because parsePathData keeps the
            // commands read before the first bad one.
            if (attrs.getLocalName(i).equals("d")) {
                obj.path = parsePathData(attrs.getValue(i));
            }
        }
    }

    /** Also used for a path, which reads the same transform attribute a gradient does. */
    public static void parseGradientAttributes(BaseModel obj, Attributes attrs) throws ArtworkParseException {
        // Called with any BaseModel, so each case checks the node's type first: gradient fields go
        // only to a GradientElement, and transform only to a HasTransform.
        for (int i = 0; i < attrs.getLength(); i++) {
            String v = attrs.getValue(i).trim();
            switch (attrs.getLocalName(i)) {
                case "gradientUnits" -> {
                    // True only for the exact trimmed text userSpaceOnUse; objectBoundingBox or
                    // any other value gives false.
                    if (obj instanceof GradientElement) ((GradientElement) obj).gradientUnitsAreUser = v.equals("userSpaceOnUse");
                }
                case "gradientTransform" -> {
                    if (obj instanceof GradientElement) ((GradientElement) obj).gradientTransform = parseTransform(v);
                }
                case "spreadMethod" -> {
                    if (obj instanceof GradientElement) ((GradientElement) obj).spreadMethod = v;
                }
                case "href" -> {
                    // Stored without its leading '#', so href="#g1" gives g1.
                    if (obj instanceof GradientElement) ((GradientElement) obj).href = parseHref(v);
                }
                case "transform" -> {
                    if (obj instanceof HasTransform) ((HasTransform) obj).setTransform(parseTransform(v));
                }
            }
        }
    }

    /**
     * Same pattern as the rect reader, for the gradient vector's two end points.
     */
    public static void parseLinearGradientAttributes(LinearGradientElement obj, Attributes attrs) throws ArtworkParseException {
        for (int i = 0; i < attrs.getLength(); i++) {
            String v = attrs.getValue(i);
            switch (attrs.getLocalName(i)) {
                case "x1" -> obj.x1 = parseLength(v);
                case "y1" -> obj.y1 = parseLength(v);
                case "x2" -> obj.x2 = parseLength(v);
                case "y2" -> obj.y2 = parseLength(v);
            }
        }
    }

    public static void parseRadialGradientAttributes(GradientNode obj, Attributes attrs) throws ArtworkParseException {
        for (int i = 0; i < attrs.getLength(); i++) {
            String v = attrs.getValue(i);
            switch (attrs.getLocalName(i)) {
                case "cx" -> obj.cx = parseLength(v);
                case "cy" -> obj.cy = parseLength(v);
                // The r attribute lands in radius; fx and fy are set only when present, so absent
                // ones keep their previous value.
                case "r" -> obj.radius = parseLength(v);
                case "fx" -> obj.fx = parseLength(v);
                case "fy" -> obj.fy = parseLength(v);
            }
        }
    }

    public static void parseStopAttributes(StopState obj, Attributes attrs) throws ArtworkParseException {
        for (int i = 0; i < attrs.getLength(); i++) {
            if (attrs.getLocalName(i).equals("offset")) {
                FontSize offset = parseLength(attrs.getValue(i));
                // A percent offset becomes a fraction: "50%" gives 0.5, while "0.5" stays 0.5. The
                // value is not clamped here.
                obj.scale = offset.unit.equals("percent") ? offset.value / 100f : offset.value;
            }
        }
    }

    public static void parseViewBoxAttributes(BaseModel obj, Attributes attrs) throws ArtworkParseException {
        for (int i = 0; i < attrs.getLength(); i++) {
            String v = attrs.getValue(i);
            switch (attrs.getLocalName(i)) {
                // The viewBox is parsed for any node, so bad text always throws, but it is stored
                // only on the four node types listed; for any other node it is dropped.
                case "viewBox" -> {
                    BoundsBox box = parseViewBox(v);
                    if (obj instanceof ArtworkInfo) ((ArtworkInfo) obj).viewBox = box;
                    else if (obj instanceof MaskElement) ((MaskElement) obj).viewBox = box;
                    else if (obj instanceof StyleElement) ((StyleElement) obj).viewBox = box;
                    else if (obj instanceof TextAreaElement) ((TextAreaElement) obj).viewBox = box;
                }
                case "width" -> {
                    if (obj instanceof ArtworkInfo) ((ArtworkInfo) obj).width = parseLength(v);
                }
                case "height" -> {
                    if (obj instanceof ArtworkInfo) ((ArtworkInfo) obj).height = parseLength(v);
                }
                case "preserveAspectRatio" -> {
                    // Only the first word is looked up, so "xMidYMid slice" is read as xMidYMid
                    // and the meet or slice part is dropped.
                    if (obj instanceof ArtworkInfo) ((ArtworkInfo) obj).preserveAspectRatio = AspectRatioValues.getAspectRatio(v.trim().split("\\s+")[0]);
                }
            }
        }
    }

    /** defs has no attributes of its own beyond the common ones. */
    public static void parseDefsAttributes(MarkerNode obj, Attributes attrs) {
    }

    /**
     * Same pattern as the rect reader, with the viewBox parsed by parseViewBox.
     */
    public static void parseMarkerAttributes(MarkerElement obj, Attributes attrs) throws ArtworkParseException {
        for (int i = 0; i < attrs.getLength(); i++) {
            String v = attrs.getValue(i);
            switch (attrs.getLocalName(i)) {
                case "viewBox" -> obj.viewBox = parseViewBox(v);
                case "refX" -> obj.refX = parseLength(v);
                case "refY" -> obj.refY = parseLength(v);
                case "markerWidth" -> obj.markerWidth = parseLength(v);
                case "markerHeight" -> obj.markerHeight = parseLength(v);
            }
        }
    }

    public static void parseClipPathAttributes(ClipPathElement obj, Attributes attrs) {
        for (int i = 0; i < attrs.getLength(); i++) {
            if (attrs.getLocalName(i).equals("clipPathUnits")) {
                // As with gradientUnits, only the exact trimmed userSpaceOnUse gives true.
                obj.clipPathUnitsAreUser = attrs.getValue(i).trim().equals("userSpaceOnUse");
            }
        }
    }

    /**
     * Same pattern as the rect reader, for the mask region.
     */
    public static void parseMaskAttributes(MaskElement obj, Attributes attrs) throws ArtworkParseException {
        for (int i = 0; i < attrs.getLength(); i++) {
            String v = attrs.getValue(i);
            switch (attrs.getLocalName(i)) {
                case "x" -> obj.x = parseLength(v);
                case "y" -> obj.y = parseLength(v);
                case "width" -> obj.width = parseLength(v);
                case "height" -> obj.height = parseLength(v);
            }
        }
    }

    public static void parsePatternAttributes(PatternElement obj, Attributes attrs) throws ArtworkParseException {
        for (int i = 0; i < attrs.getLength(); i++) {
            String v = attrs.getValue(i);
            switch (attrs.getLocalName(i)) {
                case "x" -> obj.x = parseLength(v);
                case "y" -> obj.y = parseLength(v);
                case "width" -> obj.width = parseLength(v);
                case "height" -> obj.height = parseLength(v);
                // href loses its leading '#', as in parseHref.
                case "href" -> obj.href = parseHref(v);
            }
        }
    }

    /** points of a polygon or polyline: pairs of numbers. */
    public static void parsePolyAttributes(PolylineElement obj, Attributes attrs, String tag) throws ArtworkParseException {
        // Numbers are read in pairs, separated by commas or whitespace. For example, "0,0 10,0 10
        // 10" gives [0, 0, 10, 0, 10, 10]. A non-number where x or y is expected throws an error
        // naming the tag.
        for (int i = 0; i < attrs.getLength(); i++) {
            if (!attrs.getLocalName(i).equals("points")) continue;
            TextScanner scan = new TextScanner(attrs.getValue(i));
            List<Float> points = new ArrayList<>();
            scan.skipWhitespace();
            while (!scan.isEnd()) {
                float x = scan.parseNumber();
                if (Float.isNaN(x)) throw new ArtworkParseException("Invalid <" + tag + "> points attribute");
                scan.skipCommaWsp();
                float y = scan.parseNumber();
                if (Float.isNaN(y)) throw new ArtworkParseException("Invalid <" + tag + "> points attribute. There should be an even number of coordinates.");
                scan.skipCommaWsp();
                points.add(x);
                points.add(y);
            }
            // The boxed list is copied into a float array of the same size. An empty or all-space
            // points value skips the loop and gives a zero-length array.
            obj.points = new float[points.size()];
            for (int p = 0; p < points.size(); p++) obj.points[p] = points.get(p);
        }
    }

    public static void parseStyleElementAttributes(StyleElement obj, Attributes attrs) {
        for (int i = 0; i < attrs.getLength(); i++) {
            switch (attrs.getLocalName(i)) {
                // Both values are stored trimmed and otherwise as written.
                case "media" -> obj.media = attrs.getValue(i).trim();
                case "type" -> obj.type = attrs.getValue(i).trim();
            }
        }
    }

    /**
     * x and y become length lists, so "10 20,30" yields three lengths. They are stored only on an
     * SvgElement or a TspanElement, but are parsed, and may throw, for any node.
     */
    public static void parseTextPositionAttributes(BaseModel obj, Attributes attrs) throws ArtworkParseException {
        for (int i = 0; i < attrs.getLength(); i++) {
            String v = attrs.getValue(i);
            switch (attrs.getLocalName(i)) {
                case "x" -> {
                    if (obj instanceof SvgElement) ((SvgElement) obj).x = parseLengthList(v);
                    else if (obj instanceof TspanElement) ((TspanElement) obj).x = parseLengthList(v);
                }
                case "y" -> {
                    if (obj instanceof SvgElement) ((SvgElement) obj).y = parseLengthList(v);
                    else if (obj instanceof TspanElement) ((TspanElement) obj).y = parseLengthList(v);
                }
            }
        }
    }

    public static void parseTextPathAttributes(SvgTextPath obj, Attributes attrs) throws ArtworkParseException {
        for (int i = 0; i < attrs.getLength(); i++) {
            String v = attrs.getValue(i);
            switch (attrs.getLocalName(i)) {
                // href has its '#' removed and goes to pathData; startOffset is read as a length
                // into pathSource.
                case "href" -> obj.pathData = parseHref(v);
                case "startOffset" -> obj.pathSource = parseLength(v);
            }
        }
    }

    public static void parseTrefAttributes(TrefElement obj, Attributes attrs) {
        for (int i = 0; i < attrs.getLength(); i++) {
            // Stored without its leading '#'.
            if (attrs.getLocalName(i).equals("href")) obj.href = parseHref(attrs.getValue(i));
        }
    }

    public static void parseViewAttributes(ViewElement obj, Attributes attrs) throws ArtworkParseException {
        for (int i = 0; i < attrs.getLength(); i++) {
            String v = attrs.getValue(i);
            switch (attrs.getLocalName(i)) {
                case "viewBox" -> obj.viewBox = parseViewBox(v);
                // viewTarget is kept as trimmed text; no id lookup is done here.
                case "viewTarget" -> obj.viewTarget = v.trim();
            }
        }
    }

    public static void parseImageAttributes(ImageElement obj, Attributes attrs) throws ArtworkParseException {
        for (int i = 0; i < attrs.getLength(); i++) {
            String v = attrs.getValue(i);
            switch (attrs.getLocalName(i)) {
                case "x" -> obj.x = parseLength(v);
                case "y" -> obj.y = parseLength(v);
                case "width" -> obj.width = parseLength(v);
                case "height" -> obj.height = parseLength(v);
                // Unlike the use and pattern readers, the image href only has whitespace trimmed;
                // a leading '#' is not removed.
                case "href" -> obj.href = v.trim();
            }
        }
    }

    /** Reads x, y, width, height and href of a use element. */
    public static void parseUseAttributes(UseElement obj, Attributes attrs) throws ArtworkParseException {
        for (int i = 0; i < attrs.getLength(); i++) {
            String v = attrs.getValue(i);
            switch (attrs.getLocalName(i)) {
                case "x" -> obj.x = parseLength(v);
                case "y" -> obj.y = parseLength(v);
                case "width" -> obj.width = parseLength(v);
                case "height" -> obj.height = parseLength(v);
                // href has its '#' removed, so href="#shape" refers to shape.
                case "href" -> obj.href = parseHref(v);
            }
        }
    }

    // Values //////////////////////////////////////////////////////////////////////////////////

    public static String parseHref(String value) {
        // "#grad1" gives grad1; "file.svg#a" has no leading '#' and comes back unchanged.
        value = value.trim();
        return value.startsWith("#") ? value.substring(1) : value;
    }

    public static FontSize parseLength(String value) throws ArtworkParseException {
        TextScanner scan = new TextScanner(value.trim());
        FontSize length = scan.parseLength();
        // A null from the scanner means no valid length was found; the exception quotes the
        // untrimmed input.
        if (length == null) throw new ArtworkParseException("Invalid length value: " + value);
        return length;
    }

    public static FontSize[] parseLengthList(String value) throws ArtworkParseException {
        List<FontSize> list = new ArrayList<>();
        TextScanner scan = new TextScanner(value.trim());
        // Lengths may be separated by commas or whitespace; an empty or all-space value skips the
        // loop and returns an empty array.
        while (!scan.isEnd()) {
            FontSize length = scan.parseLength();
            if (length == null) throw new ArtworkParseException("Invalid length list: " + value);
            list.add(length);
            scan.skipCommaWsp();
        }
        return list.toArray(new FontSize[0]);
    }

    public static BoundsBox parseViewBox(String value) throws ArtworkParseException {
        TextScanner scan = new TextScanner(value.trim());
        float[] v = new float[4];
        // Exactly four numbers are read, separated by commas or whitespace; fewer throws, and any
        // text after the fourth is ignored.
        for (int i = 0; i < 4; i++) {
            v[i] = scan.parseNumber();
            if (Float.isNaN(v[i])) throw new ArtworkParseException("Invalid viewBox definition: " + value);
            scan.skipCommaWsp();
        }
        // A zero width or height passes this check; only negative values are rejected.
        if (v[2] < 0 || v[3] < 0) throw new ArtworkParseException("Invalid viewBox. width and height cannot be negative");
        return new BoundsBox(v[0], v[1], v[2], v[3]);
    }

    /** A transform list; "A B" applies B first, then A. */
    public static Matrix parseTransform(String value) throws ArtworkParseException {
        // Each function's matrix is pre-concatenated, so in "translate(10) scale(2)" a point is
        // scaled first and then moved: (1,0) goes to (2,0) and then to (12,0).
        Matrix matrix = new Matrix();
        TextScanner scan = new TextScanner(value);
        scan.skipWhitespace();
        while (!scan.isEnd()) {
            String cmd = scan.parseFunctionName();
            // A null function name throws.
            if (cmd == null) throw new ArtworkParseException("Bad transform function encountered in transform list: " + value);
            List<Float> args = new ArrayList<>();
            scan.skipWhitespace();
            // Arguments are read up to ')', separated by commas or whitespace. A non-number, or
            // reaching the end before ')', throws.
            while (!scan.consumeChar(')')) {
                float n = scan.parseNumber();
                if (Float.isNaN(n)) throw new ArtworkParseException("Invalid transform list: " + value);
                args.add(n);
                scan.skipCommaWsp();
                if (scan.isEnd()) throw new ArtworkParseException("Invalid transform list: " + value);
            }
            Matrix m = new Matrix();
            int n = args.size();
            switch (cmd) {
                case "matrix" -> {
                    if (n != 6) throw new ArtworkParseException("Invalid transform list: " + value);
                    // SVG lists a b c d e f column by column, while Matrix.setValues takes rows,
                    // so the rows become a c e, b d f, 0 0 1.
                    m.setValues(new float[]{args.get(0), args.get(2), args.get(4), args.get(1), args.get(3), args.get(5), 0, 0, 1});
                }
                // translate(tx) uses ty = 0, and scale(s) scales both axes by s.
                case "translate" -> m.setTranslate(args.get(0), n > 1 ? args.get(1) : 0f);
                case "scale" -> m.setScale(args.get(0), n > 1 ? args.get(1) : args.get(0));
                case "rotate" -> {
                    // Angles are in degrees; with three arguments the rotation is about (cx, cy),
                    // otherwise about the origin.
                    if (n >= 3) m.setRotate(args.get(0), args.get(1), args.get(2));
                    else m.setRotate(args.get(0));
                }
                // The angle in degrees becomes its tangent as the shear factor, so skewX(45)
                // shears by about 1.
                case "skewX" -> m.setSkew((float) Math.tan(Math.toRadians(args.get(0))), 0f);
                case "skewY" -> m.setSkew(0f, (float) Math.tan(Math.toRadians(args.get(0))));
                // Any other function name throws.
                default -> throw new ArtworkParseException("Invalid transform list fn: " + cmd + ")");
            }
            matrix.preConcat(m);
            // Allows commas or whitespace between functions.
            scan.skipCommaWsp();
        }
        return matrix;
    }

    /** Path data into a PathRecorder, with relative, shorthand and smooth commands resolved. */
    public static PathRecorder parsePathData(String d) {
        PathRecorder path = new PathRecorder();
        TextScanner scan = new TextScanner(d);
        // (x, y) is the current point, (startX, startY) is where the current subpath began, for Z,
        // and (lastCx, lastCy) is the last control point, for S and T reflection.
        float x = 0, y = 0, startX = 0, startY = 0, lastCx = 0, lastCy = 0;
        char prev = ' ';
        Integer c = null;
        scan.skipWhitespace();
        while (!scan.isEnd()) {
            // The next character is peeked without advancing the scanner, so a number starting an
            // implicit repeat is left for the number reader.
            int ch = scan.text.charAt(scan.position);
            char cmd;
            if (Character.isLetter(ch)) {
                cmd = (char) ch;
                scan.position++;
            } else if (prev != ' ' && prev != 'Z' && prev != 'z') {
                // An implicit repeat; a repeated move is a line.
                cmd = prev == 'M' ? 'L' : prev == 'm' ? 'l' : prev;
            } else {
                // A number with no command before it, or right after Z, ends parsing; the path
                // built so far is returned.
                break;
            }
            scan.skipWhitespace();
            boolean rel = Character.isLowerCase(cmd);
            // A relative command offsets from the current point as it was before the command, so
            // "l 5 0" from (10,10) ends at (15,10).
            float ox = rel ? x : 0, oy = rel ? y : 0;
            float[] a;
            switch (Character.toUpperCase(cmd)) {
                case 'M' -> {
                    // If numbers run out or fail, the path so far is returned; "M0 0 L10" keeps
                    // only the move.
                    if ((a = numbers(scan, 2)) == null) return path;
                    x = a[0] + ox; y = a[1] + oy; startX = x; startY = y;
                    path.moveTo(x, y);
                    // After any command that is not a curve, the last control point is set to the
                    // current point.
                    lastCx = x; lastCy = y;
                }
                case 'L' -> {
                    if ((a = numbers(scan, 2)) == null) return path;
                    x = a[0] + ox; y = a[1] + oy;
                    path.lineTo(x, y);
                    lastCx = x; lastCy = y;
                }
                case 'H' -> {
                    if ((a = numbers(scan, 1)) == null) return path;
                    x = a[0] + ox;
                    path.lineTo(x, y);
                    lastCx = x; lastCy = y;
                }
                case 'V' -> {
                    if ((a = numbers(scan, 1)) == null) return path;
                    y = a[0] + oy;
                    path.lineTo(x, y);
                    lastCx = x; lastCy = y;
                }
                case 'C' -> {
                    if ((a = numbers(scan, 6)) == null) return path;
                    path.cubicTo(a[0] + ox, a[1] + oy, a[2] + ox, a[3] + oy, a[4] + ox, a[5] + oy);
                    // The curve's second control point is kept, so a following S can mirror it.
                    lastCx = a[2] + ox; lastCy = a[3] + oy;
                    x = a[4] + ox; y = a[5] + oy;
                }
                case 'S' -> {
                    if ((a = numbers(scan, 4)) == null) return path;
                    // After C or S, the first control point mirrors the last one through the
                    // current point: x = 10 and lastCx = 8 give 12. Otherwise it equals the
                    // current point.
                    boolean smooth = "CcSs".indexOf(prev) >= 0;
                    float c1x = smooth ? 2 * x - lastCx : x, c1y = smooth ? 2 * y - lastCy : y;
                    path.cubicTo(c1x, c1y, a[0] + ox, a[1] + oy, a[2] + ox, a[3] + oy);
                    lastCx = a[0] + ox; lastCy = a[1] + oy;
                    x = a[2] + ox; y = a[3] + oy;
                }
                case 'Q' -> {
                    if ((a = numbers(scan, 4)) == null) return path;
                    path.quadTo(a[0] + ox, a[1] + oy, a[2] + ox, a[3] + oy);
                    lastCx = a[0] + ox; lastCy = a[1] + oy;
                    x = a[2] + ox; y = a[3] + oy;
                }
                case 'T' -> {
                    if ((a = numbers(scan, 2)) == null) return path;
                    boolean smooth = "QqTt".indexOf(prev) >= 0;
                    // T mirrors the previous quadratic control point in the same way and stores
                    // the result, so a chain of T commands keeps reflecting.
                    lastCx = smooth ? 2 * x - lastCx : x; lastCy = smooth ? 2 * y - lastCy : y;
                    x = a[0] + ox; y = a[1] + oy;
                    path.quadTo(lastCx, lastCy, x, y);
                }
                case 'A' -> {
                    // Arc values are radius x, radius y, rotation, the large-arc flag, the sweep
                    // flag and the end point; the flags are read with parseBit.
                    float rx = scan.parseNumber(); scan.skipCommaWsp();
                    float ry = scan.parseNumber(); scan.skipCommaWsp();
                    float rot = scan.parseNumber(); scan.skipCommaWsp();
                    Boolean large = scan.parseBit(); scan.skipCommaWsp();
                    Boolean sweep = scan.parseBit(); scan.skipCommaWsp();
                    float ex = scan.parseNumber(); scan.skipCommaWsp();
                    float ey = scan.parseNumber(); scan.skipCommaWsp();
                    // Negative radii, a missing flag or a non-number end y stop parsing, and the
                    // path so far is returned.
                    if (Float.isNaN(ey) || large == null || sweep == null || rx < 0 || ry < 0) return path;
                    x = ex + ox; y = ey + oy;
                    path.arcTo(rx, ry, rot, large, sweep, x, y);
                    lastCx = x; lastCy = y;
                }
                case 'Z' -> {
                    path.close();
                    // Z returns the current point to the subpath start, so a following relative
                    // command offsets from that start.
                    x = startX; y = startY;
                    lastCx = x; lastCy = y;
                }
                default -> {
                    // Any other letter ends parsing, keeping the commands before it.
                    return path;
                }
            }
            // The command is stored as written, case included, because implicit repeats and the S
            // and T smooth checks read it.
            prev = cmd;
            scan.skipWhitespace();
        }
        return path;
    }

    /**
     * Reads count numbers and skips the separator after each; returns null at the first
     * non-number, so callers stop cleanly.
     */
    private static float[] numbers(TextScanner scan, int count) {
        float[] out = new float[count];
        for (int i = 0; i < count; i++) {
            out[i] = scan.parseNumber();
            if (Float.isNaN(out[i])) return null;
            scan.skipCommaWsp();
        }
        return out;
    }

    // Style properties ////////////////////////////////////////////////////////////////////////

    /** "name: value; name: value" as in a style attribute or a CSS rule body. */
    public static void applyDeclarations(Style style, String declarations) {
        // Parts with no colon, such as the empty piece after a trailing ';', are skipped. Only the
        // first colon splits the name from the value.
        for (String decl : declarations.split(";")) {
            int colon = decl.indexOf(':');
            if (colon < 0) continue;
            applyProperty(style, decl.substring(0, colon).trim(), decl.substring(colon + 1).trim());
        }
    }

    /** Sets one style property; unknown properties and values that don't parse are ignored. */
    public static void applyProperty(Style style, String name, String value) {
        // An empty value or inherit leaves the property untouched, so any earlier value stays.
        if (value.isEmpty() || value.equals("inherit")) return;
        try {
            switch (name) {
                case "fill" -> {
                    style.fillPaint = parsePaint(value);
                    // Only fill sets the low bit of specifiedFlags; no other property touches the
                    // flags.
                    style.specifiedFlags |= 1L;
                }
                case "fill-opacity" -> style.fillOpacity = parseOpacity(value);
                case "fill-rule" -> style.fillRule = value;
                case "stroke" -> style.strokePaint = parsePaint(value);
                case "stroke-opacity" -> style.strokeOpacity = parseOpacity(value);
                case "stroke-width" -> style.strokeWidth = parseLength(value);
                case "stroke-linecap" -> style.strokeLineCap = value;
                case "stroke-linejoin" -> style.strokeLineJoin = value;
                case "stroke-miterlimit" -> style.strokeMiterLimit = Float.parseFloat(value);
                case "opacity" -> style.opacity = parseOpacity(value);
                case "color" -> style.color = new ColorStop(parseColor(value));
                case "font-size" -> {
                    // A named size from FontSizeTable wins; any other value is read as a length.
                    FontSize size = FontSizeTable.lookup(value);
                    style.fontSize = size != null ? size : parseLength(value);
                }
                case "text-anchor" -> style.textAnchor = value;
                // display is false only for none. visibility is true only for visible, so hidden
                // and collapse both give false.
                case "display" -> style.display = !value.equals("none");
                case "visibility" -> style.visibility = value.equals("visible");
                case "stop-color" -> style.stopColor = parsePaint(value);
                case "stop-opacity" -> style.stopOpacity = parseOpacity(value);
                case "clip-path" -> style.clipPath = value;
                case "clip-rule" -> style.clipRule = value;
                case "mask" -> style.mask = value;
                case "layer-type" -> style.lightingColor = Integer.parseInt(value);
            }
        } catch (ArtworkParseException | IllegalArgumentException e) {
            // Parse failures, including NumberFormatException and the IllegalArgumentException
            // from Color.parseColor, are logged lazily at WARN and swallowed; the property keeps
            // its earlier value.
            LoggerKt.logLazily("SvgAttributeParser", logcat.LogPriority.WARN, () -> "Ignoring " + name + ": " + value);
        }
    }

    private static Float parseOpacity(String value) {
        // "50%" gives 0.5; the result is clamped to [0, 1], so 1.5 becomes 1 and -0.2 becomes 0.
        float f = value.endsWith("%") ? Float.parseFloat(value.substring(0, value.length() - 1)) / 100f : Float.parseFloat(value);
        return Math.max(0f, Math.min(1f, f));
    }

    /** none gives null; url(#id) a GradientRef; anything else a colour. */
    public static FillSource parsePaint(String value) {
        // A null paint means no paint.
        if (value.equals("none")) return null;
        if (value.startsWith("url(")) {
            int end = value.indexOf(')');
            // Quotes are removed and the '#' stripped, so url('#grad') gives a GradientRef to
            // grad. Without ')', the rest of the text is used.
            return new GradientRef(parseHref(value.substring(4, end < 0 ? value.length() : end).replace("'", "").replace("\"", "")));
        }
        // currentColor maps to the shared ColorStop.DEFAULT, not to the node's color property.
        if (value.equals("currentColor")) return ColorStop.DEFAULT;
        return new ColorStop(parseColor(value));
    }

    /** #rgb, #rrggbb, #aarrggbb, rgb(r, g, b) and the colour names Color knows. */
    public static int parseColor(String value) {
        value = value.trim();
        // Three-digit hex is doubled per channel, so #abc becomes #aabbcc.
        if (value.startsWith("#") && value.length() == 4) {
            char r = value.charAt(1), g = value.charAt(2), b = value.charAt(3);
            value = "#" + r + r + g + g + b + b;
        }
        if (value.startsWith("rgb(") && value.endsWith(")")) {
            String[] parts = value.substring(4, value.length() - 1).split(",");
            if (parts.length < 3) throw new IllegalArgumentException("Invalid colour: " + value);
            int[] rgb = new int[3];
            for (int i = 0; i < 3; i++) {
                String p = parts[i].trim();
                // A percent channel is scaled by 2.55 and rounded, so 50% gives 128. Plain
                // channels are parsed as integers, and parts after the third are ignored.
                rgb[i] = p.endsWith("%") ? Math.round(Float.parseFloat(p.substring(0, p.length() - 1)) * 2.55f) : Integer.parseInt(p);
            }
            return Color.rgb(rgb[0], rgb[1], rgb[2]);
        }
        // Names are lower-cased before Color.parseColor, so Red works as red; hex text is passed
        // as written.
        return Color.parseColor(value.toLowerCase(Locale.US).startsWith("#") ? value : value.toLowerCase(Locale.US));
    }

    private static Style copy(Style style) {
        try {
            return (Style) style.clone();
        } catch (CloneNotSupportedException e) {
            // A CloneNotSupportedException becomes an AssertionError instead of returning a
            // missing copy.
            throw new AssertionError(e);
        }
    }
}
