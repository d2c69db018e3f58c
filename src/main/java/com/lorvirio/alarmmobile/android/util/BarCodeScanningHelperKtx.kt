/*
 * Registers an activity-result launcher on a fragment. On RESULT_OK the launcher passes the
 * "BARCODE_SCAN_RESULT" string extra to onFetched, and on RESULT_CANCELED it runs onCanceled.
 */
package com.lorvirio.alarmmobile.android.util

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

fun Fragment.registerForBarcodeScanning(
    onFetched: (String) -> Unit,
    onCanceled: () -> Unit = { }
): ActivityResultLauncher<Intent> {
    val barCodeRequestResultActivity = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                // An OK result with no data or no such extra calls neither callback, and other
                // result codes are ignored.
                it.data?.getStringExtra("BARCODE_SCAN_RESULT")?.let { barcodeText ->
                    onFetched(barcodeText)
                }
            }
            Activity.RESULT_CANCELED -> onCanceled()
        }
    }
    return barCodeRequestResultActivity
}
