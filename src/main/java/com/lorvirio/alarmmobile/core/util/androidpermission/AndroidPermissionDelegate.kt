package com.lorvirio.alarmmobile.core.util.androidpermission

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Asks the user for one Android permission and reports whether it was granted. It registers for
 * the result when it is built, so it must be created before its activity or fragment starts.
 */
class AndroidPermissionDelegate(
    resultCaller: ActivityResultCaller,
    private val onPermissionResult: (Boolean) -> Unit
) {
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        resultCaller.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionResult(isGranted)
        }

    fun requestPermission(permission: String) {
        requestPermissionLauncher.launch(permission)
    }
}
