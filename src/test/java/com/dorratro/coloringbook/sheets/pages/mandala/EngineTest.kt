/*
 * Tests the mandala artwork engine under Robolectric: SVG pages are written into a temporary
 * folder, loaded by ArtworkLoader, placed on a 1000x1000 ArtworkBoard, and tapped. The tests then
 * check node fills in the model, rendered pixels, fill state, undo, redo and reset, saving, and
 * parse errors. The helpers share one coordinate mapping. tap and pixel turn a viewBox point into
 * board pixels using the board's current center and scale, so board() must run first to give the
 * board its size and artwork.
 */
package com.dorratro.coloringbook.sheets.pages.mandala

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.dorratro.coloringbook.sheets.pages.mandala.core.colorer.model.RadialGradientModel
import com.dorratro.coloringbook.sheets.pages.mandala.core.parser.ArtworkParseException
import com.dorratro.coloringbook.sheets.pages.mandala.core.view.ArtworkBoard
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import unnamed.Artwork
import unnamed.ArtworkLoader
import unnamed.ArtworkRecord
import unnamed.ColorChangeModel
import unnamed.ColorStop
import unnamed.GradientFill
import java.io.File
import java.io.FileInputStream

/**
 * NATIVE graphics mode makes board.draw render real pixels, which pixel() reads back with
 * getPixel.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EngineTest {
    /**
     * The rule sits on the getter so JUnit can see it from Kotlin. Each test gets a fresh folder,
     * which is deleted afterwards.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Three fillable shapes with ids share class st0 (white fill, black stroke). The line has fill
     * none and no id, and the tests expect only the three shapes as nodes. The viewBox spans 0 to
     * 100 on both axes.
     */
    private val shapes = """<?xml version="1.0" encoding="utf-8"?>
        <svg xmlns="http://www.w3.org/2000/svg" viewBox="0 0 100 100">
          <style type="text/css">.st0{fill:#FFFFFF;stroke:#000000;} .st1{fill:none;stroke:#000000;stroke-width:2;}</style>
          <rect id="r1" class="st0" x="10" y="10" width="30" height="30"/>
          <circle id="c1" class="st0" cx="70" cy="25" r="15"/>
          <path id="p1" class="st0" d="M10 60 L40 60 L40 90 Z"/>
          <line class="st1" x1="60" y1="60" x2="90" y2="90"/>
        </svg>"""

    /**
     * ArtworkLoader.load takes a path, so the markup is written to a new temporary file first.
     */
    private fun page(svg: String): String =
        tmp.newFile().apply { writeText(svg) }.absolutePath

    /** A 1000x1000 board in an activity showing the artwork, filling red on a tap. */
    private fun board(artwork: Artwork): ArtworkBoard {
        // setup() drives the activity to resumed, so the board can be attached to a live window.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val board = ArtworkBoard(activity)
        activity.setContentView(board, ViewGroup.LayoutParams(1000, 1000))
        // Measuring and laying out by hand gives the board its 1000x1000 size before setArtwork,
        // so center and scale are settled when tap and pixel read them.
        val spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        board.measure(spec, spec)
        board.layout(0, 0, 1000, 1000)
        // The callbacks are left empty. The tests read the board's state through getters such as
        // getFillState instead.
        board.setOnGenericListener(object : ArtworkBoard.BoardListener {
            override fun onZoomLimitChanged(reached: Boolean) {}
            override fun onFillStateChanged(state: BooleanArray?) {}
            override fun onFillStart() {}
            override fun onBoardReset() {}
            override fun onFillModelChanged(model: ColorChangeModel) {}
            override fun onGestureEnd() {}
        })
        board.setArtwork(artwork)
        board.setFillMode(0)
        // Every tap fills with this red model until a test sets another one.
        board.setFillModel(ArtworkRecord(1L, Color.RED))
        return board
    }

    /** Taps the board at a point of the page's viewBox. */
    private fun tap(board: ArtworkBoard, x: Float, y: Float) {
        // A viewBox unit maps to 10 pixels times scale, offset by center. For example, with scale
        // 1 and center (0,0), the point (20,20) lands on pixel (200,200).
        val sx = board.center.x + x * 10f * board.scale
        val sy = board.center.y + y * 10f * board.scale
        val t = SystemClock.uptimeMillis()
        // Down and up share one downTime, come 50 ms apart and use the same spot with no move in
        // between, so the board reads them as a tap.
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, sx, sy, 0))
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, sx, sy, 0))
    }

    /**
     * The cast throws ClassCastException when the node's fill is not a plain ColorStop, for
     * example a gradient.
     */
    private fun fill(artwork: Artwork, id: String): Int =
        (artwork.findNode(id).style.fillPaint as ColorStop).color

    private fun pixel(board: ArtworkBoard, x: Float, y: Float): Int {
        // Each call draws the whole board into a new bitmap. It then reads one pixel, using the
        // same mapping as tap, truncated toInt.
        val bitmap = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)
        board.draw(Canvas(bitmap))
        return bitmap.getPixel((board.center.x + x * 10f * board.scale).toInt(), (board.center.y + y * 10f * board.scale).toInt())
    }

    @Test
    fun loadsThePageWithItsRegions() {
        val artwork = ArtworkLoader.load(page(shapes))!!
        // Nodes come in document order. The id-less line with fill none is not among them.
        assertEquals(listOf("r1", "c1", "p1"), artwork.nodes().map { (it as unnamed.Node).id })

        // A rect moved by a group transform, a <use> copy of it shifted 50 along x, and a circle
        // filled through a radial gradient.
        val grouped = ArtworkLoader.load(page("""<svg xmlns="http://www.w3.org/2000/svg" xmlns:xlink="http://www.w3.org/1999/xlink" viewBox="0 0 100 100">
              <style>.st0{fill:#FFFFFF;} .st2{fill:url(#g1);}</style>
              <defs><radialGradient id="g1" cx="50" cy="50" r="20" gradientUnits="userSpaceOnUse">
                <stop offset="0" style="stop-color:#FF0000"/><stop offset="1" style="stop-color:#0000FF"/></radialGradient></defs>
              <g transform="translate(10,10)"><rect id="a" class="st0" width="20" height="20"/></g>
              <use xlink:href="#a" x="50"/>
              <circle id="b" class="st2" cx="50" cy="50" r="20"/>
            </svg>"""))!!
        // The <use> copy adds no node of its own.
        assertEquals(listOf("a", "b"), grouped.nodes().map { (it as unnamed.Node).id })
        assertNotNull(grouped.findNode("b").style.fillShader)
        val board = board(grouped)
        // After the translate, "a" covers 10..30 on both axes, so the copy covers 60..80 in x and
        // (65,15) falls inside it. Tapping the copy fills the original node.
        tap(board, 65f, 15f) // inside the used copy of "a"
        assertEquals(Color.RED, fill(grouped, "a"))
    }

    @Test
    fun aTapFillsTheRegionUnderItAlone() {
        val artwork = ArtworkLoader.load(page(shapes))!!
        val board = board(artwork)
        // The pixel is checked before any tap, so the later red proves the tap changed the
        // drawing.
        assertEquals(Color.WHITE, pixel(board, 20f, 20f))

        tap(board, 20f, 20f)
        assertEquals(Color.RED, fill(artwork, "r1"))
        assertEquals(Color.WHITE, fill(artwork, "c1"))
        assertEquals(Color.WHITE, fill(artwork, "p1"))
        assertEquals(Color.RED, pixel(board, 20f, 20f))
        assertEquals(Color.WHITE, pixel(board, 70f, 25f))

        // (75,75) lies on the line from (60,60) to (90,90), which has no node. (95,5) lies outside
        // every shape. Neither tap fills anything.
        tap(board, 75f, 75f) // on the line
        tap(board, 95f, 5f) // outside every shape
        assertEquals(listOf(Color.RED, Color.WHITE, Color.WHITE), listOf("r1", "c1", "p1").map { fill(artwork, it) })
        // The two flags match the undo and redo steps left. One fill done and none undone gives
        // true, false.
        assertArrayEquals(booleanArrayOf(true, false), board.getFillState())
    }

    @Test
    fun undoRedoAndResetStepThroughFills() {
        val artwork = ArtworkLoader.load(page(shapes))!!
        val board = board(artwork)
        // History: red on r1, then green over red on r1, then green on c1.
        tap(board, 20f, 20f)
        board.setFillModel(ArtworkRecord(2L, Color.GREEN))
        tap(board, 20f, 20f)
        tap(board, 70f, 25f)

        // The first undo clears c1 back to white. The second returns r1 from green to red. The
        // redo puts green back.
        board.undoOrRedo(true)
        assertEquals(Color.WHITE, fill(artwork, "c1"))
        board.undoOrRedo(true)
        assertEquals(Color.RED, fill(artwork, "r1"))
        board.undoOrRedo(false)
        assertEquals(Color.GREEN, fill(artwork, "r1"))
        // One more undo and one redo remain, so both flags are true.
        assertArrayEquals(booleanArrayOf(true, true), board.getFillState())

        // Reset clears every fill to white and leaves neither undo nor redo.
        board.reset()
        assertEquals(Color.WHITE, fill(artwork, "r1"))
        assertArrayEquals(booleanArrayOf(false, false), board.getFillState())
    }

    @Test
    fun aPageLoadedAgainOpensAtTheFirstZoom() {
        val board = board(ArtworkLoader.load(page(shapes))!!)
        val first = board.scale
        board.setArtwork(ArtworkLoader.load(page(shapes))!!)
        // A delta of 0 requires exactly the same scale after the second artwork is loaded.
        assertEquals(first, board.scale, 0f)
    }

    @Test
    fun fillsRoundTripThroughTheSavedFile() {
        val path = page(shapes)
        val artwork = ArtworkLoader.load(path)!!
        val board = board(artwork)
        tap(board, 20f, 20f)

        val saved = File(tmp.root, "saved.svg")
        // update reads the source page and writes a copy that carries the current fills.
        // runBlocking waits for the suspending call, and true marks success.
        assertEquals(true, runBlocking { artwork.getArtworkFile().update(FileInputStream(path), saved) })

        val reloaded = ArtworkLoader.load(saved.absolutePath)!!
        assertEquals(Color.RED, fill(reloaded, "r1"))
        assertEquals(Color.WHITE, fill(reloaded, "c1"))
    }

    @Test
    fun aPageWithAMeshGradientLoadsTheRegionsAfterIt() {
        // The meshgradient sits in defs before the rect, and the rect must still be loaded as a
        // node.
        val artwork = ArtworkLoader.load(page("""<svg xmlns="http://www.w3.org/2000/svg" viewBox="0 0 100 100">
              <style>.st0{fill:#FFFFFF;}</style>
              <defs><meshgradient id="m1" x="0" y="0"><meshrow><meshpatch>
                <stop path="c 10,0 20,0 30,0" style="stop-color:#FF0000"/></meshpatch></meshrow></meshgradient></defs>
              <rect id="r1" class="st0" x="10" y="10" width="30" height="30"/>
            </svg>"""))!!
        assertEquals(listOf("r1"), artwork.nodes().map { (it as unnamed.Node).id })
    }

    @Test
    fun aGradientFillOverThePagesOwnGradientIsSavedWithTheNewStopsAlone() {
        // r1 is filled by the page's own radial gradient, with white and black stops.
        val path = page("""<?xml version="1.0" encoding="utf-8"?>
        <svg xmlns="http://www.w3.org/2000/svg" viewBox="0 0 100 100">
          <style type="text/css">.st1{fill:url(#SVGID_1_);}</style>
          <radialGradient id="SVGID_1_" cx="25" cy="25" r="15" gradientUnits="userSpaceOnUse">
            <stop offset="0" style="stop-color:#FFFFFF"/>
            <stop offset="1" style="stop-color:#000000"/>
          </radialGradient>
          <rect id="r1" class="st1" x="10" y="10" width="30" height="30"/>
        </svg>""")
        val artwork = ArtworkLoader.load(path)!!
        val board = board(artwork)
        board.setFillModel(RadialGradientModel(2L, intArrayOf(Color.RED, Color.BLUE)))
        tap(board, 20f, 20f)

        val saved = File(tmp.root, "saved.svg")
        assertEquals(true, runBlocking { artwork.getArtworkFile().update(FileInputStream(path), saved) })
        // Collects every six-digit uppercase stop-color in the saved text, in order. Only red then
        // blue is expected, so the page's white and black stops must be gone.
        val stops = Regex("stop-color:(#[0-9A-F]{6})").findAll(saved.readText()).map { it.groupValues[1] }.toList()
        assertEquals(listOf("#FF0000", "#0000FF"), stops)
    }

    @Test
    fun aMalformedFileEndsInAParseException() {
        // An empty file yields null rather than an exception.
        assertNull(ArtworkLoader.load(page("")))
        try {
            // The unclosed rect must throw. If load returns instead, the AssertionError fails the
            // test.
            ArtworkLoader.load(page("<svg xmlns=\"http://www.w3.org/2000/svg\"><rect></svg>"))
            throw AssertionError("no exception")
        } catch (e: ArtworkParseException) {
            // expected
        }
    }
}
