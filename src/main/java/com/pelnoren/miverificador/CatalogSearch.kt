/*
 * Looks up products in the productos table from a user filter, trying looser matches in turn and
 * returning the first non-empty result. Each try goes through one query helper that returns at
 * most 15 rows as Producto objects, sorted by description and then by code.
 */
package com.pelnoren.miverificador

import android.database.sqlite.SQLiteDatabase

// Convierte el texto en un patron LIKE de substring, escapando los comodines con '!'.
fun patronLiteral(texto: String): String =
    "%" + texto.replace("!", "!!").replace("%", "!%").replace("_", "!_").replace("[", "![") + "%"

/**
 * The where text is pasted straight into the SQL, so each caller passes a fixed clause whose ?
 * placeholders are filled from args in order.
 */
private fun consultarCatalogo(
    database: SQLiteDatabase,
    where: String,
    vararg args: String,
): List<Producto> {
    val sql = "SELECT ARTICULO, DESCRIP, PRECIO1, PRECIO2, PRECIO3, EXISTENCIA, C2, C3\n            FROM productos WHERE $where " +
        "ORDER BY DESCRIP, ARTICULO LIMIT 15"
    return database.rawQuery(sql, args).use { cursor ->
        buildList {
            while (cursor.moveToNext()) {
                // Cursor order differs from constructor order: column 5 (EXISTENCIA) is the fourth
                // positional argument.
                add(
                    Producto(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getDouble(2),
                        cursor.getDouble(5),
                        precio2 = cursor.getDouble(3),
                        precio3 = cursor.getDouble(4),
                        c2 = cursor.getInt(6),
                        c3 = cursor.getInt(7),
                    )
                )
            }
        }
    }
}

fun buscarEnCatalogo(
    db: SQLiteDatabase,
    filtro: String,
    soloCodigo: Boolean,
): List<Producto> {
    val limpio = filtro.trim()

    // 1) Codigo exacto: gana sobre cualquier coincidencia por descripcion.
    consultarCatalogo(db, "ARTICULO = ? COLLATE NOCASE", filtro)
        .takeIf { it.isNotEmpty() }?.let { return it }

    // 1b) Si el filtro traia espacios sobrantes, reintentar el codigo exacto
    //     con el texto recortado.
    val porCodigoLimpio = if (limpio != filtro) {
        consultarCatalogo(db, "ARTICULO = ? COLLATE NOCASE", limpio)
    } else {
        emptyList()
    }
    // With soloCodigo, the trimmed-code result is returned even when empty, so the description
    // searches are skipped.
    if (soloCodigo || porCodigoLimpio.isNotEmpty()) return porCodigoLimpio

    // 2) Igualdad exacta de descripcion: evita confundir "TORNILLO" con
    //    "TORNILLO ALLEN 3/16".
    consultarCatalogo(db, "DESCRIP = ? COLLATE NOCASE", limpio)
        .takeIf { it.isNotEmpty() }
        ?.let { return it }

    // 3) Ultimo recurso: substring con comodines neutralizados.
    val patron = patronLiteral(limpio)
    // One pattern fills both placeholders; for example, "50%" becomes "%50!%%", which matches a
    // literal percent sign.
    return consultarCatalogo(
        db,
        "ARTICULO LIKE ? ESCAPE '!' OR DESCRIP LIKE ? ESCAPE '!'",
        patron,
        patron,
    )
}
