/*
 * Lets the user search products by code or description and shows one product's figures in a detail
 * card. Typed text triggers a search after a short pause, while the keyboard's search or done key,
 * or Enter, searches at once. Each search records its query in ultimaBusqueda. It then either
 * queries the server on an IO coroutine or filters a list loaded once from a local SQLite
 * database. aplicarResultados drops any answer whose query is no longer the latest, fills the list
 * and shows the first hit's detail. Tapping a row shows that product and hides the keyboard.
 */
package com.pelnoren.miverificador

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView

import java.util.Locale
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MiInventarioActivity : LicensedActivity() {

    private lateinit var rootMiInventario: View
    private lateinit var toolbar: Toolbar
    private lateinit var etBuscarProducto: EditText
    private lateinit var rvResultados: RecyclerView
    private lateinit var tvSinResultados: TextView
    private lateinit var progressBusqueda: ProgressBar

    private lateinit var cardDetalle: MaterialCardView
    private lateinit var tvCodigoDetalle: TextView
    private lateinit var tvDescripcionDetalle: TextView
    private lateinit var tvCostoDetalle: TextView
    private lateinit var tvPrecio1Detalle: TextView
    private lateinit var tvPrecio2Detalle: TextView
    private lateinit var tvPrecio3Detalle: TextView
    private lateinit var tvExistenciaDetalle: TextView
    private lateinit var tvDetalleVacio: TextView

    private lateinit var adapter: ProductoInventarioAdapter

    /**
     * In-memory copy of the local productos table, filled only by cargarProductosOffline and
     * loaded only while empty. Once filled, it is not reloaded for the life of the activity, and
     * offline searches filter it.
     */
    private val todosProductos = mutableListOf<Producto>()
    /**
     * Bound to the main looper, so the delayed ejecutarBusqueda runs on the UI thread and may
     * touch views.
     */
    private val debounceHandler = Handler(Looper.getMainLooper())

    /**
     * Trimmed query of the most recent search. aplicarResultados compares each result's query
     * against it to tell current answers from replaced ones.
     */
    private var ultimaBusqueda = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws behind the system bars, which is why aplicarInsets must pad the root view itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_mi_inventario)

        // Must run first: every later setup step reads the lateinit view fields bound here.
        inicializarVistas()
        aplicarInsets()
        configurarToolbar()
        configurarListado()
        configurarBusqueda()
    }

    private fun inicializarVistas() {
        rootMiInventario = findViewById(R.id.rootMiInventario)
        toolbar = findViewById(R.id.toolbarMiInventario)
        etBuscarProducto = findViewById(R.id.etBuscarProductoInventario)
        rvResultados = findViewById(R.id.rvResultadosInventario)
        tvSinResultados = findViewById(R.id.tvSinResultadosInventario)
        progressBusqueda = findViewById(R.id.progressBusquedaInventario)

        cardDetalle = findViewById(R.id.cardDetalleInventario)
        tvCodigoDetalle = findViewById(R.id.tvCodigoDetalleInventario)
        tvDescripcionDetalle = findViewById(R.id.tvDescripcionDetalleInventario)
        tvCostoDetalle = findViewById(R.id.tvCostoDetalleInventario)
        tvPrecio1Detalle = findViewById(R.id.tvPrecio1DetalleInventario)
        tvPrecio2Detalle = findViewById(R.id.tvPrecio2DetalleInventario)
        tvPrecio3Detalle = findViewById(R.id.tvPrecio3DetalleInventario)
        tvExistenciaDetalle = findViewById(R.id.tvExistenciaDetalleInventario)
        tvDetalleVacio = findViewById(R.id.tvDetalleVacioInventario)
    }

    private fun aplicarInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(rootMiInventario) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only top and bottom are padded; side insets are left as they are.
            view.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(rootMiInventario)
    }

    private fun configurarToolbar() {
        toolbar.setNavigationOnClickListener { finish() }
    }

    private fun configurarListado() {
        // Starts with an empty list; rows arrive later through actualizarLista.
        adapter = ProductoInventarioAdapter(emptyList()) { producto ->
            mostrarDetalle(producto)
            ocultarTeclado()
        }
        rvResultados.layoutManager = LinearLayoutManager(this)
        rvResultados.adapter = adapter
    }

    private fun configurarBusqueda() {
        etBuscarProducto.setOnEditorActionListener { _, actionId, event ->
            val esAccionBuscar = actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
            // Hardware Enter counts only on key-down, so one press does not search twice for down
            // and up.
            val esEnter = event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER

            if (esAccionBuscar || esEnter) {
                ejecutarBusqueda(etBuscarProducto.text?.toString()?.trim().orEmpty())
                // Returning true consumes the action so the IME does not also handle it.
                true
            } else {
                false
            }
        }

        etBuscarProducto.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val consulta = s?.toString()?.trim().orEmpty()
                // Espera a que el usuario deje de escribir antes de buscar
                debounceHandler.removeCallbacksAndMessages(null)
                // Each edit cancels the pending search and schedules a new one. Typing "a", "ab",
                // "abc" within 250 ms each runs only ejecutarBusqueda("abc"), 250 ms after the
                // last keystroke.
                debounceHandler.postDelayed({ ejecutarBusqueda(consulta) }, SEARCH_DELAY_MS)
            }
        })
    }

    private fun ejecutarBusqueda(consulta: String) {
        // Set before any branch, so an online request still in flight for an older query will see
        // a mismatch and be ignored.
        ultimaBusqueda = consulta

        // A blank query clears the list and detail without touching the server or the database.
        if (consulta.isBlank()) {
            progressBusqueda.visibility = View.GONE
            adapter.actualizarLista(emptyList())
            tvSinResultados.visibility = View.VISIBLE
            tvSinResultados.text = "Sin resultados"
            mostrarDetalleVacio("Selecciona un producto para ver su detalle.")
            return
        }

        progressBusqueda.visibility = View.VISIBLE
        tvSinResultados.visibility = View.GONE

        // Online is the default when the "modoOnline" preference was never saved.
        if (estaModoOnline()) {
            buscarOnline(consulta)
        } else {
            if (todosProductos.isEmpty()) {
                // Runs synchronously on the calling thread, which is the main thread here.
                cargarProductosOffline()
            }
            val resultados = filtrarProductosLocales(consulta)
            aplicarResultados(consulta, resultados)
        }
    }

    private fun buscarOnline(consulta: String) {
        // lifecycleScope cancels this coroutine when the activity is destroyed. UI work is
        // switched back to Main below.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val resultados = ConexionSQLServer.obtenerProductos(
                    this@MiInventarioActivity,
                    consulta,
                    false,
                    MAX_RESULTADOS
                )
                withContext(Dispatchers.Main) {
                    // If the user typed "ab" and then "abc", a late answer for "ab" reaches here
                    // but is discarded by aplicarResultados.
                    aplicarResultados(consulta, resultados)
                }
            } catch (e: Exception) {
                // Rethrown so coroutine cancellation propagates instead of being logged as a
                // failure and updating views.
                if (e is CancellationException) throw e
                Log.e(TAG, "Error buscando productos online", e)
                withContext(Dispatchers.Main) {
                    // Like aplicarResultados, a failure of a replaced query leaves the newer
                    // results in place.
                    if (consulta != ultimaBusqueda) return@withContext
                    progressBusqueda.visibility = View.GONE
                    adapter.actualizarLista(emptyList())
                    tvSinResultados.visibility = View.VISIBLE
                    tvSinResultados.text = "No fue posible consultar el servidor."
                    mostrarDetalleVacio("No fue posible cargar el detalle del producto.")
                }
            }
        }
    }

    private fun cargarProductosOffline() {
        try {
            val prefs = getSharedPreferences("config", MODE_PRIVATE)
            // Without a configured database name nothing loads, the list stays empty and every
            // offline search finds nothing.
            val dbName = prefs.getString("sqliteDbName", "") ?: ""
            if (dbName.isBlank()) return

            // use closes the database when the block ends, including on exceptions.
            openOrCreateDatabase(dbName, MODE_PRIVATE, null).use { db ->
                val columnas = obtenerColumnasProductos(db)
                // Bases antiguas pueden no tener la columna COSTO
                val hasCosto = columnas.contains("COSTO")
                // Selecting a literal 0 keeps COSTO at column index 2, so the fixed cursor indexes
                // below hold for both schemas.
                val costoSelect = if (hasCosto) "COSTO, " else "0 AS COSTO, "

                val sql = """
                    SELECT ARTICULO, DESCRIP, $costoSelect PRECIO1, PRECIO2, PRECIO3, EXISTENCIA, C2, C3
                    FROM productos
                    ORDER BY DESCRIP COLLATE NOCASE
                """.trimIndent()

                // Column indexes follow the SELECT order: 0 ARTICULO through 8 C3. A NULL numeric
                // column reads as 0 through the cursor getters.
                db.rawQuery(sql, null).use { c ->
                    todosProductos.clear()
                    while (c.moveToNext()) {
                        todosProductos.add(
                            Producto(
                                articulo = c.getString(0) ?: "",
                                descrip = c.getString(1) ?: "",
                                costo = c.getDouble(2),
                                precio1 = c.getDouble(3),
                                precio2 = c.getDouble(4),
                                precio3 = c.getDouble(5),
                                existencia = c.getDouble(6),
                                c2 = c.getInt(7),
                                c3 = c.getInt(8)
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e(TAG, "Error cargando productos offline", e)
        }
    }

    private fun obtenerColumnasProductos(db: SQLiteDatabase): Set<String> {
        val columnas = linkedSetOf<String>()
        db.rawQuery("PRAGMA table_info(productos)", null).use { c ->
            val idxName = c.getColumnIndex("name")
            while (c.moveToNext()) {
                if (idxName >= 0) {
                    columnas.add(c.getString(idxName).uppercase())
                }
            }
        }
        return columnas
    }

    /**
     * A case-insensitive substring match on code or description. The sequence stops after
     * MAX_RESULTADOS hits, keeping the SQL order by description.
     */
    private fun filtrarProductosLocales(consulta: String): List<Producto> {
        return todosProductos
            .asSequence()
            .filter { producto ->
                producto.articulo.contains(consulta, ignoreCase = true) ||
                    producto.descrip.contains(consulta, ignoreCase = true)
            }
            .take(MAX_RESULTADOS)
            .toList()
    }

    /**
     * Shared end point of the online and offline paths; always called on the main thread.
     */
    private fun aplicarResultados(consulta: String, resultados: List<Producto>) {
        // Ignora resultados de una búsqueda que ya fue reemplazada
        if (consulta != ultimaBusqueda) return

        progressBusqueda.visibility = View.GONE
        adapter.actualizarLista(resultados)

        if (resultados.isEmpty()) {
            tvSinResultados.visibility = View.VISIBLE
            tvSinResultados.text = "No se encontraron productos para: $consulta"
            mostrarDetalleVacio("No hay información para mostrar.")
        } else {
            tvSinResultados.visibility = View.GONE
            // The first hit is shown automatically, so a single match needs no tap.
            mostrarDetalle(resultados.first())
        }
    }

    private fun mostrarDetalle(producto: Producto) {
        UiMotion.enter(cardDetalle)
        tvDetalleVacio.visibility = View.GONE
        cardDetalle.visibility = View.VISIBLE
        tvCodigoDetalle.text = producto.articulo.ifBlank { "Sin código" }
        tvDescripcionDetalle.text = producto.descrip.ifBlank { "Sin descripción" }
        tvCostoDetalle.text = formatoMoneda(producto.costo)
        tvPrecio1Detalle.text = formatoMoneda(producto.precio1)
        tvPrecio2Detalle.text = formatoMoneda(producto.precio2)
        tvPrecio3Detalle.text = formatoMoneda(producto.precio3)
        tvExistenciaDetalle.text = formatoCantidad(producto.existencia)
    }

    private fun mostrarDetalleVacio(mensaje: String) {
        // The card stays visible; only the placeholder message is shown and the value fields are
        // blanked.
        cardDetalle.visibility = View.VISIBLE
        tvDetalleVacio.visibility = View.VISIBLE
        tvDetalleVacio.text = mensaje
        tvCodigoDetalle.text = ""
        tvDescripcionDetalle.text = ""
        tvCostoDetalle.text = ""
        tvPrecio1Detalle.text = ""
        tvPrecio2Detalle.text = ""
        tvPrecio3Detalle.text = ""
        tvExistenciaDetalle.text = ""
    }

    private fun formatoMoneda(valor: Double): String {
        // Locale.US fixes the dot as decimal separator: 12.5 becomes "$12.50", -3.0 becomes
        // "$-3.00".
        return String.format(Locale.US, "$%.2f", valor)
    }

    private fun formatoCantidad(valor: Double): String {
        // A whole stock such as 5.0 prints as "5"; a fractional one such as 2.5 prints as "2.50".
        return if (valor % 1.0 == 0.0) {
            String.format(Locale.US, "%.0f", valor)
        } else {
            String.format(Locale.US, "%.2f", valor)
        }
    }

    private fun estaModoOnline(): Boolean {
        // Read on every search, so a changed setting applies to the next query without reopening
        // the screen.
        return getSharedPreferences("config", MODE_PRIVATE).getBoolean("modoOnline", true)
    }

    private fun ocultarTeclado() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(etBuscarProducto.windowToken, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending debounced search so it cannot run against a destroyed activity.
        debounceHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val TAG = "MiInventarioActivity"
        /**
         * Pause after the last edit before a typed query is searched.
         */
        private const val SEARCH_DELAY_MS = 250L
        /**
         * Cap on results, passed to the server and applied to the local filter.
         */
        private const val MAX_RESULTADOS = 100
    }
}
