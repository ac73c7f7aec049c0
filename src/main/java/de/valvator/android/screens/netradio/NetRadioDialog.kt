/*
 * Shows a bottom sheet whose one button reports a play request back to the fragment that opened
 * it, through the parent fragment manager under REQUEST_PLAY, and then closes the sheet.
 */
package de.valvator.android.screens.netradio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.valvator.android.R
import de.valvator.android.databinding.DialogNetRadioBinding

class NetRadioDialog : BottomSheetDialogFragment() {

    private var binding: DialogNetRadioBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it has to run here in
        // onCreate and not later.
        setStyle(STYLE_NORMAL, R.style.Theme_Bvb09_Transparency)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = DialogNetRadioBinding.inflate(inflater, container, false).apply {
            // The method reference binds the click to this fragment's onPlayClicked, which takes
            // the clicked View.
            button.setOnClickListener(::onPlayClicked)
        }
        return requireNotNull(binding).root
    }

    /**
     * Hands the tap to the caller as a fragment result, which also reaches it after the system
     * rebuilt the sheet, then closes the sheet.
     */
    private fun onPlayClicked(view: View) {
        parentFragmentManager.setFragmentResult(REQUEST_PLAY, Bundle.EMPTY)
        dismiss()
    }

    companion object {
        const val REQUEST_PLAY = "netRadioDialog.play"
    }
}
