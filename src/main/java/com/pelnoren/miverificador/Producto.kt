/*
 * Product record where articulo, descrip, precio1 and existencia are required and the rest default
 * to zero.
 */
package com.pelnoren.miverificador

data class Producto(
    val articulo: String,
    val descrip: String,
    val precio1: Double,
    val existencia: Double,
    val costo: Double = 0.0,
    val precio2: Double = 0.0,
    val precio3: Double = 0.0,
    val c2: Int = 0,
    val c3: Int = 0
)
