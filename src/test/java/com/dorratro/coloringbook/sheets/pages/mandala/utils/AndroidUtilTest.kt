package com.dorratro.coloringbook.sheets.pages.mandala.utils

import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AndroidUtilTest {

    /** The install registration (FCMIDService) sends this id: it must not change between calls. */
    @Test
    fun deviceIdIsAStableNameBasedUuid() {
        val id = AndroidUtil.generateDeviceId()
        assertEquals(id, AndroidUtil.generateDeviceId())
        assertEquals(3, UUID.fromString(id).version())
    }
}
