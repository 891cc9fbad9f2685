/*
 * Checks under Robolectric that LauncherActivity, with no stored licence, starts
 * ActivacionActivity and finishes itself.
 */
package com.pelnoren.miverificador

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    @Test
    fun unlicensedDeviceIsSentToActivation() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(ActivacionActivity::class.java.name, next.component?.className)
        // Finishing keeps the launcher out of the back stack.
        assertTrue(launcher.isFinishing)
    }
}
