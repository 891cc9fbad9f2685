/*
 * Shows products as cards with their code and description, and keeps one row highlighted. A tap
 * stores the row's index in selectedPosition, asks the RecyclerView to rebind the old and new rows
 * so bind repaints both, and then passes the product to onItemClick. actualizarLista replaces the
 * whole list, moves the highlight to the first row and rebinds everything.
 */
package com.pelnoren.miverificador

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView

class ProductoInventarioAdapter(
    private var productos: List<Producto>,
    private val onItemClick: (Producto) -> Unit
) : RecyclerView.Adapter<ProductoInventarioAdapter.ProductoViewHolder>() {

    // Mantiene el estado visual de la selección
    private var selectedPosition = RecyclerView.NO_POSITION

    inner class ProductoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val card: MaterialCardView = itemView.findViewById(R.id.cardResultadoProducto)
        private val tvCodigo: TextView = itemView.findViewById(R.id.tvCodigoResultado)
        private val tvDescripcion: TextView = itemView.findViewById(R.id.tvDescripcionResultado)

        /**
         * Text, colours and the click listener are all set on every bind, because recycled views
         * keep the previous row's state; the new listener captures the current product.
         */
        fun bind(producto: Producto, isSelected: Boolean) {
            tvCodigo.text = producto.articulo
            tvDescripcion.text = producto.descrip

            if (isSelected) {
                // ESTADO SELECCIONADO
                card.setCardBackgroundColor(Color.parseColor("#E0F2EF"))
                card.strokeColor = Color.parseColor("#087E83")
                // The stroke is 1 dp in both states, so selecting a row changes only its colours.
                card.strokeWidth = dpToPx(itemView, 1)
                tvCodigo.setTextColor(Color.parseColor("#075E64"))
                tvDescripcion.setTextColor(Color.parseColor("#152D40"))
            } else {
                // ESTADO NORMAL
                card.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                card.strokeColor = Color.parseColor("#D8E3EB")
                card.strokeWidth = dpToPx(itemView, 1)
                tvCodigo.setTextColor(Color.parseColor("#536C7D"))
                tvDescripcion.setTextColor(Color.parseColor("#152D40"))
            }

            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while the holder is detached or its row is
                // pending removal, and such taps are ignored.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener

                val previousSelectedPosition = selectedPosition
                selectedPosition = position
                // The old row is skipped when nothing was selected, for example after an empty
                // list. Tapping the row that is already selected notifies the same position twice.
                if (previousSelectedPosition != RecyclerView.NO_POSITION) {
                    notifyItemChanged(previousSelectedPosition)
                }
                notifyItemChanged(selectedPosition)
                onItemClick(producto)
            }
        }
    }

    /**
     * Truncates rather than rounds: 1 dp at density 2.75 gives 2 px, and at density 0.75 gives 0
     * px.
     */
    private fun dpToPx(view: View, dp: Int): Int {
        val density = view.resources.displayMetrics.density
        return (dp * density).toInt()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_resultado_inventario,
            parent, false)
        return ProductoViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductoViewHolder, position: Int) {
        // The highlight is chosen by index, not by product, so it stays on the same position
        // whatever product sits there.
        holder.bind(productos[position], position == selectedPosition)
    }

    override fun getItemCount() = productos.size

    fun actualizarLista(nuevaLista: List<Producto>) {
        productos = nuevaLista
        // Row 0 is only marked here and onItemClick is not called, so the callback fires only on a
        // user tap.
        selectedPosition = if (productos.isEmpty()) RecyclerView.NO_POSITION else 0 // Auto-selecciona el primero
        notifyDataSetChanged()
    }
}
