/*
 * Shows the product detail dialog and the pop-up message on a plain FragmentActivity, so no
 * licence gate runs, and checks which texts each one displays.
 */
package com.pelnoren.miverificador

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun productDetailShowsThePricesTheOptionsSelect() {
        // Price 3 is hidden and quantity prices are on, committed before the dialog reads them.
        host.getSharedPreferences("opciones", 0).edit().putBoolean("mostrar_precio3", false)
            .putBoolean("precios_por_cantidad", true).commit()
        ProductoDetalleDialogFragment.newInstance(Producto("7501000111206", "LECHE ENTERA 1 L", 22.0, 48.0,
            precio2 = 21.0, precio3 = 20.0, c2 = 6, c3 = 12)).show(host.supportFragmentManager, "detalle")
        // Runs the pending fragment transaction so the dialog's view exists.
        shadowOf(Looper.getMainLooper()).idle()
        val view = (host.supportFragmentManager.findFragmentByTag("detalle") as DialogFragment).requireView()
        // Hidden views give null, so the null expected for tvPrecio3 means that view is hidden.
        // With c2 = 6 and precio2 = 21.0, the quantity line reads 6 pieces at $21.00.
        fun text(id: Int) = view.findViewById<TextView>(id).takeIf { it.visibility == View.VISIBLE }?.text?.toString()
        assertEquals(listOf("7501000111206", "LECHE ENTERA 1 L", "$22.00", "Precio 2: $21.00", null, "Por 6 piezas el precio es: $21.00"),
            listOf(R.id.tvCodigo, R.id.tvDescripcion, R.id.tvPrecio, R.id.tvPrecio2, R.id.tvPrecio3, R.id.tvPreciosPorCantidad).map(::text))
    }

    @Test
    fun popUpShowsItsTitleAndMessageUntilClosed() {
        MensajeEmergente.mostrar(host, "Empresa \"Centro\" guardada.", "Aviso")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Aviso", dialog.findViewById<TextView>(R.id.tvTitulo).text.toString())
        assertEquals("Empresa \"Centro\" guardada.", dialog.findViewById<TextView>(R.id.tvMensaje).text.toString())
        // Closing dismisses the dialog.
        dialog.findViewById<View>(R.id.btnCerrar).performClick()
        assertFalse(dialog.isShowing)
    }
}
