/*
 * Edits one stored company, named by the "company" extra, or a new one when the extra is absent.
 * Saving stores the profile and selects it; the connection test and the catalog sync run off the
 * main thread, and delete asks for confirmation first.
 */
package com.pelnoren.miverificador

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.pelnoren.miverificador.databinding.ActivityCompanyEditorBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CompanyEditorActivity : LicensedActivity() {
    private lateinit var binding: ActivityCompanyEditorBinding
    /**
     * Fetched lazily from ViewModelProvider, so a recreated activity gets the same
     * CatalogSyncViewModel and onCreate collects its uiState again.
     */
    private val syncModel by lazy { ViewModelProvider(this).get(CatalogSyncViewModel::class.java) }
    /**
     * Name the profile was loaded or last saved under. It is passed to save as the previous name
     * and used by delete, and stays null until a new company is first saved.
     */
    private var originalName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCompanyEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        originalName = intent.getStringExtra("company")
        // A missing extra, or a name the store cannot read, leaves company null and every field
        // blank.
        val company = originalName?.let { CompanyStore(this).read(it) }
        binding.actvPerfilConexion.setText(company?.name.orEmpty())
        binding.etServidor.setText(company?.server.orEmpty())
        binding.etBaseDatos.setText(company?.database.orEmpty())
        binding.etUsuario.setText(company?.user.orEmpty())
        binding.etContrasena.setText(company?.password.orEmpty())
        // The label follows every later change of selection, including the check call below when
        // it changes the selection.
        binding.modeSelector.setOnCheckedChangeListener { _, checked ->
            binding.tvModoActual.text = if (checked == R.id.modeOffline) "Modo actual: sin conexión" else "Modo actual: en línea"
        }
        // Only a company stored as offline starts in offline mode; a new company starts online.
        binding.modeSelector.check(if (company?.online == false) R.id.modeOffline else R.id.modeOnline)
        binding.btnDeleteCompany.isVisible = company != null

        binding.btnProbarConexion.setOnClickListener { probarConexion() }
        // guardar returns null when validation or saving fails, so the message appears only for a
        // stored company.
        binding.btnAplicarCambios.setOnClickListener { guardar()?.let { MensajeEmergente.mostrar(this, "Empresa \"${it.name}\" guardada.") } }
        binding.btnSincronizar.setOnClickListener {
            // Saving first means the sync uses the values just stored, including the catalog file
            // name; a failed save starts no sync.
            guardar()?.let { syncModel.start(it.name, it.server, it.database, it.user, it.password, it.catalog) }
        }
        binding.btnDeleteCompany.setOnClickListener { confirmarEliminar() }
        binding.btnRegresar.setOnClickListener { finish() }
        binding.btnVolverInicio.setOnClickListener {
            // CLEAR_TOP closes the screens above a MainActivity already in the task instead of
            // stacking a new one on top.
            startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            finish()
        }
        lifecycleScope.launch { syncModel.uiState.collect { render(it) } }
    }

    private fun text(view: android.widget.EditText) = view.text?.toString().orEmpty().trim()

    /** Checks the fields, showing each error on its layout; returns null while one is wrong. */
    private fun leerCampos(): CompanyStore.Company? {
        val name = text(binding.actvPerfilConexion)
        binding.tilPerfil.error = if (CompanyStore.validName(name)) null else "Nombre no válido"
        val required = listOf(binding.tilServidor to binding.etServidor, binding.tilBaseDatos to binding.etBaseDatos,
            binding.tilUsuario to binding.etUsuario)
        // Every required field gets its error set before the check below, so all empty fields are
        // marked at once; a blank server and a blank user show two errors together.
        required.forEach { (layout, field) -> layout.error = if (text(field).isBlank()) "Campo requerido" else null }
        if (binding.tilPerfil.error != null || required.any { it.first.error != null }) return null
        // Re-read from the store, so the catalog and verified flag come from the stored record,
        // not from the form.
        val previous = originalName?.let { CompanyStore(this).read(it) }
        // The password is kept untrimmed. The catalog name is kept only when the name is
        // unchanged; a new or renamed company gets misprecios_<name>.db, so "Centro" becomes
        // misprecios_Centro.db.
        return CompanyStore.Company(name, text(binding.etServidor), text(binding.etBaseDatos), text(binding.etUsuario),
            binding.etContrasena.text?.toString().orEmpty(), binding.modeOnline.isChecked,
            if (previous != null && previous.name == name) previous.catalog else "misprecios_$name.db", previous?.verified ?: false)
    }

    private fun guardar(): CompanyStore.Company? {
        val company = leerCampos() ?: return null
        val store = CompanyStore(this)
        return try {
            // originalName is passed as the previous name, null for a new company; select then
            // makes the saved name the current company.
            store.save(company, originalName)
            store.select(company.name)
            originalName = company.name
            binding.btnDeleteCompany.isVisible = true
            company
        } catch (error: IllegalArgumentException) {
            binding.tilPerfil.error = error.message ?: "Nombre no válido"
            null
        }
    }

    private fun probarConexion() {
        val company = leerCampos() ?: return
        binding.progresoConexion.isVisible = true
        // The form is validated but not saved, and the button stays disabled until the result
        // arrives, so a second test cannot start while one is pending.
        binding.btnProbarConexion.isEnabled = false
        lifecycleScope.launch {
            val error = withContext(Dispatchers.IO) {
                try {
                    // Opening and closing a connection is the whole test. Any exception is
                    // returned as a value, so the UI is restored on the main thread either way.
                    SqlConnectionSettings.open(company.server, company.database, company.user, company.password).close()
                    null
                } catch (error: Exception) {
                    error
                }
            }
            binding.progresoConexion.isVisible = false
            binding.btnProbarConexion.isEnabled = true
            MensajeEmergente.mostrar(this@CompanyEditorActivity,
                if (error == null) "Conexión exitosa." else "No se pudo conectar: ${error.message}", "Prueba de conexión")
        }
    }

    private fun render(state: SyncUiState) {
        binding.progressSincronizacion.isVisible = state.busy
        // At least 1, so a total of 0 does not leave the bar with a zero maximum.
        binding.progressSincronizacion.max = maxOf(state.total, 1)
        binding.progressSincronizacion.progress = state.processed
        binding.btnSincronizar.isEnabled = !state.busy
        // Any phase not listed clears the status text. Reading and saving share the counting
        // message, for example "Sincronizando 12 de 40".
        binding.tvSyncStatus.text = when (state.phase) {
            "connecting" -> "Conectando…"
            "reading", "saving" -> "Sincronizando ${state.processed} de ${state.total}"
            "done" -> "Catálogo sincronizado: ${state.processed} productos"
            "failed" -> "La sincronización falló"
            else -> ""
        }
    }

    private fun confirmarEliminar() {
        // A company never saved has no stored record, so there is nothing to delete.
        val name = originalName ?: return
        AlertDialog.Builder(this)
            .setMessage("¿Eliminar la empresa \"$name\"?")
            .setPositiveButton("Eliminar") { _, _ ->
                CompanyStore(this).remove(name)
                finish()
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }
}
