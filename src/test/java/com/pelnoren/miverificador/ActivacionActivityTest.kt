/*
 * Runs ActivacionActivity under Robolectric and checks three things: the device id is shown and
 * copied to the clipboard, a refused refresh leaves the device unlicensed with Continue hidden,
 * and an unpaid checkout launches nothing.
 */
package com.pelnoren.miverificador

import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivacionActivityTest {
    @Test
    fun showsAndCopiesTheDeviceIdAndKeepsTheGateWhenTheServerRefusesAndCheckoutIsUnpaid() {
        // Evaluated only so that StandIns sets up licenseServer before the activity starts.
        StandIns.licenseServer
        val activity = Robolectric.buildActivity(ActivacionActivity::class.java).setup().get()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        // Idles the main looper up to 100 times, 50 ms apart, until the view is enabled again
        // after its background request.
        fun settle(view: Int) {
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (activity.findViewById<View>(view).isEnabled) return
                Thread.sleep(50)
            }
        }
        val id = LicenseRepository.get(activity).deviceId
        // The label shows the first 8 id characters in upper case, then the full id.
        assertEquals("Código del equipo · Verificador-${id.take(8).uppercase()}\n$id", text(R.id.tvIdentidadEquipo))
        activity.findViewById<View>(R.id.btnCopiarId).performClick()
        assertEquals(id, activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)

        settle(R.id.btnRefresh)
        assertEquals("Estado actualizado desde el servidor.", text(R.id.tvNetworkStatus))
        assertEquals("Este equipo no tiene licencia.", text(R.id.tvEstadoActivacion))
        assertFalse(activity.findViewById<View>(R.id.btnContinuar).visibility == View.VISIBLE)

        activity.findViewById<View>(R.id.btnPurchase).performClick()
        settle(R.id.btnPurchase)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
