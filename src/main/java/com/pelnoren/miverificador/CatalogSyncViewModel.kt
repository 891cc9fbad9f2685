/*
 * Copies a product catalog from a SQL server into a local SQLite database for one profile and
 * publishes progress through uiState. start launches importCatalog on the IO dispatcher, which
 * reads the tax table, counts and streams the products, and rewrites the local table inside one
 * transaction. Progress moves through connecting, reading, saving and done, and any exception
 * other than cancellation sets failed. The existing local catalog is only replaced when the whole
 * import commits.
 */
package com.pelnoren.miverificador

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CatalogSyncViewModel(application: Application) : AndroidViewModel(application) {
    private val state = MutableStateFlow(SyncUiState())
    val uiState: StateFlow<SyncUiState> = state.asStateFlow()

    /**
     * Each profile gets its own database file by default, so syncing one profile never touches
     * another's catalog.
     */
    fun start(profile: String, server: String, input: String, user: String, password: String, catalog: String = "misprecios_$profile.db") {
        // Calls made while the current state reports busy are dropped, so only one import runs at
        // a time.
        if (state.value.busy) return
        state.value = SyncUiState("connecting", profile)
        viewModelScope.launch(Dispatchers.IO) {
            try { importCatalog(getApplication<Application>(), profile, server, input, user, password, catalog) }
            catch (error: Exception) {
                // Cancellation, such as when viewModelScope is cleared, is passed on rather than
                // shown as failed.
                if (error is CancellationException) throw error
                // The positional copy replaces only the first property, so the profile and the
                // last progress counts stay visible.
                state.value = state.value.copy("failed")
            }
        }
    }

    private suspend fun importCatalog(context: Context, profile: String, server: String, input: String, user: String, password: String, catalog: String) {
        val settings = SqlConnectionSettings.resolve(server, input, user, password)
        SqlConnectionSettings.open(server, settings.databaseName, user, password).use { sql ->
            sql.createStatement().use { st ->
                st.queryTimeout = 30
                // Tax names are trimmed and uppercased, and a null name becomes an empty key. When
                // names repeat, the last row wins.
                val taxes = st.executeQuery("SELECT IMPUESTO, VALOR FROM impuestos").use { rs ->
                    buildMap { while (rs.next()) put((rs.getString(1) ?: "").trim().uppercase(), rs.getDouble(2)) }
                }
                val total = st.executeQuery("SELECT COUNT(*) FROM prods").use { rs -> rs.next(); rs.getInt(1) }
                state.value = SyncUiState("reading", profile, 0, total)
                context.openOrCreateDatabase(catalog, Context.MODE_PRIVATE, null).use { db ->
                    db.beginTransaction()
                    try {
                        db.execSQL("CREATE TABLE IF NOT EXISTS productos(ARTICULO TEXT PRIMARY KEY, DESCRIP TEXT, COSTO REAL DEFAULT 0, PRECIO1 REAL, PRECIO2 REAL, PRECIO3 REAL, EXISTENCIA REAL, C2 INTEGER, C3 INTEGER)")
                        db.execSQL("CREATE INDEX IF NOT EXISTS productos_codigo_nocase ON productos(ARTICULO COLLATE NOCASE)")
                        val productColumns = db.rawQuery("PRAGMA table_info(productos)", null).use { cursor ->
                            buildSet { while (cursor.moveToNext()) add(cursor.getString(cursor.getColumnIndexOrThrow("name")).uppercase()) }
                        }
                        // CREATE TABLE IF NOT EXISTS leaves an older table unchanged, so a catalog
                        // created without COSTO gets the column here.
                        if ("COSTO" !in productColumns) db.execSQL("ALTER TABLE productos ADD COLUMN COSTO REAL DEFAULT 0")
                        // Rows are cleared inside the transaction, so a failed import rolls back
                        // and keeps the previous catalog.
                        db.execSQL("DELETE FROM productos")
                        var processed = 0
                        st.executeQuery("SELECT ARTICULO,DESCRIP,COSTO,PRECIO1,PRECIO2,PRECIO3,EXISTENCIA,IMPUESTO,C2,C3 FROM prods").use { rs ->
                            while (rs.next()) {
                                currentCoroutineContext().ensureActive()
                                // Prices are stored with the product's tax rate applied, rounded to two decimals
                                val factor = 1.0 + (taxes[(rs.getString("IMPUESTO") ?: "").trim().uppercase()] ?: 0.0) / 100.0
                                val values = ContentValues().apply {
                                    put("ARTICULO", rs.getString("ARTICULO")); put("DESCRIP", rs.getString("DESCRIP"))
                                    listOf("COSTO", "PRECIO1", "PRECIO2", "PRECIO3").forEach { put(it, String.format(Locale.US, "%.2f", rs.getDouble(it) * factor).toDouble()) }
                                    put("EXISTENCIA", rs.getDouble("EXISTENCIA")); put("C2", rs.getInt("C2")); put("C3", rs.getInt("C3"))
                                }
                                // CONFLICT_REPLACE lets a repeated ARTICULO overwrite the earlier
                                // row. A -1 result throws, which rolls back the transaction and
                                // ends in failed.
                                check(db.insertWithOnConflict("productos", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1L)
                                processed++
                                if (processed % 100 == 0 || processed == total) state.value = SyncUiState("reading", profile, processed, total)
                            }
                        }
                        state.value = SyncUiState("saving", profile, processed, total)
                        db.execSQL("CREATE TABLE IF NOT EXISTS sync_info(id INTEGER PRIMARY KEY,last_sync TEXT)")
                        db.execSQL("INSERT OR REPLACE INTO sync_info(id,last_sync) VALUES(1,?)", arrayOf(LocalDateTime.now().toString()))
                        // Checking for cancellation just before committing means a cancelled sync
                        // never commits a partial catalog.
                        currentCoroutineContext().ensureActive(); db.setTransactionSuccessful()
                    } finally { db.endTransaction() }
                }
                // Both counts use processed, because the earlier COUNT(*) may differ from the
                // number of rows actually read.
                state.value = SyncUiState("done", profile, state.value.processed, state.value.processed)
            }
        }
    }
}
