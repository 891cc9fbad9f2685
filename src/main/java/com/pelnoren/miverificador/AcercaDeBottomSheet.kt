/*
 * Shows an about sheet at nearly full screen height. onCreateDialog sizes and opens the sheet
 * container once shown, onCreateView inflates the content and wires the close button, and onStart
 * passes the card to UiMotion.enter. contentView holds the inflated view only until onDestroyView.
 */
package com.pelnoren.miverificador

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AcercaDeBottomSheet : BottomSheetDialogFragment() {

    private var contentView: View? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply {
            // The sheet container is only available once the dialog is shown, so sizing waits for
            // this listener; if the container id is not found, the sheet keeps its default size
            // and behaviour.
            setOnShowListener { dialogInterface ->
                val sheet = (dialogInterface as BottomSheetDialog)
                    .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                    ?: return@setOnShowListener
                sheet.setBackgroundColor(Color.TRANSPARENT)
                val behavior = BottomSheetBehavior.from(sheet)
                // Example: on a 2000 px tall screen the sheet gets 1920 px, used both as its
                // layout height and as its peek height.
                val maxHeight = (resources.displayMetrics.heightPixels * 0.96f).toInt()
                val layoutParams = sheet.layoutParams
                layoutParams.height = maxHeight
                sheet.layoutParams = layoutParams
                sheet.requestLayout()
                // Skipping the collapsed state and setting STATE_EXPANDED opens the sheet fully
                // with no half-open stop.
                behavior.skipCollapsed = true
                behavior.isFitToContents = true
                behavior.peekHeight = maxHeight
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_acerca_de, container, false)
        contentView = view
        view.findViewById<TextView>(R.id.tvVersion).text = "Versión: 1.2.0"
        view.findViewById<Button>(R.id.btnCerrar).setOnClickListener { dismiss() }
        return view
    }

    override fun onStart() {
        super.onStart()
        animarEntrada()
    }

    private fun animarEntrada() {
        // Returns quietly if the view is gone, because onStart can run again after the view was
        // released.
        val root = contentView ?: return
        UiMotion.enter(root.findViewById<View>(R.id.cardAcercaDe))
    }

    override fun onDestroyView() {
        contentView = null
        super.onDestroyView()
    }
}
