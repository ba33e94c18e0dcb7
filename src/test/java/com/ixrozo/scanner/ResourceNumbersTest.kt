package com.ixrozo.scanner

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
/** The code also uses resource numbers bare: the build pins the first commit's numbers. */
class ResourceNumbersTest {
    @Test
    fun firstCommitNumbersNameTheSameResources() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(2131886236, R.string.app_name)
        assertEquals(app.getString(R.string.app_name), app.getString(2131886236))
        assertEquals("ai_fragment_palnt_help", app.resources.getResourceEntryName(2131427394))
    }
}
