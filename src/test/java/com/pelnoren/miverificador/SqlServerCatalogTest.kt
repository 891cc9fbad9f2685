/*
 * Each test talks to the server address from StandIns. The search and sync tests first store and
 * select the company Centro, in online or offline mode, since the searches take only a context and
 * read the selected company.
 */
package com.pelnoren.miverificador

import com.pelnoren.miverificador.StandIns.PASSWORD
import com.pelnoren.miverificador.StandIns.USER
import java.sql.SQLException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The company editor's connection test and sync, and the online and offline searches, against the SQL Server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SqlServerCatalogTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = StandIns.sqlServer

    /** Saves and selects a company the way the company editor does. */
    private fun selectCompany(online: Boolean) {
        val store = CompanyStore(context)
        // The catalog file misprecios_Centro.db and verified false match what the editor gives a
        // new company named Centro.
        store.save(CompanyStore.Company("Centro", server, "MiTienda", USER, PASSWORD, online, "misprecios_Centro.db", false))
        store.select("Centro")
    }

    @Test
    fun connectionTestLogsInResolvesDataFilesAndRefusesWrongPassword() {
        // use closes the connection; its catalog is the database that was named.
        SqlConnectionSettings.open(server, "MiTienda", USER, PASSWORD).use { assertEquals("MiTienda", it.catalog) }
        val refused = assertThrows(SQLException::class.java) { SqlConnectionSettings.open(server, "MiTienda", USER, "otra") }
        assertTrue(refused.message!!.contains("Login failed"))
        // A quoted data-file path whose name matches MiTienda in another letter case resolves to
        // that database; a path to another file throws.
        assertEquals(SqlConnectionSettings.Resolved("MiTienda", true),
            SqlConnectionSettings.resolve(server, "\"C:/datos/MITIENDA.MDF\"", USER, PASSWORD))
        assertThrows(SQLException::class.java) { SqlConnectionSettings.resolve(server, "D:\\otra.mdf", USER, PASSWORD) }
    }

    @Test
    fun onlineSearchFindsByCodeAndDescriptionWithTaxApplied() {
        selectCompany(online = true)
        assertEquals(listOf(Producto("7501000111206", "LECHE ENTERA 1 L", 22.0, 48.0, 18.5, 21.0, 20.0, 6, 12)),
            ConexionSQLServer.obtenerProductoPorCodigo(context, "7501000111206"))
        // An equal description outranks one that only contains it; the tax code is matched trimmed.
        assertEquals(listOf(Producto("TOR-001", "TORNILLO", 0.87, 1000.0, 0.46)),
            ConexionSQLServer.obtenerProductos(context, "tornillo"))
        assertEquals(listOf(16.2), ConexionSQLServer.obtenerProductos(context, "cola").map { it.precio1 })
        // "%" is literal, so "CAFE MOLIDO 500 G" does not match; no tax row means no tax.
        assertEquals(listOf(19.9), ConexionSQLServer.obtenerProductos(context, "50%").map { it.precio1 })
        // A query of only spaces finds nothing.
        assertTrue(ConexionSQLServer.obtenerProductos(context, "  ").isEmpty())
    }

    @Test
    fun syncCopiesTheTaxedCatalogueThatOfflineSearchFinds() {
        selectCompany(online = false)
        val model = CatalogSyncViewModel(context)
        model.start("Centro", server, "MiTienda", USER, PASSWORD)
        val deadline = System.currentTimeMillis() + 30_000
        // Polls every 50 ms while the model reports busy, for at most 30 s.
        while (model.uiState.value.busy && System.currentTimeMillis() < deadline) Thread.sleep(50)
        // The final state is done for Centro with both counts at 6.
        assertEquals(SyncUiState("done", "Centro", 6, 6), model.uiState.value)
        // The offline database is the one named in selectCompany.
        context.openOrCreateDatabase("misprecios_Centro.db", 0, null).use { db ->
            assertEquals(listOf(Producto("CAF-500", "CAFE MOLIDO 500 G", 104.28, 30.0, precio2 = 98.6, c2 = 3)),
                buscarEnCatalogo(db, "caf-500", true))
            // Queries in another letter case still match, as caf-500 above and Tornillo here show.
            assertEquals(listOf("TOR-001"), buscarEnCatalogo(db, "Tornillo", false).map { it.articulo })
            // As in the online search, % is matched literally.
            assertEquals(listOf("PIL-AA"), buscarEnCatalogo(db, "50%", false).map { it.articulo })
        }
    }
}
