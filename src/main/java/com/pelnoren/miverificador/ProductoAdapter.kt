/*
 * Lists each Producto's description in a RecyclerView with alternating row backgrounds, and passes
 * the tapped Producto to the callback given at construction. onCreateViewHolder hands that
 * callback to every ViewHolder, and bind sets a click listener for the row's current item.
 */
package com.pelnoren.miverificador

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ProductoAdapter(
    private var productos: List<Producto>,
    private val onItemClick: (Producto) -> Unit
) :
    RecyclerView.Adapter<ProductoAdapter.ViewHolder>() {

    class ViewHolder(view: View, val onItemClick: (Producto) -> Unit) :
        RecyclerView.ViewHolder(view) {
        val txtDescripcion: TextView = view.findViewById(R.id.txtDescripcion)


        fun bind(producto: Producto) {
            txtDescripcion.text = producto.descrip
            itemView.setOnClickListener { onItemClick(producto) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val vista =
            LayoutInflater.from(parent.context).inflate(R.layout.item_producto, parent, false)
        return ViewHolder(vista, onItemClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.bind(productos[position])

        // Even positions get azul and odd ones gris, so rows 0, 1, 2 read azul, gris, azul. The
        // color is set on every bind because a recycled view keeps its previous one.
        val color = if (position % 2 == 0) R.color.azul else R.color.gris

        holder.itemView.setBackgroundColor(
            holder.itemView.context.getColor(color)
        )
    }
    override fun getItemCount() = productos.size


    /**
     * Swaps in the whole new list and redraws every row, without computing a diff.
     */
    fun actualizarLista(nuevaLista: List<Producto>) {
        productos = nuevaLista
        notifyDataSetChanged()
    }
}
