/*
 * Searches the `prods` table of the database set in the "config" preferences and turns rows into
 * `Producto` values. Every price and the cost are scaled by the matching `impuestos` percentage
 * and rounded to two decimals. The one-shot functions open and close a connection per call.
 * `Sesion` keeps one connection for repeated searches and reconnects once when a reused connection
 * reports a connection-class error.
 */
package com.pelnoren.miverificador

import android.content.Context
import java.sql.Connection
import java.sql.ResultSet
import java.sql.SQLException
import kotlin.math.round

object ConexionSQLServer {
    /**
     * Missing preferences become empty strings and are passed on to `SqlConnectionSettings.open`
     * unchanged.
     */
    fun obtenerConexion(context: Context): Connection {
        val pref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        val ip = pref.getString("ip", "") ?: ""
        val bd = pref.getString("bd", "") ?: ""
        val usuario = pref.getString("usuario", "") ?: ""
        val clave = pref.getString("clave", "") ?: ""
        return SqlConnectionSettings.open(ip, bd, usuario, clave)
    }

    /**
     * The connection is opened even for a blank filter, because the blank check is inside
     * `consultarProductos`; `use` closes it afterwards.
     */
    fun obtenerProductos(
        context: Context,
        filtro: String,
        exacto: Boolean = false,
        limite: Int = 15
    ): List<Producto> =
        obtenerConexion(context).use { consultarProductos(it, filtro, exacto, limite) }

    private fun consultarProductos(
        conn: Connection, filtro: String, exacto: Boolean, limite: Int
    ): List<Producto> {
        val normalizado = filtro.trim()
        if (normalizado.isEmpty()) return emptyList()
        // Ranks rows: 0 for a code equal to the raw filter, 1 for one equal to the trimmed filter,
        // 2 for a description equal to the trimmed filter, and 3 for other matches.
        val ordenInexacto =
            "CASE WHEN p.articulo = ? THEN 0 WHEN p.articulo = ? THEN 1 WHEN p.descrip = ? THEN 2 ELSE 3 END"
        // An exact search has the constant priority 0, so all of its rows are kept.
        val orden = if (exacto) "0" else ordenInexacto
        val condicion =
            if (exacto) "p.articulo = ?" else "p.articulo LIKE ? ESCAPE '!' OR p.descrip LIKE ? ESCAPE '!'"
        // Parameters are bound in order: priority expression first, then the WHERE condition
        fun consultar(vararg valores: String): List<Producto> {
            // The inner query picks the best-ranked candidates before the tax join. The LEFT JOIN
            // compares trimmed tax codes, and ISNULL gives 0 percent tax when no tax row matches.
            val sql = """
                SELECT TOP ($limite) p.articulo, p.descrip, p.costo, p.precio1, p.precio2,
                    p.precio3, p.existencia, p.c2, p.c3, p.prioridad, ISNULL(i.valor, 0) AS impuesto_valor
                FROM (
                    SELECT TOP ($limite) p.articulo, p.descrip, p.costo, p.precio1, p.precio2,
                        p.precio3, p.existencia, p.c2, p.c3, p.impuesto, $orden AS prioridad
                    FROM prods p WHERE $condicion ORDER BY prioridad, p.descrip, p.articulo
                ) p LEFT JOIN impuestos i ON LTRIM(RTRIM(i.impuesto)) = LTRIM(RTRIM(p.impuesto))
                ORDER BY p.prioridad, p.descrip, p.articulo
            """.trimIndent()
            return conn.prepareStatement(sql).use { stmt ->
                stmt.queryTimeout = 8
                // JDBC parameters are 1-based, so the vararg index is shifted by one.
                valores.forEachIndexed { posicion, valor -> stmt.setString(posicion + 1, valor) }
                stmt.executeQuery().use { rs -> leerProductos(rs) }
            }
        }
        // The raw filter is tried first. For " 123", "123" is tried only if nothing matched.
        if (exacto) {
            val resultado = consultar(filtro)
            return if (resultado.isEmpty() && filtro != normalizado) consultar(normalizado) else resultado
        }
        val patron = patronLiteral(normalizado)
        // There are five placeholders: raw, trimmed and trimmed for the ranking, then the pattern
        // twice for the two LIKE clauses.
        return consultar(filtro, normalizado, normalizado, patron, patron)
    }

    // Keeps only the rows sharing the best (first) priority
    private fun leerProductos(rs: ResultSet): List<Producto> {
        val lista = mutableListOf<Producto>()
        var prioridadEncontrada: Int? = null
        // Rows arrive sorted by priority, so the first row has the best priority. Priorities 0, 0,
        // 3 yield two products.
        while (rs.next()) {
            val prioridad = rs.getInt("prioridad")
            if (prioridadEncontrada != null && prioridad != prioridadEncontrada) break
            prioridadEncontrada = prioridad
            // A tax value of 16 gives a factor of 1.16, so precio1 100 becomes 116.0.
            val factor = 1.0 + rs.getDouble("impuesto_valor") / 100.0
            lista.add(
                Producto(
                    rs.getString("articulo"),
                    rs.getString("descrip"),
                    redondear2(rs.getDouble("precio1") * factor),
                    rs.getDouble("existencia"),
                    redondear2(rs.getDouble("costo") * factor),
                    redondear2(rs.getDouble("precio2") * factor),
                    redondear2(rs.getDouble("precio3") * factor),
                    rs.getInt("c2"),
                    rs.getInt("c3")
                )
            )
        }
        return lista
    }

    /**
     * A limit of 1 returns at most one product.
     */
    fun obtenerProductoPorCodigo(context: Context, codigo: String): List<Producto> =
        obtenerProductos(context, codigo, exacto = true, limite = 1)

    /**
     * `round` sends ties to the even integer. 12.3456 becomes 1234.56, which rounds to 1235 and
     * gives 12.35.
     */
    private fun redondear2(valor: Double) = round(valor * 100.0) / 100.0

    /**
     * The connection opens on first use and stays open until `close`.
     */
    class Sesion(private val context: Context) : AutoCloseable {
        private var conexion: Connection? = null

        fun conectar(): Connection = conexion ?: obtenerConexion(context).also { conexion = it }

        fun buscar(texto: String, exacto: Boolean): List<Producto> {
            // This is captured before `conectar`, so a retry only happens when an already open
            // connection failed. SQLSTATE class "08" means a connection exception; other errors
            // and failures on a fresh connection are rethrown.
            val reutilizada = conexion != null
            return try {
                consultarProductos(conectar(), texto, exacto, 15)
            } catch (error: SQLException) {
                close()
                if (reutilizada && error.sqlState.orEmpty().startsWith("08")) {
                    consultarProductos(conectar(), texto, exacto, 15)
                } else throw error
            }
        }

        override fun close() {
            // The field is cleared before closing, so the next `conectar` opens a new connection.
            // Errors while closing are ignored.
            val actual = conexion
            conexion = null
            try {
                actual?.close()
            } catch (_: SQLException) {
            }
        }
    }
}
