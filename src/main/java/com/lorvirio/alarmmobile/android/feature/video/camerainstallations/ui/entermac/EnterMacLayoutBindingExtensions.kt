package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.entermac

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.doAfterTextChanged
import com.lorvirio.alarmmobile.android.databinding.EnterMacLayoutBinding

/**
 * Reports the barcode button, the done action of the keyboard and every text change of the MAC
 * field to the listener.
 */
fun EnterMacLayoutBinding.attachListener(listener: (EnterMacViewActions) -> Unit) {
    ivEnterMacBarcode.setOnClickListener { listener(EnterMacViewActions.OnBarCodeClicked) }
    etEnterMac.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            listener(EnterMacViewActions.OnMacEntered(etEnterMac.text.toString()))
            true
        } else {
            false
        }
    }
    etEnterMac.doAfterTextChanged { listener(EnterMacViewActions.AfterTextChanged) }
}

/**
 * Focuses the MAC field and opens the keyboard on it, so a scanned address can be checked and
 * confirmed.
 */
fun EnterMacLayoutBinding.showKeyboard() {
    etEnterMac.requestFocus()
    val inputMethodManager = root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(etEnterMac, InputMethodManager.SHOW_IMPLICIT)
}
