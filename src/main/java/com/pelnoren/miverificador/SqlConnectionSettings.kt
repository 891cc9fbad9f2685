/*
 * Turns a database name or .mdf file path typed by the user into a jTDS connection to SQL Server.
 * open first calls resolve, which returns plain names unchanged. For text that looks like a path,
 * resolve connects to master and finds the attached database, first by exact name and then by
 * physical data-file path. connect checks the server text, splits off an optional instance after a
 * backslash, and passes the credentials as properties.
 */
package com.pelnoren.miverificador

import java.sql.Connection
import java.sql.DriverManager
import java.sql.SQLException
import java.util.Properties

object SqlConnectionSettings {
    /**
     * fromFile is true only when the name came from the physical-path match.
     */
    data class Resolved(val databaseName: String, val fromFile: Boolean)

    fun resolve(server: String, input: String, user: String, password: String): Resolved {
        /**
         * Surrounding quotes from a pasted path are removed, and any control character makes the
         * input invalid.
         */
        val value = input.trim().removeSurrounding("\"")
        require(value.isNotBlank() && value.none { it.code < 0x20 }) { "Ingresa el nombre de la base o la ruta MDF." }
        /**
         * Text counts as a file if it ends in .mdf in any case, contains a drive separator such as
         * C:\, or starts with a UNC prefix. Anything else is used directly as the database name.
         */
        val isFile = value.endsWith(".mdf", true) || value.contains(":\\") || value.startsWith("\\\\")
        if (!isFile) return Resolved(value, false)
        /**
         * use closes the master connection on every exit, including the early returns from the
         * nested blocks.
         */
        connect(server, "master", user, password).use { connection ->
            connection.prepareStatement("SELECT name FROM sys.databases WHERE name = ?").use { statement ->
                statement.queryTimeout = 8
                statement.setString(1, value)
                // A database registered under exactly the typed text wins over the path lookup.
                statement.executeQuery().use { if (it.next()) return Resolved(it.getString(1), false) }
            }
            // Slashes become backslashes on both sides and the comparison is lowercase, so
            // C:/Data/X.MDF matches c:\data\x.mdf. type = 0 restricts the match to data files.
            val physicalPath = value.replace('/', '\\')
            connection.prepareStatement(
                "SELECT DISTINCT DB_NAME(database_id) FROM sys.master_files " +
                "WHERE LOWER(REPLACE(physical_name, '/', '\\')) = LOWER(?) AND type = 0"
            ).use { statement ->
                statement.queryTimeout = 8
                statement.setString(1, physicalPath)
                statement.executeQuery().use {
                    if (it.next()) {
                        val name: String? = it.getString(1)
                        // A null or blank name falls through to the exception below.
                        if (!name.isNullOrBlank()) return Resolved(name, true)
                    }
                }
            }
            throw SQLException(
                "No se encontró una base adjuntada accesible para esa ruta. " +
                "Verifica instancia, nombre registrado y permisos de consulta del catálogo."
            )
        }
    }

    fun open(server: String, input: String, user: String, password: String): Connection =
        connect(server, resolve(server, input, user, password).databaseName, user, password)

    private fun connect(server: String, database: String, user: String, password: String): Connection {
        // Semicolons, slashes, spaces and control characters are refused, which keeps the text to
        // a host, an instance and a colon port.
        require(server.isNotBlank() && server.none { it == ';' || it == '/' || it.code < 0x21 }) {
            "Servidor inválido; utiliza servidor, instancia o puerto, sin propiedades JDBC."
        }
        Class.forName("net.sourceforge.jtds.jdbc.Driver")
        // "host\inst" becomes the host plus an instance property; a second backslash or an empty
        // side is rejected.
        val parts = server.split('\\')
        require(parts.size <= 2 && parts.all { it.isNotBlank() }) { "Servidor o instancia inválidos" }
        val properties = Properties().apply {
            setProperty("user", user)
            setProperty("password", password)
            setProperty("databaseName", database)
            setProperty("loginTimeout", "5")
            setProperty("socketTimeout", "15")
            if (parts.size == 2) setProperty("instance", parts[1])
        }
        // "." and "(local)" both map to the loopback address.
        val host = if (parts[0] == "." || parts[0].equals("(local)", true)) "127.0.0.1" else parts[0]
        return DriverManager.getConnection("jdbc:jtds:sqlserver://$host", properties)
    }
}
