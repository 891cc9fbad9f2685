/*
 * Opens the login screen and each licensed screen under Robolectric with no licence, and checks
 * that each one starts ActivacionActivity and finishes.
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
class LicensedScreensTest {
    @Test
    fun loginAndEveryLicensedScreenSendAnUnlicensedDeviceToActivation() {
        listOf(LoginActivity::class.java, MainActivity::class.java, ConfiguracionActivity::class.java,
            CompanyEditorActivity::class.java, UtileriasActivity::class.java, VerificadorOnlineActivity::class.java,
            MiInventarioActivity::class.java, ConfiguracionVerificadorActivity::class.java).forEach { screen ->
            val activity = Robolectric.buildActivity(screen).setup().get()
            // The screen's simple name is the assertion message, so a failure names the screen.
            assertEquals(screen.simpleName, ActivacionActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
            assertTrue(activity.isFinishing)
        }
    }
}
