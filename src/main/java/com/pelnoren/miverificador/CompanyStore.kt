/*
 * Keeps named connection profiles as one JSON file each under a "perfiles" folder, plus an index
 * file holding a JSON array of profile names. `names` reads the index and checks it against the
 * files on disk, while `save` and `remove` rewrite profile files and the index through the atomic
 * `write` helper. `select` copies one stored profile into the "config" shared preferences, where
 * the connection code reads it. `validName` guards every name before it becomes part of a file
 * path.
 */
package com.pelnoren.miverificador

import android.content.Context
import android.util.AtomicFile
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

class CompanyStore(private val context: Context) {
    /**
     * `online` is stored twice: as "modoOnline" and as its inverse "modoOffline".
     */
    data class Company(val name: String, val server: String, val database: String, val user: String,
        val password: String, val online: Boolean, val catalog: String, val verified: Boolean)

    /**
     * The folder is created when the store is constructed, so later writes into it find it in
     * place.
     */
    private val directory = File(context.filesDir, "perfiles").apply { mkdirs() }
    private val index = File(context.filesDir, "perfiles_conexion.json")

    /**
     * A missing index gives an empty list. Entries that fail `validName` or have no profile file
     * are dropped, and duplicates are removed while keeping index order.
     */
    fun names(): List<String> {
        if (!index.exists()) return emptyList()
        val array = JSONArray(index.readText())
        return (0 until array.length()).map { array.getString(it) }
            .filter { validName(it) && File(directory, "$it.json").isFile }.distinct()
    }

    /**
     * Missing keys fall back to defaults: empty strings, online true, verified false, and a
     * catalog built from the name, so "Norte" gives "misprecios_Norte.db".
     */
    fun read(name: String): Company {
        require(validName(name))
        val item = JSONObject(File(directory, "$name.json").readText())
        return Company(name, item.optString("servidor"), item.optString("baseDatos"), item.optString("usuario"),
            item.optString("contrasena"), item.optBoolean("modoOnline", true),
            item.optString("sqliteDbName", "misprecios_$name.db"), item.optBoolean("verified", false))
    }

    fun save(company: Company, previousName: String? = null) {
        require(validName(company.name))
        val values = names().toMutableList()
        // Keeping the same name skips the duplicate check; otherwise a name equal to any other
        // listed one, ignoring case, is rejected, so "Norte" may be renamed to "NORTE".
        if (company.name != previousName && values.any { it != previousName && it.equals(company.name, true) }) {
            throw IllegalArgumentException("Ya existe una empresa con ese nombre")
        }
        val item = JSONObject().put("servidor", company.server).put("baseDatos", company.database)
            .put("usuario", company.user).put("contrasena", company.password)
            .put("modoOnline", company.online).put("modoOffline", !company.online)
            .put("sqliteDbName", company.catalog).put("verified", company.verified)
        // The profile file is written before the index, and the old file is deleted last, so the
        // index never lists a file that was not written.
        write(File(directory, "${company.name}.json"), item.toString())
        previousName?.let(values::remove)
        if (company.name !in values) values += company.name
        // The index is sorted without regard to case, so ["beta", "Alpha"] is stored as ["Alpha",
        // "beta"].
        write(index, JSONArray(values.sortedBy { it.lowercase() }).toString())
        if (previousName != null && previousName != company.name) File(directory, "$previousName.json").delete()
    }

    /**
     * The name leaves the index before its file is deleted. If it is the selected profile, every
     * key that `select` writes is cleared, and `commit` applies this synchronously.
     */
    fun remove(name: String) {
        require(validName(name))
        write(index, JSONArray(names().filterNot { it == name }).toString())
        File(directory, "$name.json").delete()
        if (context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("perfil", null) == name) {
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().apply {
                listOf("perfil", "ip", "bd", "usuario", "clave", "modoOnline", "modoOffline", "sqliteDbName")
                    .forEach { remove(it) }
            }.commit()
        }
    }

    /**
     * `read` fails on an invalid or missing profile before any preference changes. `commit` stores
     * the values synchronously, so a connection opened next sees them.
     */
    fun select(name: String) {
        val company = read(name)
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("perfil", company.name).putString("ip", company.server)
            .putString("bd", company.database).putString("usuario", company.user).putString("clave", company.password)
            .putBoolean("modoOnline", company.online).putBoolean("modoOffline", !company.online)
            .putString("sqliteDbName", company.catalog).commit()
    }

    /**
     * AtomicFile replaces the target only on `finishWrite`. On any failure, `failWrite` discards
     * the partial write and the error is rethrown. Text is written as UTF-8.
     */
    private fun write(target: File, text: String) {
        val atomic = AtomicFile(target)
        val stream = atomic.startWrite()
        try {
            stream.write(text.toByteArray())
            atomic.finishWrite(stream)
        } catch (error: Exception) {
            atomic.failWrite(stream)
            throw error
        }
    }

    companion object {
        /**
         * The name is used directly as a file name, so blank names, names over 80 chars, "." and
         * "..", control characters and path or reserved file-name characters are refused.
         */
        fun validName(name: String) = name.isNotBlank() && name.length <= 80 && name !in listOf(".", "..") &&
            name.none { it < ' ' || it in "/\\:*?\"<>|" }
    }
}
