package com.ixrozo.scanner

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun appStarts() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("Scanner", app.getString(R.string.app_name))
        assertEquals(2131886236, R.string.app_name)
    }
}
