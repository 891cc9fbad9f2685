/*
 * Shows a modal dialog with a custom layout that holds a title, a message and a close button.
 * Because the dialog is not cancelable, back and outside taps are ignored, so the button is the
 * only way to close it. Each call inflates a new view.
 */
package com.pelnoren.miverificador

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import com.pelnoren.miverificador.databinding.DialogMensajeEmergenteBinding

object MensajeEmergente {

    fun mostrar(
        context: Context,
        mensaje: String,
        titulo: String = "Mensaje"
    ) {
        val binding = DialogMensajeEmergenteBinding.inflate(
            LayoutInflater.from(context)
        )

        binding.tvTitulo.text = titulo
        binding.tvMensaje.text = mensaje

        val dialog = AlertDialog.Builder(context)
            .setView(binding.root)
            .setCancelable(false)
            .create()

        binding.btnCerrar.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }
}
