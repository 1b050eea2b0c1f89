/*
 * Turns an SVG stream into an Artwork. parseStream unwraps gzip and runs an XmlPullParser whose
 * events go to the same startElement, endElement and text callbacks a SAX parser would call; a
 * doctype declaring entities before the root triggers a rewind and a full SAX reparse. Element
 * starts dispatch to the inherited handler methods, ends move currentElement back up, and unknown
 * elements or unusable style blocks are skipped by a depth counter. When the document ends,
 * assignStyles matches stylesheet rules against leaf nodes and copies styles onto them. parserHook
 * and allowDocType are static and shared by all instances.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.Xml;

import com.dorratro.coloringbook.sheets.pages.mandala.core.parser.ArtworkParseException;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import logcat.LogPriority;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Instance fields hold the state of one parse; resetDocument replaces only document, so the skip
 * and collect flags carry over if an instance is reused.
 */
public class SvgParser extends SvgParseHandler {

    public static final String TAG = SvgParser.class.getName();
    /**
     * parseArtwork replaces this on every call, so a hook set earlier through setParserHook is
     * overwritten before that parse begins.
     */
    public static ParserHook parserHook;
    /**
     * parseArtwork passes this to parseStream as enableInternalEntities; since each constructor
     * sets it to true, it is true for every parse started there.
     */
    public static boolean allowDocType;
    /**
     * Skipping counts depth: an unknown <foo><bar/></foo> sets skipDepth to 1 at foo, 2 at bar,
     * back to 1 at the end of bar and 0 at the end of foo, where skipping stops.
     */
    public boolean skippingElement = false;
    public int skipDepth = 0;
    /**
     * Set for title, desc and metadata so handleText buffers text instead of adding it to the
     * tree.
     */
    public boolean collectingText = false;
    public String textTarget = null;
    /**
     * Created on the first chunk and then reused; each end handler empties it with setLength(0).
     */
    public StringBuilder textBuffer;
    /**
     * Set only for a style element that passed the type and media checks.
     */
    public boolean collectingStyle = false;
    public StringBuilder styleBuffer;

    public SvgParser() {
        // Every new parser enables processing of the doctype declaration
        allowDocType = true;
    }

    public static ParserHook getParserHook() {
        return parserHook;
    }

    /**
     * Sets the hook used to resolve the stylesheets referenced by
     * xml-stylesheet processing instructions.
     *
     * @param parserHook an object that implements the hook
     */
    public static void setParserHook(ParserHook parserHook) {
        SvgParser.parserHook = parserHook;
    }

    /*
     *  Appends the given text string to the last text node
     *  found in the current element, creating a new one
     *  if necessary.
     */
    public final void appendToLastText(String text) throws ArtworkParseException {
        // Parsers can split one run of text over several events, so consecutive chunks are merged
        // into the last TextNode; a chunk after a non-text child starts a new TextNode.
        // currentElement must be an ArtworkBase or the cast throws.
        ArtworkBase container = (ArtworkBase) currentElement;
        BaseModel last = container.getChildren().size() == 0 ? null : container.getChildren().get(container.getChildren().size() - 1);
        if (last instanceof TextNode) {
            ((TextNode) last).text += text;
        } else {
            currentElement.addChild(new TextNode(text));
        }
    }

    /**
     * Applies the document's stylesheet rules to the elements once the document has been parsed.
     */
    public void assignStyles() {
        // resolvedNodes and resolvedStyles are replaced with empty lists only when the root group
        // has children; with no root or an empty root only a warning is logged.
        if (document.getRootGroup() == null) {
            // No elements
            LoggerKt.logLazily(TAG, LogPriority.WARN, () -> "assignIEStyleToElements : Svg is null");
        } else {
            // Process all styles for SvgGroup
            final List<BaseModel> groupItems = document.getRootGroup().getChildren();
            if (!groupItems.isEmpty()) {
                // Initialize
                document.setResolvedNodes(new ArrayList<>());

                // Initialize resolved styles
                document.setResolvedStyles(new ArrayList<>());

                // Process root state
                processGroupStyles(groupItems.listIterator());
            } else {
                // Svg is empty
                LoggerKt.logLazily(TAG, LogPriority.WARN, () -> "assignIEStyleToElements : Svg is empty");
            }
        }
    }

    public final void beginDescription(String name) {
        collectingText = true;
        textTarget = name;
    }

    /**
     * A style element is collected only when its type is text/css, the default without a type
     * attribute, and its media, default all, matches screen. Otherwise the element and its
     * contents are skipped: skipDepth 1 is brought back to 0 by its own end tag, so endStyle never
     * runs for it.
     */
    public final void beginStyleElement(Attributes attributes)
            throws ArtworkParseException {

        // A style before the svg element has no current element and is rejected.
        if (currentElement == null) {
            throw new ArtworkParseException("Invalid document. Root element must be <svg>");
        }

        // SVG allows for multiple stylesheets.  Parse attributes to stylesheet
        // to ensure we have one that we want.
        boolean isTextCss = true;
        String media = "all";

        for (int i = 0; i < attributes.getLength(); i++) {
            String attributeName = attributes.getLocalName(i);
            switch (attributeName) {
                // The comparison is exact after trimming, so a type with extra parameters counts
                // as not CSS.
                case "type" -> isTextCss = attributes.getValue(i).trim().equals("text/css");
                case "media" -> media = attributes.getValue(i).trim();
            }
            // Note: we don't support alternate stylesheets
        }
        if (isTextCss && CssMediaRule.mediaMatches(media, "screen")) {
            collectingStyle = true;
        } else {
            skippingElement = true;
            skipDepth = 1;
        }
    }

    /**
     * Also used for metadata, whose collected text endMetadata then discards.
     */
    public final void beginTitle(String name) {
        collectingText = true;
        textTarget = name;
    }

    /**
     * Each call adds one more rule block; inline style elements and xml-stylesheet references both
     * end up here.
     */
    public final void addStyleSheet(String css) {
        CssMediaRule containerRule = new CssMediaRule("screen", "document").withCss(css);
        document.addCssMedia(containerRule);
    }

    /**
     * Only xml-stylesheet instructions are used, and only while a hook is set. A missing type or
     * alternate is accepted, but any type other than text/css or alternate other than "no" drops
     * the instruction, as does a missing href or a hook that returns null.
     */
    public final void applyStylesheetPi(String text, Map<String, String> pseudoAttributes) {
        if (text.equals("xml-stylesheet") && getParserHook() != null) {
            if (pseudoAttributes.get("type") != null && !"text/css".equals(pseudoAttributes.get("type"))) {
                // Unsupported XML Stylesheet type.
                return;
            }
            if (pseudoAttributes.get("alternate") != null && !"no".equals(pseudoAttributes.get("alternate"))) {
                // Don't support alternate stylesheets.
                return;
            }
            String href = pseudoAttributes.get("href");
            if (href == null) {
                return;
            }
            String css = getParserHook().resolveStylesheet(href);
            if (css == null) {
                // Couldn't find the stylesheet
                return;
            }
            // Check whether the media attribute is set. If so, wrap the styles in a @media block.
            String media = pseudoAttributes.get("media");
            // For example media="print" with css "a{}" becomes "@media print { a{}}"; a media of
            // all, spaces trimmed, leaves the CSS as it is.
            if (media != null && !"all".equals(media.trim())) {
                css = "@media " + media + " { " + css + "}";
            }
            addStyleSheet(css);
        }
    }

    /**
     * With no text ever seen, textBuffer is null and the description stays as it was; if an
     * earlier element created the buffer, an empty desc sets the description to an empty string.
     */
    public final void endDescription() {
        collectingText = false;
        if (textBuffer != null) {
            document.setDescription(textBuffer.toString());
            textBuffer.setLength(0);
        }
    }

    public final void endMetadata() {
        collectingText = false;
        if (textBuffer != null) {
            textBuffer.setLength(0);
        }
    }

    /**
     * An empty style adds nothing while styleBuffer is still null, but adds an empty stylesheet
     * once an earlier style has created the buffer.
     */
    public final void endStyle() {
        collectingStyle = false;
        if (styleBuffer == null) {
            return;
        }
        addStyleSheet(styleBuffer.toString());
        styleBuffer.setLength(0);
    }

    public final void endTitle() {
        collectingText = false;
        if (textBuffer != null) {
            document.setTitle(textBuffer.toString());
            textBuffer.setLength(0);
        }
    }

    /**
     * Reached through endDocument from both the pull loop and a SAX fallback parse.
     */
    public final void finishDocument() {
        assignStyles();
    }

    public final void handleChars(char[] ch, int start, int length) throws ArtworkParseException {
        String stringText = String.valueOf(ch, start, length);
        handleText(stringText);
    }

    /**
     * While skipping, an end tag only counts the depth down, so the skipped element's own end tag
     * ends skipping and is not dispatched.
     */
    public final void handleEndElement(String uri, String localName, String qName) {
        if (skippingElement) {
            if (--skipDepth == 0) {
                skippingElement = false;
            }
            return;
        }

        // Only elements in the SVG namespace or without a namespace are handled
        if ("http://www.w3.org/2000/svg".equals(uri) || "".equals(uri)) {
            // We use the localName if available, otherwise we
            // we must use the qName.
            String elementName = localName.length() > 0 ? localName : qName;

            // Call the end event handler for the element
            switch (elementName) {
                case "title" -> endTitle();
                case "desc" -> endDescription();
                case "metadata" -> endMetadata();
                // Each container case moves currentElement one level up through its parent field.
                // Shapes such as path, rect and circle, and tref, have no case here, so their end
                // tags leave currentElement unchanged.
                case "defs" -> currentElement = ((BaseModel) currentElement).parent;
                case "svg" -> currentElement = ((BaseModel) currentElement).parent;
                case "a", "g" -> currentElement = ((BaseModel) currentElement).parent;
                case "use" -> currentElement = ((BaseModel) currentElement).parent;
                case "clipPath" -> currentElement = ((BaseModel) currentElement).parent;
                case "text" -> currentElement = ((BaseModel) currentElement).parent;
                case "tspan" -> currentElement = ((BaseModel) currentElement).parent;
                case "textPath" -> currentElement = ((BaseModel) currentElement).parent;
                case "linearGradient" -> currentElement = ((BaseModel) currentElement).parent;
                case "radialGradient" -> currentElement = ((BaseModel) currentElement).parent;
                case "stop" -> currentElement = ((BaseModel) currentElement).parent;
                case "symbol" -> currentElement = ((BaseModel) currentElement).parent;
                case "marker" -> currentElement = ((BaseModel) currentElement).parent;
                case "pattern", "mask" -> currentElement = ((BaseModel) currentElement).parent;
                case "view" -> currentElement = ((BaseModel) currentElement).parent;
                case "switch" -> currentElement = ((BaseModel) currentElement).parent;
                case "image" -> currentElement = ((BaseModel) currentElement).parent;
                case "solidcolor" -> currentElement = ((BaseModel) currentElement).parent;
                // A style element that was skipped never reaches this case, so endStyle runs only
                // for collected ones.
                case "style" -> endStyle();
                default -> {
                }
            }
        }
    }

    /*
     *  Artwork only supports the default namespace, so any other namespace
     *  URIs will cause the element to be ignored.
     */
    public final void handleStartElement(String elementNamespace, String localName, String qName,
                                         Attributes attrs) throws ArtworkParseException {

        // Shortcut if we are skipping this XML tree
        if (skippingElement) {
            // Every start inside a skipped subtree deepens the count, supported elements included,
            // so nothing inside is built.
            skipDepth += 1;
            return;
        }

        // Only elements in the SVG namespace or without a namespace are handled
        if ("http://www.w3.org/2000/svg".equals(elementNamespace) || "".equals(elementNamespace)) {
            // We use the localName if available, otherwise we
            // we must use the qName.
            String elementName = (localName.length() > 0) ? localName : qName;

            // Elements from other namespaces are neither built nor skipped, so SVG children inside
            // a foreign element are still processed; an unknown name in the SVG namespace instead
            // hides its whole subtree.
            switch (elementName) {
                case "title" -> beginTitle(elementName);
                case "desc" -> beginDescription(elementName);
                case "metadata" -> beginTitle(elementName);
                case "defs" -> super.startDefs(attrs);
                case "svg" -> super.startSvg(attrs);
                case "a", "g" -> super.startGroup(attrs);
                case "pattern" -> super.startPattern(attrs);
                case "use" -> super.startUse(attrs);
                case "path" -> super.startPath(attrs);
                case "clipPath" -> super.startClipPath(attrs);
                case "text" -> super.startText(attrs);
                case "tspan" -> super.startTspan(attrs);
                case "tref" -> super.startTref(attrs);
                case "textPath" -> super.startTextPath(attrs);
                case "linearGradient" -> super.startLinearGradient(attrs);
                case "radialGradient" -> super.startRadialGradient(attrs);
                // beginStyleElement may itself start skipping when the stylesheet is not usable.
                case "style" -> beginStyleElement(attrs);
                case "rect" -> super.startRect(attrs);
                case "line" -> super.startLine(attrs);
                case "circle" -> super.startCircle(attrs);
                case "ellipse" -> super.startEllipse(attrs);
                case "stop" -> super.startStop(attrs);
                case "polygon" -> super.startPolygon(attrs);
                case "polyline" -> super.startPolyline(attrs);
                case "symbol" -> super.startSymbol(attrs);
                case "marker" -> super.startMarker(attrs);
                case "mask" -> super.startMask(attrs);
                case "view" -> super.startView(attrs);
                case "solidcolor" -> super.startSolidColor(attrs);
                case "switch" -> super.startSwitch(attrs);
                case "image" -> super.startImage(attrs);
                default -> {
                    // Unsupported element
                    skippingElement = true;
                    skipDepth = 1;
                }
            }
        }
    }

    /**
     * Text goes to the first state that applies: ignored inside a skipped subtree, buffered for
     * title, desc or metadata, buffered for style, or added to the tree only when currentElement
     * is a TextContainer. Text anywhere else, such as whitespace between shapes, is dropped.
     */
    public final void handleText(String text) throws ArtworkParseException {
        if (skippingElement) {
            return;
        }
        if (collectingText) {
            if (textBuffer == null) {
                // Sized to the first chunk; the builder grows as later chunks arrive.
                textBuffer = new StringBuilder(text.length());
            }
            textBuffer.append(text);
        } else if (collectingStyle) {
            if (styleBuffer == null) {
                styleBuffer = new StringBuilder(text.length());
            }
            styleBuffer.append(text);
        } else if (currentElement instanceof TextContainer) {
            appendToLastText(text);
        }
    }

    /**
     * Recursion into nested groups lets rules reach leaves at any depth; empty groups are passed
     * over.
     */
    public final void processGroup(NodeGroup group) {
        if (!group.getChildren().isEmpty()) {
            processGroupStyles(group.getChildren().listIterator());
        }
    }

    /**
     * Only non-group nodes receive styles. Every stylesheet rule is tested in order and each match
     * replaces the node's styles outright, so the last matching rule wins and earlier matches are
     * not merged in.
     */
    public final void processGroupStyles(final ListIterator<BaseModel> childIterator) {
        while (childIterator.hasNext()) {
            BaseModel state = childIterator.next();
            if (state instanceof NodeGroup) {
                processGroup((NodeGroup) state);
            } else {
                if (document.hasStyles()) {
                    List<StyleRule> cssRules = document.getStyleSheet().getRules();
                    // Process document wide CSS first...
                    for (int i = 0; i < cssRules.size(); i++) {
                        // The StyledNode cast below sits outside the try, so a non-group child
                        // that is not a StyledNode makes assignStyles throw, but only when the
                        // document has rules.
                        StyleRule rule = cssRules.get(i);
                        // Match the rule's selector against the element
                        StyledNode node = (StyledNode) state;
                        if (CssMatcher.matches(new MatchContext(), rule.selector, node)) {
                            try {
                                // style is the rule's own object, so the default fill, focal point
                                // and shader written below stay on the rule and are seen by every
                                // later node matching it; the node receives clones at the end.
                                Style style = rule.style;
                                if (style != null) {

                                    // Handle Clip types
                                    if (state instanceof RectElement ||
                                            state instanceof CircleElement ||
                                            state instanceof PathElement ||
                                            state instanceof LineElement ||
                                            state instanceof EllipseElement ||
                                            state instanceof PolylineElement ||
                                            state instanceof PolygonElement) {

                                        // lightingColor is read as a clip rule: null or any value
                                        // other than 0, 1 or 2 makes a filled shape a use target,
                                        // 0 or 1 makes it a clip target after giving it a default
                                        // fill, and 2 registers nothing. A node matched by two
                                        // rules is added to a target list twice, while the map
                                        // keeps one entry per id.
                                        Integer clipRule = style.lightingColor;
                                        if (clipRule == null) {
                                            // no clip rule, just map use target.
                                            if (style.fillPaint != null) {
                                                document.getUseTargetMap().put(node.id, node);
                                                document.getUseTargets().add(state);
                                            }
                                        } else if (clipRule == 0 || clipRule == 1) {
                                            if (style.fillPaint == null) {
                                                style.fillPaint = ColorStop.DEFAULT;
                                                style.specifiedFlags |= 1L;
                                            }
                                            document.getClipTargetMap().put(node.id, node);
                                            document.getClipTargets().add(state);
                                        } else if (clipRule != 2) {
                                            if (style.fillPaint != null) {
                                                document.getUseTargetMap().put(node.id, node);
                                                document.getUseTargets().add(state);
                                            }
                                        }
                                    }
                                    // Inspect Fill for resource references <GradientRef>
                                    FillSource source = style.fillPaint;
                                    // Only a GradientRef fill whose id resolves to a GradientNode
                                    // builds a shader; otherwise the fill is left as it is. Linear
                                    // and radial gradients alike become a RadialGradient centred
                                    // on the gradient's cx and cy with its radius.
                                    if (source instanceof GradientRef) {
                                        GradientRef gref = (GradientRef) source;
                                        BaseModel gradient = document.getElementById(gref.id);
                                        if (gradient instanceof GradientNode) {
                                            GradientNode gnode = (GradientNode) gradient;

                                            // Assume radial for now
                                            style.gradientRadius = gnode.radius.getValue();

                                            // Now for the focal point
                                            if (style.focalPoint == null) {
                                                style.focalPoint = new PointF();
                                            }
                                            style.focalPoint.set(gnode.cx.getValue(), gnode.cy.getValue());

                                            // Colors of the gradient stops
                                            if (style.fillPaths == null) {
                                                style.fillPaths = new ArrayList<>();
                                            }
                                            // Cleared because the style is shared, so colours from
                                            // an earlier match of the same rule do not pile up.
                                            style.fillPaths.clear();

                                            // Map the fill Colors
                                            List<BaseModel> stateList = gnode.getChildren();
                                            if (stateList != null && !stateList.isEmpty()) {
                                                for (BaseModel iState : stateList) {
                                                    // Add only solid color styles
                                                    if (iState instanceof StopState) {
                                                        StopState stop = (StopState) iState;
                                                        // Stops whose colour is not a ColorStop add nothing
                                                        // to the list.
                                                        if (stop.fillStyle != null && stop.fillStyle.stopColor instanceof ColorStop) {
                                                            style.fillPaths.add(
                                                                    new ColorStop(((ColorStop) stop.fillStyle.stopColor).getColor())
                                                            );
                                                        }
                                                    }
                                                }

                                                // Build android compatible style.fillShader.
                                                int length = style.fillPaths.size();
                                                // Stop offsets are not used: RadialGradient with
                                                // null positions spreads the colours evenly from
                                                // centre to edge. When fillOpacity is set it is
                                                // applied to every colour.
                                                int[] colors = new int[length];
                                                for (int j = 0; j < length; j += 1) {
                                                    colors[j] = ((ColorStop) style.fillPaths.get(j)).getColor();
                                                    Float opacity = style.fillOpacity;
                                                    if (opacity != null) {
                                                        colors[j] = ColorHelper.applyOpacity(opacity, colors[j]);
                                                    }
                                                }

                                                // RadialGradient rejects fewer than two colours or a
                                                // radius that is not positive; a gradient with one
                                                // usable stop, for example, throws here, the catch
                                                // below logs it, and this rule's styles are not
                                                // copied to the node.
                                                style.fillShader = new RadialGradient(
                                                        style.focalPoint.x, style.focalPoint.y
                                                        , style.gradientRadius, colors, null, Shader.TileMode.CLAMP
                                                );
                                            }
                                        }
                                    }
                                    // Give the element its own copies of the style
                                    node.renderStyle = (Style) style.clone();
                                    // Three separate clones give the node render, fill and stroke
                                    // styles that are distinct from the rule's style and from each
                                    // other.
                                    node.fillStyle = (Style) style.clone();
                                    node.strokeStyle = (Style) style.clone();
                                } else {
                                    LoggerKt.logLazily(TAG, LogPriority.WARN, () -> String.format("processGroupObjectStyle : Style not found for : <%s> WITH %s"
                                            , state.getLabel(), node.id));
                                }
                            } catch (Exception e) {
                                // Failures in this rule's style handling are logged and the loop
                                // goes on with the next rule.
                                LoggerKt.logLazily(TAG, LogPriority.ERROR, () -> "processGroupObjectStyle : ~~~~~~~~~~~~~Exception : " + e);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Create a new instance of {@link Artwork} from the file at the given path.
     *
     * @param path absolute path of the SVG file
     * @return A new {@link Artwork} object
     * @throws ArtworkParseException if there is a parse error
     */
    public static Artwork parseFile(String path) throws ArtworkParseException, FileNotFoundException {
        // A missing file fails with FileNotFoundException before parsing starts; otherwise
        // parseArtwork closes the stream.
        return parseArtwork(new FileInputStream(path));
    }

    /**
     * Parse an SVG document from the given input stream.
     * The stream is closed afterwards.
     *
     * @param svgData SVG file input stream
     * @return A new {@link Artwork} object
     * @throws ArtworkParseException if there is an error parsing the document
     */
    public static Artwork parseArtwork(InputStream svgData) throws ArtworkParseException {
        // The stream is closed even when parsing throws; a failure to close is only logged.
        try {
            setParserHook(new LocalFileReader());
            SvgParser parser = new SvgParser();
            return parser.parseStream(svgData, allowDocType);
        } finally {
            try {
                svgData.close();
            } catch (IOException e) {
                LoggerKt.logLazily(TAG, LogPriority.ERROR, () -> "parseArtwork : Exception : " + e);
            }
        }
    }

    // Parsing ////////////////////////////////////////////////////////////////////////////////////
    public Artwork parseStream(InputStream svgData, boolean enableInternalEntities)
            throws ArtworkParseException {

        // If it isn't possible to put a mark on the stream, wrap it in a BufferedInputStream
        if (!svgData.markSupported()) {
            svgData = new BufferedInputStream(svgData);
        }

        // Check if gzipped.
        try {
            // Reads two bytes little-endian and compares them with the gzip magic: bytes 0x1f 0x8b
            // give 0x1f + (0x8b << 8) = 0x8b1f. An empty stream reads -1 twice, giving -257, so it
            // is parsed as plain XML; a read error is logged and parsing goes on with the stream
            // as it is.
            svgData.mark(3);
            int magic = svgData.read() + (svgData.read() << 8);
            svgData.reset();

            if (magic == GZIPInputStream.GZIP_MAGIC) {
                // Wrapped again because GZIPInputStream cannot mark, and the SAX fallback needs
                // mark and reset.
                svgData = new BufferedInputStream(new GZIPInputStream(svgData));
            }

        } catch (IOException e) {
            LoggerKt.logLazily(TAG, LogPriority.ERROR, () -> "parse : IOException : " + e);
        }

        try {
            // The mark lets the DOCDECL branch rewind for a SAX reparse; if the pull parser has
            // read more than 4096 bytes by then, reset may fail and a Stream error is thrown.
            svgData.mark(4096);
            parseWithPullParser(svgData, enableInternalEntities);

        } finally {
            try {
                svgData.close();
            } catch (IOException e) {
                LoggerKt.logLazily(TAG, LogPriority.ERROR, () -> "parse : Exception : " + e);
            }
        }
        // For a SAX fallback this is the fresh document created by its startDocument, not the one
        // the pull parser began.
        return document;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // The SAX route into the same text handling the pull loop uses.
        handleText(new String(ch, start, length));
    }

    @Override
    public void comment(char[] ch, int start, int length) throws SAXException {
        // Comments are not part of the document content
    }

    @Override
    public void endDTD() throws SAXException {
        super.endDTD();
    }

    @Override
    public void endDocument() {
        // The pull loop calls this itself at the end of the document, and the SAX parser calls it
        // at the end of a fallback parse.
        finishDocument();
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        handleEndElement(uri, localName, qName);
    }

    /**
     * Used only as the fallback for documents that define internal entities. External general and
     * parameter entities are turned off, and this object is registered as both content and lexical
     * handler so comment and DTD events reach it too. Each failure is logged and rethrown as
     * ArtworkParseException with a message naming its kind.
     */
    public final void parseWithSaxParser(InputStream stringData) throws ArtworkParseException {
        try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            xr.setContentHandler(this);
            xr.setProperty("http://xml.org/sax/properties/lexical-handler", this);
            xr.parse(new InputSource(stringData));
        } catch (ParserConfigurationException e) {
            LoggerKt.logLazily(TAG, LogPriority.ERROR, () -> "parseUsingSAXParser : Exception : " + e);
            throw new ArtworkParseException("XML parser problem", e);
        } catch (SAXException e) {
            LoggerKt.logLazily(TAG, LogPriority.ERROR, () -> "parseUsingSAXParser : Exception : " + e);
            throw new ArtworkParseException("SVGDocument parse error", e);
        } catch (java.io.IOException e) {
            LoggerKt.logLazily(TAG, LogPriority.ERROR, () -> "parseUsingSAXParser : Exception : " + e);
            throw new ArtworkParseException("Stream error", e);
        }
    }

    public final void parseWithPullParser(InputStream stringData, boolean allowInternalEntities)
            throws ArtworkParseException {
        try {
            XmlPullParser xr = Xml.newPullParser();
            // With doctype processing off, the pull parser does not expand entities declared
            // there; DOCDECL tokens are checked below to decide on the SAX fallback. Namespace
            // processing makes getName the local name and getNamespace the URI that the handlers
            // filter on.
            xr.setFeature("http://xmlpull.org/v1/doc/features.html#process-docdecl", false);
            xr.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", true);
            xr.setInput(stringData, null);
            // One attributes view is created for the parser and passed to every startElement.
            XmlPullAttributes atts = new XmlPullAttributes(xr);

            int eventType = xr.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        startDocument();
                        break;
                    case XmlPullParser.START_TAG:
                        // For <svg:rect> with prefix svg, the raw name is svg:rect while getName
                        // gives rect.
                        String rawName = (xr.getPrefix() != null) ? xr.getPrefix() + ":" + xr.getName() : xr.getName();
                        startElement(xr.getNamespace(), xr.getName(), rawName, atts);
                        break;
                    case XmlPullParser.END_TAG:
                        rawName = (xr.getPrefix() != null) ? xr.getPrefix() + ":" + xr.getName() : xr.getName();
                        endElement(xr.getNamespace(), xr.getName(), rawName);
                        break;
                    case XmlPullParser.PROCESSING_INSTRUCTION:
                        // The pull parser returns the whole instruction text, so the target is
                        // read up to the first space and the rest parsed as pseudo-attributes:
                        // <?xml-stylesheet href="a.css"?> gives target xml-stylesheet and a map
                        // holding href=a.css.
                        TextScanner scan = new TextScanner(xr.getText());
                        String target = scan.readUntilSpace();
                        Map<String, String> pseudoAttrs = parsePseudoAttributes(scan);
                        applyStylesheetPi(target, pseudoAttrs);
                        break;
                    case XmlPullParser.TEXT:
                        // getTextCharacters writes the start and length into the holder and
                        // returns a buffer that may hold more than this text.
                        int[] holderForStartAndLength = new int[2];
                        char[] ch = xr.getTextCharacters(holderForStartAndLength);
                        handleChars(ch, holderForStartAndLength[0], holderForStartAndLength[1]);
                        break;
                    case XmlPullParser.CDSECT:
                        handleText(xr.getText());
                        break;
                    case XmlPullParser.ENTITY_REF:
                        // An entity the parser could not resolve has no text.
                        if (xr.getText() != null) {
                            handleText(xr.getText());
                        }
                        break;
                    case XmlPullParser.DOCDECL:
                        // Entities are handled only when a doctype with an <!ENTITY definition
                        // appears before any root group exists. The stream is then rewound to the
                        // mark and parsed again from the start with SAX, whose startDocument
                        // resets the document, and this method returns without calling endDocument
                        // because the SAX run has already done so.
                        if (allowInternalEntities) {
                            String docDecl = xr.getText();
                            // If the declaration contains an entity definition
                            // then re-parse using the SAXParser.
                            if (document.getRootGroup() == null && docDecl.contains("<!ENTITY ")) {
                                try {
                                    stringData.reset();
                                    // Using the SAXParser is a fallback in case we can't handle the
                                    // entity definition.
                                    parseWithSaxParser(stringData);
                                } catch (IOException e) {
                                    LoggerKt.logLazily(TAG, LogPriority.ERROR, () -> "parseUsingXmlPullParser : IOException : Detected internal entity definitions, but could not parse them.");
                                    throw new ArtworkParseException("Stream error", e);
                                }
                                return;
                            }
                        }
                        break;
                }
                // nextToken rather than next is used so that processing instructions, CDATA
                // sections, entity references and the doctype arrive as their own events.
                eventType = xr.nextToken();
            }
            // Style assignment runs here only when the pull parse reaches the end of the document.
            endDocument();
        } catch (XmlPullParserException e) {
            LoggerKt.logLazily(TAG, LogPriority.ERROR, () -> "parseUsingXmlPullParser : Exception : " + e);
            throw new ArtworkParseException("XmlPullParser exception", e);
        } catch (java.io.IOException e) {
            LoggerKt.logLazily(TAG, LogPriority.ERROR, () -> "parseUsingXmlPullParser : Exception : " + e);
            throw new ArtworkParseException("Stream error", e);
        } catch (SAXException e) {
            LoggerKt.logLazily(TAG, LogPriority.ERROR, () -> "parseUsingXmlPullParser : Exception : " + e);
            throw new ArtworkParseException("SAXParser exception", e);
        }
    }

    /**
     * SAX delivers the target and the data separately, so only the data is scanned for
     * pseudo-attributes.
     */
    @Override
    public void processingInstruction(String target, String data) {
        // Parse XML Processing Instruction for xml-stylesheet properties.
        TextScanner scan = new TextScanner(data);
        applyStylesheetPi(target, parsePseudoAttributes(scan));
    }

    /**
     * Reads name="value" pairs until readUntil('=') returns null; a repeated name keeps its last
     * value. For type="text/css" href="a.css" the map is {type=text/css, href=a.css}.
     */
    public final Map<String, String> parsePseudoAttributes(TextScanner scan) {
        HashMap<String, String> ret = new HashMap<>();

        scan.skipWhitespace();
        String name = scan.readUntil('=');
        while (name != null) {
            scan.consumeChar('=');
            String value = scan.parseQuotedString();
            ret.put(name, value);
            scan.skipWhitespace();
            name = scan.readUntil('=');
        }
        return ret;
    }

    @Override
    public void startDTD(String name, String publicId, String systemId) throws SAXException {
        super.startDTD(name, publicId, systemId);
    }

    @Override
    public void startDocument() {
        // Both parsers call this first, so each parse, a SAX reparse included, starts from an
        // empty Artwork.
        resetDocument();
    }

    @Override
    public void startElement(String elementNamespace, String localName, String qName,
                             Attributes attrs) throws SAXException {
        handleStartElement(elementNamespace, localName, qName, attrs);
    }

    public final void resetDocument() {
        document = new Artwork();
    }
}
