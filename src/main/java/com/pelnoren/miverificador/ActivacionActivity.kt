/*
 * Controls entry to MainActivity based on the license state kept by LicenseRepository. The screen
 * shows the device identifier with a copy button. It refreshes the license from the server on
 * every resume or tap, and offers a checkout that opens a web page. Refresh and checkout share the
 * single operation Job, so only one runs at a time. render derives the status text and button
 * visibility from repository.local().
 */
package com.pelnoren.miverificador

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.pelnoren.miverificador.databinding.ActivityActivacionBinding
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ActivacionActivity : AppCompatActivity() {

    private lateinit var binding: ActivityActivacionBinding
    private val repository by lazy { LicenseRepository.get(this) }
    /**
     * This is the running refresh or purchase job. It is checked before each launch, so taps or a
     * resume during work don't start a second request.
     */
    private var operation: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityActivacionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val deviceId = repository.deviceId
        // Example: an id beginning abcd1234 shows Verificador-ABCD1234, with the full id on the
        // next line.
        binding.tvIdentidadEquipo.text =
            "Código del equipo · Verificador-${deviceId.take(8).uppercase()}\n$deviceId"
        binding.btnCopiarId.setOnClickListener {
            getSystemService(ClipboardManager::class.java).setPrimaryClip(
                ClipData.newPlainText("Identificador del verificador", deviceId)
            )
        }

        // 20 dp in pixels is added to each system bar inset, so content clears the status and
        // navigation bars.
        val padding = (20 * resources.displayMetrics.density).toInt()
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(
                left = padding + bars.left,
                top = padding + bars.top,
                right = padding + bars.right,
                bottom = padding + bars.bottom
            )
            insets
        }

        binding.btnRefresh.setOnClickListener { refresh() }
        binding.btnContinuar.setOnClickListener {
            // The local state is checked again at tap time, so a stale visible button does nothing
            // if access is no longer allowed.
            if (LicensePolicy.allows(repository.local())) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
        binding.btnPurchase.setOnClickListener {
            if (operation?.isActive == true) return@setOnClickListener
            operation = lifecycleScope.launch {
                busy(true)
                try {
                    repository.refresh()
                    render()
                    // A blocked license stops before checkout. The finally block still clears the
                    // busy state.
                    if (repository.local() == LicensePolicy.State.BLOCKED) return@launch

                    repository.checkout()?.let { pagina ->
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(pagina)))
                    }
                    render()
                } catch (error: Exception) {
                    // Cancellation is rethrown so the coroutine ends with the lifecycle scope
                    // instead of showing a payment error.
                    if (error is CancellationException) {
                        throw error
                    }
                    binding.tvNetworkStatus.text = "No se pudo abrir el pago. Reintenta cuando tengas conexión."
                } finally {
                    busy(false)
                }
            }
        }

        render()
        UiMotion.enter(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen returns, for example from the checkout page, so the state is
        // re-read from the server.
        refresh()
    }

    private fun refresh() {
        if (operation?.isActive == true) return
        operation = lifecycleScope.launch {
            busy(true)
            try {
                repository.refresh()
                binding.tvNetworkStatus.text = "Estado actualizado desde el servidor."
            } catch (error: Exception) {
                if (error is CancellationException) throw error
                binding.tvNetworkStatus.text =
                    if (error is LicenseIdentityException) {
                        "La identidad de instalación requiere revisión. Contacta al administrador para recuperar el acceso en este mismo equipo."
                    } else {
                        "No fue posible consultar el servidor. Se conserva la licencia local."
                    }
            } finally {
                // render also runs after a failure, showing whatever license the repository still
                // holds locally.
                render()
                busy(false)
            }
        }
    }

    private fun render() {
        val state = repository.local()
        binding.tvEstadoActivacion.text = description(state)
        binding.btnContinuar.isVisible = LicensePolicy.allows(state)
        // Purchase is hidden once the license is permanent or blocked. Every other state keeps it
        // visible.
        binding.btnPurchase.isVisible = state !in setOf(
            LicensePolicy.State.PERMANENT,
            LicensePolicy.State.BLOCKED
        )
        binding.btnPurchase.text = "Activar con Stripe · Pago único"
    }

    private fun description(state: LicensePolicy.State) = when (state) {
        LicensePolicy.State.MISSING -> "Este equipo no tiene licencia."
        LicensePolicy.State.INVALID -> "La licencia guardada no es válida."
        LicensePolicy.State.TRIAL -> "Licencia de prueba activa."
        LicensePolicy.State.PERMANENT -> "Licencia permanente activa."
        LicensePolicy.State.EXPIRED -> "La licencia venció."
        LicensePolicy.State.BLOCKED -> "La licencia está bloqueada."
        LicensePolicy.State.CLOCK_ERROR -> "La hora del equipo no es correcta."
    }

    /**
     * Disables refresh and purchase while work runs. Continue stays enabled.
     */
    private fun busy(value: Boolean) {
        binding.progressLicense.isVisible = value
        binding.btnRefresh.isEnabled = !value
        binding.btnPurchase.isEnabled = !value
    }
}
