/*
 * Checks that the manifest makes ColoringApp the running application and that its instance,
 * context provider and appContext all return that same object. It also checks that a bearer set
 * with setBearer comes back from both getUserToken and savedValue, and that setUserToken replaces
 * it.
 */
package com.dorratro.coloringbook.sheets.pages.mandala

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColoringAppTest {

    @Test
    fun manifestApplicationIsColoringAppAndAnswersFromTheRunningApp() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is ColoringApp)
        assertSame(app, ColoringApp.instance)
        assertSame(app, ColoringApp.contextProvider.context)
        assertSame(app, ColoringApp.appContext)
        assertEquals(app.packageName, "com.dorratro.coloringbook.sheets.pages.mandala")
        ColoringApp.setBearer("Bearer abc")
        assertEquals("Bearer abc", ColoringApp.getUserToken())
        assertEquals("Bearer abc", ColoringApp.savedValue())
        ColoringApp.setUserToken("")
        assertEquals("", ColoringApp.token)
    }
}
