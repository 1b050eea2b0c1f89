/*
 * Rewrites an SVG's embedded stylesheet so each artwork node's class rule matches the node's
 * stroke style, then writes the result out. update parses the stream into the inherited document,
 * takes the first style element, and passes each artwork node to updateElement. updateElement
 * sends plain colors to updateColorStyle and gradients to updateSolidStyle. Both helpers edit the
 * rule in place when only one node uses the class; otherwise they add a new ".st" rule so that
 * other nodes keep their look. document, styleElement and elements are set by update, and every
 * helper reads them with !!, so the helpers only work during an update call.
 */
package unnamed

import android.annotation.SuppressLint
import logcat.LogPriority
import logcat.logcat
import java.io.File
import java.io.IOException
import java.io.InputStream
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import javax.xml.transform.TransformerConfigurationException
import javax.xml.transform.TransformerException
import org.w3c.dom.Element
import org.xml.sax.SAXException

/**
 * Per-run state lives in the fields below and each update call overwrites it, so two calls running
 * at once on one instance would share it.
 */
class SvgStyleUpdater(private val artwork: Artwork) : SvgUpdater() {
    /**
     * Nodes of the artwork, loaded at the start of update; hasClass scans them, and the field is
     * null until update runs.
     */
    private var elements: List<BaseModel>? = null
    /**
     * Holds the last name returned by styleNamer; update sets it, and so does each helper whenever
     * it names a new rule.
     */
    private var currentStyle: StyleName? = null

    /**
     * Builds evenly spaced stop-color stops from style.fillPaths and appends a gradient with the
     * style's focal point and radius under the root, under the given id.
     */
    fun addGradient(id: String?, style: Style) {
        val stops = style.fillPaths.size
        // With three paths gap is 0.5, giving offsets "0.0", "0.5" and "1". A single path makes
        // gap infinite, but that stop takes the last-stop branch. An empty list makes no stops.
        val gap = 1.0f / (stops - 1)
        val nstops = Array<GradientStop?>(stops) { null }
        for (i in 0 until stops) {
            when (i) {
                // The last stop is written as exactly "1" instead of (stops - 1) * gap, so float
                // rounding cannot move it off the end; with four stops the third is 0.6666667.
                stops - 1 -> {
                    nstops[i] = GradientStop("1", "stop-color:" + style.fillPaths[i] + ";")
                }

                else -> {
                    nstops[i] = GradientStop("" + i * gap, "stop-color:" + style.fillPaths[i] + ";")
                }
            }
        }
        // The gradient becomes a direct child of the root element, which is where updateColorStyle
        // later removes gradients from.
        document!!.getDocumentElement().appendChild(
            createGradient(
                id,
                "" + style.focalPoint.x,
                "" + style.focalPoint.y,
                "" + style.gradientRadius,
                nstops
            )
        )
    }

    /**
     * Any value starting with "url" counts as a radial gradient reference; a "#" color and
     * anything else count as a plain color.
     */
    private fun paintType(paint: String): String {
        return if (paint.startsWith("url")) "radial_gradient"
        else if (paint.startsWith("#")) "color"
        else "color"
    }

    /**
     * Returns true once a second node whose DOM element carries exactly this class is found,
     * meaning the class rule is shared by at least two nodes.
     */
    private fun hasClass(clazz: String): Boolean {
        // The scan runs from the end of the list, but the order does not change the result because
        // the method only counts matches.
        val iterator = elements!!.listIterator(elements!!.size)
        var first = false
        while (iterator.hasPrevious()) {
            val element = iterator.previous()
            // Every entry is cast to Node, so a BaseModel of another kind throws
            // ClassCastException here.
            val id = (element as Node).id
            if (id != null) {
                if (document!!.getElementById(id).getAttribute("class") == clazz) {
                    if (first) {
                        return true
                    }
                    first = true
                }
            }
        }
        return false
    }

    /**
     * Parses the SVG, updates the class rule of every node, and writes the document to newFile. It
     * returns true only when writeFile reports success. Any failure is logged rather than thrown.
     */
    override suspend fun update(file: InputStream, newFile: File?): Boolean {
        val timing = System.currentTimeMillis()
        var success = false
        try {
            // These three assignments must happen before the loop below, because updateElement and
            // its helpers dereference them without checks.
            document = DocumentBuilderFactory.newInstance()
                .newDocumentBuilder().parse(file)
            // Only the first style element is used. If there is none, casting the null item
            // throws, the generic Exception handler logs it, and update returns false.
            styleElement = document!!.getElementsByTagName("style").item(0) as Element
            elements = artwork.nodes()
            logcat(TAG, LogPriority.INFO) { String.format("update: Object-Count-Is " + elements!!.size) }
            val style = styleElement!!.textContent
            currentStyle = styleNamer.nameFor(style)
            logcat(TAG, LogPriority.INFO) {
                String.format("update: Setup-Finished-In " + (System.currentTimeMillis() - timing) + "Ms")
            }

            var theTime = System.currentTimeMillis()
            for (element in elements!!) {
                updateElement(element)
            }
            logcat(TAG, LogPriority.INFO) {
                String.format("update: Traverse-Finished-In " + (System.currentTimeMillis() - theTime) + "Ms")
            }

            theTime = System.currentTimeMillis()
            // success changes only through writeFile, so an exception anywhere earlier leaves the
            // result false.
            success = writeFile(newFile)
            logcat(TAG, LogPriority.INFO) {
                String.format("update: Writing-Finished-In " + (System.currentTimeMillis() - theTime) + "Ms")
            }
        } catch (e: ParserConfigurationException) {
            logcat(TAG, LogPriority.ERROR) { "update : ParserConfigurationException : $e" }
        } catch (e: IOException) {
            logcat(TAG, LogPriority.ERROR) { "update : IOException : $e" }
        } catch (e: SAXException) {
            logcat(TAG, LogPriority.ERROR) { "update : SAXException : $e" }
        } catch (e: TransformerConfigurationException) {
            logcat(TAG, LogPriority.ERROR) { "update : TransformerConfigurationException : $e" }
        } catch (e: TransformerException) {
            logcat(TAG, LogPriority.ERROR) { "update : TransformerException : $e" }
        } catch (e: Exception) {
            logcat(TAG, LogPriority.ERROR) { "update : Exception : $e" }
        } finally {
            // The input stream is closed on every path, so callers must not read it again after
            // update returns.
            try {
                file.close()
            } catch (e: IOException) {
                logcat(TAG, LogPriority.ERROR) { "update : IOException : $e" }
            }
        }
        return success
    }

    /**
     * Points the element's class at a rule holding the given color and opacity. It reuses an
     * identical existing rule, adds a new rule when the current class is shared, or otherwise
     * edits the current rule and removes the gradient that rule used.
     */
    @SuppressLint("SwitchIntDef")
    private fun updateColorStyle(toUpdate: Element, value: Style) {
        val id = toUpdate.getAttributeNode("class")
        val toCheck = id.value
        if (hasClass(toCheck)) {
            val style = (styleElement!!.textContent)
            var newElementStyle = ""
            // fill-opacity is written only when it differs from 1.0. A null or fully opaque value
            // therefore produces the same block as a rule that never had it.
            if (value.fillOpacity != null && value.fillOpacity != 1.0f) {
                newElementStyle += "fill-opacity:" + value.fillOpacity + ";"
            }
            if (value.fillPaint != null) {
                newElementStyle += "fill:" + value.fillPaint + ";"
            }
            if (value.lightingColor != null) {
                newElementStyle += "layer-type:" + value.lightingColor.toInt() + ";"
            }
            // For example, fill "#FF0000" with opacity 0.5 gives
            // "{fill-opacity:0.5;fill:#FF0000;}", and this text is matched literally against the
            // stylesheet.
            newElementStyle = "{$newElementStyle}"
            if (style.contains(newElementStyle)) {
                // Splitting ".st0{fill:#FFF;}.st1{fill:#000;}" gives "", "0{fill:#FFF;}" and
                // "1{fill:#000;}". For "{fill:#000;}" the text before the block is "1", so the
                // class becomes "st1".
                val split = style.split(".st".toRegex())
                    .toTypedArray()
                for (entry in split) {
                    if (entry.contains(newElementStyle)) {
                        val first = entry.substring(
                            0, entry.indexOf(
                                newElementStyle
                            )
                        )
                        toUpdate
                            .getAttributeNode("class").textContent =
                            "st" + first.trim { it <= ' ' }
                        break
                    }
                }
                return
            }
            // No identical rule exists, so a name is taken from styleNamer for the current
            // stylesheet text and a new ".st" rule is appended. The shared rule stays untouched
            // for the other nodes.
            val styleName = styleNamer.nameFor(style)
            currentStyle = styleName
            val name = "st" + styleName.value()
            var newStyle = style
            newStyle += ".$name$newElementStyle"
            styleElement!!.textContent = newStyle
            toUpdate.getAttributeNode("class").textContent = name
        } else {
            // The class is used by at most one node, so its rule can be rewritten in place.
            try {
                val style = styleElement!!.textContent
                // If the class name is missing from the stylesheet, indexOf returns -1 and
                // substring throws. The IndexOutOfBoundsException handler below logs this and
                // nothing changes.
                var offset = style.substring(style.indexOf(toCheck))
                val start = offset.indexOf("{")
                val end = offset.indexOf("}") + 1
                // For ".st3{fill:url(#SVGID_1_);}" this leaves offset as "{fill:url(#SVGID_1_);}",
                // the first brace-delimited block after the name.
                offset = offset.substring(start, end)

                val sfStart = offset.indexOf("fill:")
                val sfOffset = offset.indexOf(";", sfStart) + 1
                var styleFill = offset.substring(sfStart, sfOffset)
                // styleFill keeps the trailing semicolon, e.g. "url(#SVGID_1_);". A block without
                // "fill:" makes sfStart -1, and the substring call throws into the same handler.
                styleFill = styleFill.substring(styleFill.indexOf(":") + 1)

                var newElementStyle = ""
                if (value.fillOpacity != null && value.fillOpacity != 1.0f) {
                    newElementStyle += "fill-opacity:" + value.fillOpacity + ";"
                }
                if (value.fillPaint != null) {
                    newElementStyle += "fill:" + value.fillPaint + ";"
                }
                if (value.lightingColor != null) {
                    newElementStyle += "layer-type:" + value.lightingColor.toInt() + ";"
                }
                newElementStyle = "{$newElementStyle}"

                if (style.contains(newElementStyle)) {
                    // The element's own rule is cut from a copy before searching, so the match
                    // found is a different rule. The stylesheet itself is not changed in this
                    // case.
                    val newStyle = style.replace(".$toCheck$offset", "")
                    val split = newStyle.split(".st".toRegex())
                        .toTypedArray()
                    for (entry in split) {
                        if (entry.contains(newElementStyle)) {
                            val first = entry.substring(
                                0, entry.indexOf(
                                    newElementStyle
                                )
                            )
                            toUpdate
                                .getAttributeNode("class").textContent =
                                "st" + first.trim { it <= ' ' }
                            break
                        }
                    }
                    return
                }
                // replace swaps every occurrence of the old block text, so other rules with an
                // identical block change too.
                val newStyle = style.replace(offset, newElementStyle)
                styleElement!!.textContent = newStyle

                // When the old fill referenced a gradient, that gradient element is removed from
                // the root, because the rule now uses a plain color.
                when (paintType(styleFill)) {
                    "linear_gradient", "radial_gradient" -> {
                        val theParent = document!!.documentElement
                        theParent.removeChild(
                            document!!.getElementById(
                                gradientId(styleFill)
                            )
                        )
                    }

                    "color" -> {
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                logcat(TAG, LogPriority.ERROR) { "updateColorStyle: IndexOutOfBoundsException: $e" }
            }
        }
    }

    /**
     * Points the element's class at a rule whose fill references a radial gradient built from the
     * style. It adds a new rule and gradient when the class is shared, and otherwise edits the
     * existing gradient or converts a color rule to a gradient one.
     */
    @SuppressLint("SwitchIntDef")
    private fun updateSolidStyle(toUpdate: Element, value: Style) {
        val id = toUpdate.getAttributeNode("class")
        val toCheck = id.value
        if (hasClass(toCheck)) {
            // The id counts existing radialGradient elements plus one, so with two present the new
            // id is "SVGID_3_", matching the fill:url reference below.
            val newId = "SVGID_" + (countElements("radialGradient") + 1) + "_"
            val style = styleElement!!.textContent
            var newElementStyle = ""
            if (value.fillOpacity != null && value.fillOpacity != 1.0f) {
                newElementStyle += "fill-opacity:" + value.fillOpacity + ";"
            }
            if (value.fillPaint != null) {
                newElementStyle += "fill:url(#$newId);"
            }
            if (value.lightingColor != null) {
                newElementStyle += "layer-type:" + value.lightingColor.toInt() + ";"
            }
            newElementStyle = "{$newElementStyle}"
            val styleName = styleNamer.nameFor(styleElement!!.textContent)
            currentStyle = styleName
            val name = "st" + styleName.value()
            var newStyle = style
            newStyle += ".$name$newElementStyle"
            styleElement!!.textContent = newStyle
            // The gradient is appended after the rule is written; both use newId, so the reference
            // resolves once the file is saved.
            addGradient(newId, value)
            toUpdate.getAttributeNode("class").textContent = name
        } else {
            try {
                val style = styleElement!!.textContent
                var offset = style.substring(style.indexOf(toCheck))
                val start = offset.indexOf("{")
                val end = offset.indexOf("}") + 1
                offset = offset.substring(start, end)

                val sfStart = offset.indexOf("fill:")
                val sfOffset = offset.indexOf(";", sfStart) + 1
                var styleFill = offset.substring(sfStart, sfOffset)
                styleFill = styleFill.substring(styleFill.indexOf(":") + 1)
                var newElementStyle: String
                // If the rule already references a gradient, only that gradient element is edited:
                // center, radius and stops. The rule text, including fill-opacity, stays as it is.
                when (paintType(styleFill)) {
                    "linear_gradient", "radial_gradient" -> {
                        val gradient = document!!
                            .getElementById(gradientId(styleFill))
                        gradient.getAttributeNode("cx").value =
                            "" + value.focalPoint.x
                        gradient.getAttributeNode("cy").value =
                            "" + value.focalPoint.y
                        gradient.getAttributeNode("r").value =
                            "" + value.gradientRadius
                        val gradientNodeList = gradient.getElementsByTagName("stop")
                        // A gradient with fewer than two stops keeps its stops; only cx, cy and r
                        // are updated.
                        if (gradientNodeList.length >= 2) {
                            // With matching counts, each stop's color is rewritten in place and
                            // its offset is kept.
                            if (value.fillPaths.size == gradientNodeList.length) {
                                var i = 0
                                while (i < value.fillPaths.size) {
                                    val p = gradientNodeList.item(i) as Element
                                    p.getAttributeNode("style").value =
                                        "stop-color:" + value.fillPaths[i] + ";"
                                    ++i
                                }
                            } else {
                                // getElementsByTagName returns a live list, so removing from the
                                // last index down keeps the remaining indices valid.
                                var j = gradientNodeList.length - 1
                                while (j >= 0) {
                                    gradient.removeChild(gradientNodeList.item(j))
                                    j--
                                }

                                // Stops are rebuilt with the same spacing rule as addGradient:
                                // evenly spaced, with the last at "1".
                                val stops = value.fillPaths.size
                                val gap = 1.0f / (stops - 1)
                                val nstops = arrayOfNulls<GradientStop>(stops)
                                for (k in 0 until stops) {
                                    when (k) {
                                        stops - 1 -> nstops[k] =
                                            GradientStop("1", "stop-color:" + value.fillPaths[k] + ";")

                                        else -> nstops[k] =
                                            GradientStop(
                                                "" + k * gap,
                                                "stop-color:" + value.fillPaths[k] + ";"
                                            )
                                    }
                                }
                                for (nstop in nstops) {
                                    val stopElement =
                                        document!!.createElement("stop")
                                    stopElement.setAttribute("offset", nstop!!.offset)
                                    stopElement.setAttribute("style", nstop.style)
                                    gradient.appendChild(stopElement)
                                }
                            }
                        }
                    }

                    "color" -> {
                        // The rule used a plain color, so its block is replaced with one pointing
                        // at a new gradient, and that gradient is then created.
                        val newId = "SVGID_" + (countElements("radialGradient") + 1) + "_"
                        newElementStyle = ""
                        if (value.fillOpacity != null && value.fillOpacity != 1.0f) {
                            newElementStyle += "fill-opacity:" + value.fillOpacity + ";"
                        }
                        if (value.fillPaint != null) {
                            newElementStyle += "fill:url(#$newId);"
                        }
                        if (value.lightingColor != null) {
                            newElementStyle += "layer-type:" + value.lightingColor.toInt() + ";"
                        }
                        newElementStyle = "{$newElementStyle}"
                        val newStyle = style.replace(offset, newElementStyle)
                        styleElement!!.textContent = newStyle
                        addGradient(newId, value)
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                logcat(TAG, LogPriority.ERROR) { "updateSolidStyle: IndexOutOfBoundsException: $e" }
            }
        }
    }

    /**
     * Compares a node's fill style with its stroke style and updates the node's DOM element to
     * match the stroke. Plain-color strokes go to updateColorStyle and gradient strokes go to
     * updateSolidStyle.
     */
    private fun updateElement(svgElement: BaseModel) {
        val node = svgElement as Node
        val fill = node.fillStyle()
        val line = node.strokeStyle()
        val id = node.id
        // Nodes without a fill style, a stroke style or an id are skipped, because the DOM element
        // is found by id.
        if (fill == null || line == null || id == null) {
            return
        }
        when (fill.fillPaint) {
            is ColorStop -> {
                when (line.fillPaint) {
                    is ColorStop -> {
                        // Color to color is updated only when the two color values differ; equal
                        // colors leave the element alone.
                        if ((line.fillPaint as ColorStop).colorValue() != (fill.fillPaint as ColorStop).colorValue()) {
                            val toUpdate = document!!.getElementById(id)
                            updateColorStyle(toUpdate, line)
                        }
                    }

                    is Gradient -> {
                        val toUpdate = document!!.getElementById(id)
                        updateSolidStyle(toUpdate, line)
                    }
                }
            }

            is Gradient -> {
                when (line.fillPaint) {
                    is ColorStop -> {
                        val toUpdate = document!!.getElementById(id)
                        updateColorStyle(toUpdate, line)
                    }

                    is Gradient -> {
                        // Gradient to gradient is updated only when the stroke has paths, a focal
                        // point and a non-zero radius. The radius check skips strokes whose radius
                        // is exactly 0.
                        if (line.fillPaths != null && line.focalPoint != null && line.gradientRadius != 0f) {
                            val toUpdate = document!!.getElementById(id)
                            updateSolidStyle(toUpdate, line)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Log tag: the fully qualified class name, shared by all log calls in this class.
         */
        private val TAG = SvgStyleUpdater::class.java.name
    }
}
