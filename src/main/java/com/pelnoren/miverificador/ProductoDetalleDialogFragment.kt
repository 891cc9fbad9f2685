/*
 * Shows one Producto full screen with its code, description and prices in Mexican peso format. It
 * closes on the close button or after a timeout the system may lengthen for accessibility.
 * newInstance stores the Producto as JSON in the arguments, and onCreate restores it before
 * onViewCreated fills the views according to preference flags. Both ways of closing go through
 * animateDismiss, which fades out once and dismisses at once on any later call.
 */
package com.pelnoren.miverificador

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.accessibility.AccessibilityManager
import androidx.fragment.app.DialogFragment
import com.pelnoren.miverificador.databinding.DialogDetalleProductoBinding
import com.google.gson.Gson
import java.text.NumberFormat
import java.util.Locale

class ProductoDetalleDialogFragment : DialogFragment() {
    companion object {
        private const val ARG_PRODUCTO_JSON = "arg_producto_json"
        private const val AUTO_DISMISS_MS = 6000L

        /**
         * The Producto travels as a JSON string inside the arguments Bundle, so it survives
         * fragment recreation.
         */
        fun newInstance(producto: Producto): ProductoDetalleDialogFragment {
            return ProductoDetalleDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PRODUCTO_JSON, Gson().toJson(producto))
                }
            }
        }
    }

    private var _binding: DialogDetalleProductoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, so code that may run later checks
     * _binding first.
     */
    private val binding get() = _binding!!
    private lateinit var producto: Producto
    private val autoDismissHandler = Handler(Looper.getMainLooper())
    /**
     * True once the exit fade has started, so a further animateDismiss call skips the animation.
     */
    private var dismissAnimated = false
    private val autoDismissRunnable = Runnable {
        animateDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val productoJson = arguments?.getString(ARG_PRODUCTO_JSON)
        // Fails at once if the fragment was built without newInstance, because onViewCreated reads
        // the lateinit producto.
        checkNotNull(productoJson) { "Falta producto en argumentos" }
        producto = Gson().fromJson(productoJson, Producto::class.java)
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_MiVerificador_FullScreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogDetalleProductoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The per-quantity lines are off by default, and the second and third prices are shown by
        // default.
        val prefs = requireContext().getSharedPreferences("opciones", Context.MODE_PRIVATE)
        val precioPorCantidad = prefs.getBoolean("precios_por_cantidad", false)
        val mostrarPrecio2 = prefs.getBoolean("mostrar_precio2", true)
        val mostrarPrecio3 = prefs.getBoolean("mostrar_precio3", true)
        val formatterMXN = NumberFormat.getCurrencyInstance(Locale.forLanguageTag("es-MX"))

        binding.tvCodigo.text = producto.articulo
        binding.tvDescripcion.text = producto.descrip
        binding.tvPrecio.text = formatterMXN.format(producto.precio1)

        // A secondary price appears only if its preference allows it and its value is positive, so
        // a default 0.0 stays hidden even when enabled.
        val tienePrecio2 = mostrarPrecio2 && producto.precio2 > 0.0
        val tienePrecio3 = mostrarPrecio3 && producto.precio3 > 0.0

        if (tienePrecio2) {
            binding.tvPrecio2.visibility = View.VISIBLE
            binding.tvPrecio2.text = "Precio 2: ${formatterMXN.format(producto.precio2)}"
        } else {
            binding.tvPrecio2.visibility = View.GONE
        }

        if (tienePrecio3) {
            binding.tvPrecio3.visibility = View.VISIBLE
            binding.tvPrecio3.text = "Precio 3: ${formatterMXN.format(producto.precio3)}"
        } else {
            binding.tvPrecio3.visibility = View.GONE
        }

        // The container hides when neither secondary price is shown, so no empty block remains.
        binding.layoutPreciosSecundarios.visibility =
            if (tienePrecio2 || tienePrecio3) View.VISIBLE else View.GONE

        if (precioPorCantidad) {
            val lineas = ArrayList<String>()
            // A line needs the price enabled, a positive piece count and a positive price. For
            // example, c2 = 12 and precio2 = 85.5 give "Por 12 piezas el precio es: $85.50" under
            // a dot-decimal default locale.
            if (mostrarPrecio2 && producto.c2 > 0 && producto.precio2 > 0.0) {
                lineas.add(
                    "Por ${producto.c2} piezas el precio es: $${
                        String.format("%.2f", producto.precio2)
                    }"
                )
            }
            if (mostrarPrecio3 && producto.c3 > 0 && producto.precio3 > 0.0) {
                lineas.add(
                    "Por ${producto.c3} piezas el precio es: $${
                        String.format("%.2f", producto.precio3)
                    }"
                )
            }
            if (lineas.isNotEmpty()) {
                binding.tvPreciosPorCantidad.visibility = View.VISIBLE
                binding.tvPreciosPorCantidad.text = lineas.joinToString("\n")
            } else {
                binding.tvPreciosPorCantidad.visibility = View.GONE
            }
        } else {
            binding.tvPreciosPorCantidad.visibility = View.GONE
        }

        // Reset for each new view so its exit can animate again.
        dismissAnimated = false
        binding.btnCloseDetail.setOnClickListener { animateDismiss() }
        configurarAnimacionEntrada()

        val accessibilityManager = requireContext()
            .getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // The system may extend the 6000 ms base for users who need more time. The flags declare
        // that the dialog holds both text and controls.
        val timeout = accessibilityManager.getRecommendedTimeoutMillis(
            AUTO_DISMISS_MS.toInt(),
            AccessibilityManager.FLAG_CONTENT_CONTROLS or
                AccessibilityManager.FLAG_CONTENT_TEXT
        )
        // The runnable is removed when the fade starts and when the view is destroyed.
        autoDismissHandler.postDelayed(autoDismissRunnable, timeout.toLong())
    }

    private fun configurarAnimacionEntrada() {
        UiMotion.enter(binding.contentMain)
    }

    private fun animateDismiss() {
        // A second call during the fade, or one after the view is gone, dismisses immediately. For
        // example, tapping close mid-fade ends it at once.
        if (dismissAnimated || _binding == null) {
            dismissAllowingStateLoss()
            return
        }
        if (!ValueAnimator.areAnimatorsEnabled()) {
            dismissAllowingStateLoss()
            return
        }
        dismissAnimated = true
        // Cancels the pending timeout so it cannot cut the running fade short.
        autoDismissHandler.removeCallbacks(autoDismissRunnable)
        binding.contentMain.animate()
            .alpha(0f)
            .scaleX(0.96f)
            .scaleY(0.96f)
            .translationY(-18f)
            .setDuration(180L)
            .withEndAction {
                // The fragment may already be detached when the 180 ms fade ends, so dismissal is
                // skipped then.
                if (isAdded) {
                    dismissAllowingStateLoss()
                }
            }
            .start()
        // The backdrop fades over 220 ms, longer than the 180 ms content fade whose end triggers
        // dismissal.
        binding.rootContainer.animate()
            .alpha(0f)
            .setDuration(220L)
            .start()
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart. A match-parent size plus a transparent background
        // lets the layout draw across the whole screen.
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops every pending callback, including the timeout, before the binding is cleared.
        autoDismissHandler.removeCallbacksAndMessages(null)
        _binding = null
    }
}
