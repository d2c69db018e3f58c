package com.lorvirio.alarmmobile.android.util

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * Registers fragment for the result of the barcode scanner: a scan that brings back a barcode
 * goes to onSuccess, a cancelled scan to onCancel. Like any registerForActivityResult call, this
 * must run before the fragment is started.
 */
fun registerForBarcodeScanning(
    fragment: Fragment,
    onSuccess: (String) -> Unit,
    onCancel: () -> Unit
): ActivityResultLauncher<Intent> = fragment.registerForBarcodeScanning(onSuccess, onCancel)

/**
 * Registers this fragment for the result of the barcode scanner: a scanned barcode goes to
 * barcodeListener; a scan that ends without one (cancelled, or finished without a barcode) goes
 * to errorHandler with the scanner's result code.
 */
fun Fragment.registerForBarcodeScanning(
    barcodeListener: (String) -> Unit,
    errorHandler: (resultCode: Int) -> Unit
): ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val barcode = if (result.resultCode == Activity.RESULT_OK) result.data?.getStringExtra("BARCODE_SCAN_RESULT") else null
        if (barcode != null) {
            barcodeListener(barcode)
        } else {
            errorHandler(result.resultCode)
        }
    }
