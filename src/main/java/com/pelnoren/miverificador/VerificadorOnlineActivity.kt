/*
 * Product lookup screen that searches either a server session or a SQLite catalog stored on the
 * device, depending on the "modoOnline" preference, using typed text or a scanned barcode. Typing
 * three or more characters runs a delayed suggestion search. Enter, the IME action or a scan runs
 * a confirmed search that opens a detail dialog, a selection list or a not-found message. All
 * catalog and session calls run on one single-thread dispatcher; onStart opens the server session
 * and onStop closes it. Shared fields hold the current query, its results and whether it is
 * confirmed, so a confirmation can reuse a running or finished suggestion search.
 */
package com.pelnoren.miverificador

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.Fade
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.pelnoren.miverificador.databinding.ActivityVerificadorOnlineBinding
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VerificadorOnlineActivity : LicensedActivity() {
    private lateinit var binding: ActivityVerificadorOnlineBinding

    companion object {
        /**
         * Exact trimmed text that, typed or submitted, clears the field and closes the screen
         * instead of searching.
         */
        private const val COMANDO_SALIDA = "...1"
        private const val TAG = "VerificadorOnline"
    }

    /**
     * Created in onStart and passed to a background close in onStop; null in offline mode or while
     * the screen is stopped.
     */
    private var sesionOnline: ConexionSQLServer.Sesion? = null
    // Serialize catalog and session work on a single thread.
    private val searchDispatcher = Dispatchers.IO.limitedParallelism(1)
    /**
     * The catalog or server query currently running; cancelled before any new search replaces it.
     */
    private var searchJob: Job? = null
    /**
     * The pending delayed suggestion search; a newer edit or a confirmed search cancels it before
     * it fires.
     */
    private var debounceJob: Job? = null
    /**
     * Text of the last search started. buscar compares against it so confirming the same text can
     * reuse that search instead of querying again.
     */
    private var consultaActual: String? = null
    /**
     * Read when a search finishes: true shows a final outcome (detail, selector or not found),
     * false only lists suggestions. It can switch to true while the search is still running.
     */
    private var confirmarBusqueda = false
    /**
     * Results of consultaActual once it completes; null while running, after a failure or after
     * clearing.
     */
    private var resultadosActuales: List<Producto>? = null
    /**
     * Set around programmatic setText calls because the TextWatcher fires synchronously; it then
     * ignores that change instead of cancelling and restarting searches.
     */
    private var limpiandoBusqueda = false

    // Launcher para solicitar permiso de cámara y abrir el escáner
    private val requestCameraPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // Reached only after the user grants the permission requested from the scan button.
            launchBarcodeScanner()
        } else {
            Toast.makeText(this, "Se requiere permiso de cámara", Toast.LENGTH_SHORT).show()
        }
    }

    // Launcher para lanzar el escáner de código de barras
    private val barcodeLauncher = registerForActivityResult(ScanContract()) { result ->
        if (result.contents != null) {
            // This setText fires the TextWatcher, which schedules a delayed suggestion search. The
            // code search started next cancels that pending job first, so only the confirmed code
            // lookup runs.
            binding.etBuscarProducto.setText(result.contents)
            buscarProductoPorCodigo(result.contents)
        } else {
            Toast.makeText(this, "Escaneo cancelado", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this comes ahead of
        // inflating the binding.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.enterTransition = Fade()
        window.exitTransition = Fade()
        binding = ActivityVerificadorOnlineBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBackScanner.setOnClickListener { finish() }

        configurarPantalla()
        configurarEscaner()
        configurarBusquedaManual()
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume so a mode change made elsewhere shows when the user returns.
        binding.tvModoSync.visibility = if (estaModoOnline()) View.VISIBLE else View.GONE
        binding.etBuscarProducto.requestFocus()
    }

    private fun configurarPantalla() {
        binding.tvConexionNombre.text = obtenerNombreEmpresa()
        ocultarEstadoBusqueda()
    }

    /** Configura el botón para escanear código de barras con launcher moderno. */
    private fun configurarEscaner() {
        binding.btnScanBarcode.setOnClickListener {
            // Without camera permission, the scanner opens from the permission callback instead.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestCameraPermission.launch(Manifest.permission.CAMERA)
            } else {
                launchBarcodeScanner()
            }
        }
    }

    private fun configurarBusquedaManual() {
        binding.etBuscarProducto.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Trimmed only for the exit and length checks. The search uses the untrimmed text
                // so it matches what procesarBusquedaManual later submits.
                val texto = s?.toString()?.trim().orEmpty()

                if (texto == COMANDO_SALIDA) {
                    // The flag makes the nested afterTextChanged call caused by clearing the field
                    // return early.
                    limpiandoBusqueda = true
                    binding.etBuscarProducto.setText("")
                    limpiandoBusqueda = false
                    finish()
                    return
                }

                // Any other edit drops the previous search, its suggestions and its status before
                // deciding whether to search again.
                if (limpiandoBusqueda) return
                cancelarBusqueda()
                ocultarEstadoBusqueda()
                // Example: typing "le" only clears. A third letter schedules a search 150 ms
                // later, and each further keystroke in that window cancels it and schedules a new
                // one.
                if (texto.length >= 3) {
                    val consulta = s.toString()
                    debounceJob = lifecycleScope.launch {
                        delay(150)
                        // confirmar = false keeps this a suggestion search and skips keyboard
                        // hiding and the reuse logic in buscar.
                        buscar(consulta, soloCodigo = false, confirmar = false)
                    }
                }
            }
        })

        binding.etBuscarProducto.setOnEditorActionListener { _, actionId, event ->
            val buscarPorImeAction = actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_DONE

            // Enter counts only on key-down, so one press does not search twice for its down and
            // up events.
            val buscarPorEnter = event != null &&
                event.action == KeyEvent.ACTION_DOWN &&
                event.keyCode == KeyEvent.KEYCODE_ENTER

            // Returning true consumes the action so the default IME handling does not also run.
            if (buscarPorImeAction || buscarPorEnter) {
                procesarBusquedaManual()
                true
            } else {
                false
            }
        }
    }

    private fun setSearching(busy: Boolean) {
        binding.progressSearch.visibility = if (busy) View.VISIBLE else View.GONE
    }

    /**
     * Resets the jobs, the remembered query and results, the suggestion rows and the spinner; the
     * status message stays as it is.
     */
    private fun cancelarBusqueda() {
        debounceJob?.cancel()
        searchJob?.cancel()
        consultaActual = null
        resultadosActuales = null
        binding.sugerencias.removeAllViews()
        setSearching(false)
    }

    /**
     * Si el modo es online, abre la sesión con el servidor de forma anticipada
     * en segundo plano al iniciar la actividad.
     */
    override fun onStart() {
        super.onStart()
        if (estaModoOnline()) {
            // Stored before connecting, so a search started before the connection finishes still
            // finds a session. Its query cannot run at the same time as conectar on the
            // single-thread dispatcher.
            val nueva = ConexionSQLServer.Sesion(applicationContext)
            sesionOnline = nueva
            lifecycleScope.launch(searchDispatcher) {
                try {
                    nueva.conectar()
                } catch (e: Exception) {
                    // A failed early connection is only logged; errors appear later, when a search
                    // runs.
                    Log.d(TAG, "Conexión anticipada no disponible", e)
                }
            }
        }
    }

    /**
     * Cierra la sesión online al salir de la actividad.
     */
    override fun onStop() {
        // Searches are cancelled first so no result arrives after the screen is hidden.
        cancelarBusqueda()
        sesionOnline?.let { s ->
            // Se cierra fuera del hilo principal, en un scope independiente del ciclo de vida.
            CoroutineScope(searchDispatcher).launch {
                s.close()
            }
        }
        // Cleared so nothing uses this session until onStart creates a new one.
        sesionOnline = null
        super.onStop()
    }

    private fun procesarBusquedaManual() {
        val texto = binding.etBuscarProducto.text?.toString().orEmpty()

        if (texto.isBlank()) return

        // Detectar comando de salida mediante coincidencia exacta
        if (texto.trim() == COMANDO_SALIDA) {
            limpiarBusqueda()
            finish()
            return
        }

        ocultarTeclado()
        ocultarEstadoBusqueda()
        // Untrimmed text, with confirmar defaulting to true, so a suggestion search for the same
        // text can be reused.
        buscar(texto, soloCodigo = false)
    }

    /** Búsqueda por código. No agrega prefijos. */
    fun buscarProductoPorCodigo(codigo: String) {
        // soloCodigo = true skips the reuse check in buscar, so every scan starts a new query.
        if (codigo.isBlank()) return
        buscar(codigo, soloCodigo = true)
    }

    /**
     * Usa el modo elegido en la configuración. Online consulta el
     * servidor; Offline consulta el catálogo descargado en este dispositivo.
     */
    fun buscar(texto: String, soloCodigo: Boolean, confirmar: Boolean = true) {
        if (confirmar) {
            debounceJob?.cancel()
            ocultarTeclado()
            // Confirming the text already searched handles cached results at once. If the job is
            // still running, it is left to finish, and because confirmarBusqueda is now set it
            // shows the final outcome. Example: typing "leche" and pressing Enter before the
            // suggestions arrive opens the detail or the selector when they do. When the earlier
            // search failed, nothing is cached or running, so a new query starts.
            if (!soloCodigo && consultaActual == texto) {
                confirmarBusqueda = true
                resultadosActuales?.let { manejarResultadosBusqueda(it); return }
                if (searchJob?.isActive == true) return
            }
        }
        searchJob?.cancel()
        consultaActual = texto
        confirmarBusqueda = confirmar
        resultadosActuales = null
        ocultarEstadoBusqueda()
        setSearching(true)
        // Mode and session are captured now, so onStop clearing sesionOnline or a settings change
        // does not alter this query partway through.
        val online = estaModoOnline()
        val sesion = sesionOnline
        searchJob = lifecycleScope.launch {
            try {
                val productos = withContext(searchDispatcher) {
                    // With no session, checkNotNull throws; the generic catch then shows the
                    // server error.
                    if (online) checkNotNull(sesion).buscar(texto, soloCodigo)
                    else abrirCatalogo { db -> buscarEnCatalogo(db, texto, soloCodigo) }
                }
                // abrirCatalogo yields null when no catalog name is stored or its file is missing.
                if (productos == null) {
                    mostrarEstadoBusqueda("Sin catálogo local. Sincroniza tus artículos.")
                    return@launch
                }
                // Stored before branching so a later confirmation of the same text can reuse these
                // results.
                resultadosActuales = productos
                // confirmarBusqueda is read here rather than captured, so an Enter pressed during
                // the query still takes effect.
                if (confirmarBusqueda) manejarResultadosBusqueda(productos)
                else mostrarSugerencias(productos)
            } catch (e: CancellationException) {
                // Rethrown so a cancelled search ends silently instead of showing an error
                // message.
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "Error consultando catálogo", e)
                mostrarEstadoBusqueda(if (online) "No se pudo consultar el servidor"
                    else "No se pudo leer el catálogo local. Vuelve a sincronizar.")
            }
        }
    }

    fun <T> abrirCatalogo(consultar: (SQLiteDatabase) -> T): T? {
        // A blank or absent "sqliteDbName" means no catalog is available.
        val nombre = getSharedPreferences("config", Context.MODE_PRIVATE)
            .getString("sqliteDbName", "").orEmpty()
        if (nombre.isBlank()) return null
        val archivo = getDatabasePath(nombre)
        if (!archivo.exists()) return null
        // Opened read-only and closed by use once consultar returns, so the callback must read
        // everything it needs rather than return a cursor.
        return SQLiteDatabase.openDatabase(
            archivo.path, null, SQLiteDatabase.OPEN_READONLY
        ).use { consultar(it) }
    }

    /** Muestra sugerencias clickeables */
    private fun mostrarSugerencias(list: List<Producto>) {
        setSearching(false)
        binding.sugerencias.removeAllViews()
        // An empty list shows the not-found message and adds no rows.
        if (list.isEmpty()) mostrarProductoNoEncontrado()
        for (prod in list) {
            val itemView =
                layoutInflater.inflate(R.layout.item_producto, binding.sugerencias, false)

            itemView.findViewById<TextView>(R.id.txtDescripcion)
                .text = prod.descrip + "  ·  " + prod.articulo
            itemView.isFocusable = true
            // Choosing a suggestion opens its detail, then clears the field and the list.
            itemView.setOnClickListener {
                abrirDetalleProducto(prod)
                limpiarBusqueda()
            }
            binding.sugerencias.addView(itemView)
        }
    }

    private fun manejarResultadosBusqueda(resultados: List<Producto>) {
        setSearching(false)
        ocultarTeclado()

        // Each outcome clears the field afterwards. The watcher ignores that clearing, so a
        // not-found message stays visible.
        when {
            resultados.isEmpty() -> {
                mostrarProductoNoEncontrado()
                limpiarBusqueda()
            }

            resultados.size == 1 -> {
                val producto = resultados.first()
                abrirDetalleProducto(producto)
                limpiarBusqueda()
            }

            else -> {
                mostrarSelectorProductos(resultados)
                limpiarBusqueda()
            }
        }
    }

    private fun mostrarProductoNoEncontrado() {
        mostrarEstadoBusqueda("Producto no encontrado")
    }

    private fun mostrarSelectorProductos(productos: List<Producto>) {
        ocultarTeclado()
        ocultarEstadoBusqueda()

        // Only the first 15 products are listed. They are taken from the start, so the clicked
        // index maps straight into productos.
        val maxItems = 15
        val textos = productos.take(maxItems).map { producto ->
            "${producto.articulo} - ${producto.descrip}"
        }.toTypedArray()

        // Cancel only dismisses the dialog; manejarResultadosBusqueda clears the field right after
        // showing it.
        AlertDialog.Builder(this)
            .setTitle("Seleccione un producto")
            .setItems(textos) { _, which ->
                val productoSeleccionado = productos[which]
                abrirDetalleProducto(productoSeleccionado)
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }

    private fun abrirDetalleProducto(producto: Producto) {
        ocultarTeclado()
        ocultarEstadoBusqueda()

        val dialog = ProductoDetalleDialogFragment.newInstance(producto)
        dialog.show(supportFragmentManager, "DetalleProducto")
    }

    private fun limpiarBusqueda() {
        cancelarBusqueda()
        // Without the flag, setText("") would re-enter the watcher and hide the status message.
        limpiandoBusqueda = true
        binding.etBuscarProducto.setText("")
        binding.etBuscarProducto.requestFocus()
        limpiandoBusqueda = false
    }

    private fun estaModoOnline(): Boolean {
        return getSharedPreferences("config", Context.MODE_PRIVATE)
            .getBoolean("modoOnline", true) // Por defecto true
    }

    // Lanza el escáner de códigos de barras
    private fun launchBarcodeScanner() {
        val options = ScanOptions().apply {
            // Limited to one-dimensional barcode formats and shown in the custom capture activity.
            setDesiredBarcodeFormats(ScanOptions.ONE_D_CODE_TYPES)
            setPrompt("Escanea el código de barras")
            setBeepEnabled(true)
            setOrientationLocked(false)
            setCaptureActivity(CustomScannerActivity::class.java)
        }
        barcodeLauncher.launch(options)
    }

    private fun mostrarEstadoBusqueda(mensaje: String) {
        setSearching(false)
        UiMotion.enter(binding.tvEstadoBusqueda)
        binding.tvEstadoBusqueda.text = mensaje
        binding.tvEstadoBusqueda.visibility = View.VISIBLE
    }

    private fun ocultarEstadoBusqueda() {
        binding.tvEstadoBusqueda.text = ""
        binding.tvEstadoBusqueda.visibility = View.GONE
    }

    private fun obtenerNombreEmpresa(): String {
        val prefs = getSharedPreferences("config", Context.MODE_PRIVATE)
        // A missing or whitespace-only profile name shows as "Sin perfil".
        val perfil = prefs.getString("perfil", null)?.trim().orEmpty()
        return if (perfil.isBlank()) "Sin perfil" else perfil
    }

    private fun ocultarTeclado() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Falls back to the search field when nothing has focus, because hideSoftInputFromWindow
        // needs a window token.
        val foco = currentFocus ?: binding.etBuscarProducto
        imm?.hideSoftInputFromWindow(foco.windowToken, 0)
    }
}
