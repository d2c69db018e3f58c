package com.lorvirio.alarmmobile.core.util.androidpermission

/**
 * Told which of the requested Android permissions were granted.
 */
fun interface AndroidMultiplePermissionsResultListener {
    fun onPermissionsResult(permissionsResult: Map<String, Boolean>)
}
