/*
 * Offers the util keyboard helpers as BrandedEditText extensions; the import aliases keep the
 * inner calls from resolving back to these same-named functions.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.extensions

import com.lorvirio.alarmmobile.android.util.hideKeyboard as hideViewKeyboard
import com.lorvirio.alarmmobile.android.util.showKeyboard as showViewKeyboard
import com.lorvirio.alarmmobile.android.view.BrandedEditText

fun BrandedEditText.showKeyboard() {
    showViewKeyboard()
}

fun BrandedEditText.hideKeyboard() {
    hideViewKeyboard()
}
