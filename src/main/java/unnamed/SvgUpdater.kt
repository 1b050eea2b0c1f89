package unnamed

import org.w3c.dom.Document
import org.w3c.dom.Element
import java.io.File
import java.io.InputStream
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult

/**
 * Rewrites an SVG file's DOM. The id attributes of a document set here are registered as ids, so
 * getElementById finds the elements.
 */
abstract class SvgUpdater {
    var document: Document? = null
        set(value) {
            field = value
            value?.documentElement?.let { registerIds(it) }
        }
    var styleElement: Element? = null
    val styleNamer = StyleNamer()

    abstract suspend fun update(file: InputStream, newFile: File?): Boolean

    private fun registerIds(element: Element) {
        if (element.hasAttribute("id")) element.setIdAttribute("id", true)
        val children = element.childNodes
        for (i in 0 until children.length) {
            (children.item(i) as? Element)?.let { registerIds(it) }
        }
    }

    /** "url(#id);" gives "id". */
    fun gradientId(fill: String): String = fill.substringAfter("#").substringBefore(")").trim()

    fun countElements(tag: String): Int = document!!.getElementsByTagName(tag).length

    fun createGradient(id: String?, cx: String, cy: String, r: String, stops: Array<GradientStop?>): Element {
        val gradient = document!!.createElement("radialGradient")
        gradient.setAttribute("id", id)
        gradient.setIdAttribute("id", true)
        gradient.setAttribute("cx", cx)
        gradient.setAttribute("cy", cy)
        gradient.setAttribute("r", r)
        gradient.setAttribute("gradientUnits", "userSpaceOnUse")
        for (stop in stops) {
            if (stop == null) continue
            val element = document!!.createElement("stop")
            element.setAttribute("offset", stop.offset)
            element.setAttribute("style", stop.style)
            gradient.appendChild(element)
        }
        return gradient
    }

    fun writeFile(newFile: File?): Boolean {
        if (newFile == null) return false
        val transformer = TransformerFactory.newInstance().newTransformer()
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8")
        newFile.outputStream().use { transformer.transform(DOMSource(document), StreamResult(it)) }
        return true
    }
}

/** One stop of a gradient written into the file. */
class GradientStop(val offset: String, val style: String)

/** A style class number: the class is named "st" + value(). */
class StyleName(private val number: Int) {
    fun value(): Int = number
}

/** Picks the next free ".stN" class number of a stylesheet. */
class StyleNamer {
    fun nameFor(css: String): StyleName {
        val used = Regex("\\.st(\\d+)").findAll(css).map { it.groupValues[1].toInt() }.maxOrNull() ?: -1
        return StyleName(used + 1)
    }
}
