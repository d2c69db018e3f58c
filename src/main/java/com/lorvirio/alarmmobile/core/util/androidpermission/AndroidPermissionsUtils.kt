/*
 * Reads one permission's outcome from the parallel arrays that a permission request returns.
 */
package com.lorvirio.alarmmobile.core.util.androidpermission

import android.content.pm.PackageManager

class AndroidPermissionsUtils {
    companion object {
        /**
         * Whether a permission request's result grants [permission].
         */
        fun didGrantPermission(permissions: Array<out String?>, grantResults: IntArray, permission: String): Boolean {
            // Only the first match counts; the bounds check turns a missing permission or a
            // shorter results array into false.
            val index = permissions.indexOf(permission)
            return index >= 0 && index < grantResults.size && grantResults[index] == PackageManager.PERMISSION_GRANTED
        }
    }
}
