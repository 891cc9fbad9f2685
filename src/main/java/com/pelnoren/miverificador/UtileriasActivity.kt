/*
 * Utilities screen: opens Mi Inventario, or exports the selected company's synced catalog as a
 * spreadsheet that Excel opens (SpreadsheetML 2003 XML) and shares it through the FileProvider.
 */
package com.pelnoren.miverificador

import android.content.Intent
import android.os.Bundle
import androidx.core.content.FileProvider
import java.io.File

class UtileriasActivity : LicensedActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.utileriasactivity)
        findViewById<android.view.View>(R.id.cardInventario).setOnClickListener {
            startActivity(Intent(this, MiInventarioActivity::class.java))
        }
        findViewById<android.view.View>(R.id.cardExportarExcel).setOnClickListener { exportarExcel() }
    }

    private fun exportarExcel() {
        // The catalog file name comes from the "config" preferences; a blank name or a missing
        // file stops the export with a message.
        val dbName = getSharedPreferences("config", MODE_PRIVATE).getString("sqliteDbName", "").orEmpty()
        if (dbName.isBlank() || !getDatabasePath(dbName).exists()) {
            MensajeEmergente.mostrar(this, "No hay un catálogo sincronizado. Sincroniza la empresa primero.")
            return
        }
        // Each export overwrites inventario.xls in the exportaciones cache folder.
        val file = File(cacheDir, "exportaciones").apply { mkdirs() }.resolve("inventario.xls")
        // Rows are read in ARTICULO order until moveToNext fails. Each holds the code and
        // description, with null read as empty, then the three prices and the stock as doubles.
        val rows = try {
            // The existence check above keeps openOrCreateDatabase from creating an empty file; a
            // failing query, such as a missing productos table, gives the same message.
            openOrCreateDatabase(dbName, MODE_PRIVATE, null).use { db ->
                db.rawQuery("SELECT ARTICULO, DESCRIP, PRECIO1, PRECIO2, PRECIO3, EXISTENCIA FROM productos ORDER BY ARTICULO", null).use { c ->
                    generateSequence { if (c.moveToNext()) c else null }.map { row ->
                        listOf(row.getString(0).orEmpty(), row.getString(1).orEmpty()) + (2..5).map { row.getDouble(it) }
                    }.toList()
                }
            }
        } catch (error: Exception) {
            MensajeEmergente.mostrar(this, "No hay un catálogo sincronizado. Sincroniza la empresa primero.")
            return
        }
        // The header row comes first; writeText uses UTF-8, matching the declared encoding.
        file.writeText(hoja(listOf("Código", "Descripción", "Precio 1", "Precio 2", "Precio 3", "Existencia"), rows))
        // The authority is the package name plus .fileprovider; the read grant lets the receiving
        // app open the URI.
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        val send = Intent(Intent.ACTION_SEND).setType("application/vnd.ms-excel")
            .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(send, "Compartir inventario"))
    }

    private fun hoja(header: List<String>, rows: List<List<Any>>): String {
        // Doubles become Number cells and everything else becomes escaped String cells. & is
        // replaced first so the entities added after it stay intact; for example A&B<1 becomes
        // A&amp;B&lt;1.
        fun cell(value: Any) = if (value is Double) "<Cell><Data ss:Type=\"Number\">$value</Data></Cell>"
        else "<Cell><Data ss:Type=\"String\">" + value.toString().replace("&", "&amp;").replace("<", "&lt;")
            .replace(">", "&gt;") + "</Data></Cell>"
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?mso-application progid=\"Excel.Sheet\"?>\n" +
            "<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\" " +
            "xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\">\n<Worksheet ss:Name=\"Inventario\"><Table>\n" +
            (listOf(header) + rows).joinToString("\n") { row -> "<Row>" + row.joinToString("") { cell(it) } + "</Row>" } +
            "\n</Table></Worksheet></Workbook>\n"
    }
}
