/*
 * Requests several Android runtime permissions at once and reports a map from each permission to
 * its granted flag. The launcher is registered during construction. The caller must be a Context
 * or a Fragment, and it is kept so a Context can be found later. requestPermissions either answers
 * at once or launches the system dialog, and both outcomes reach the same listener callback.
 */
package com.lorvirio.alarmmobile.core.util.androidpermission

import android.content.Context
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.lorvirio.alarmmobile.core.util.BaseLogger

class AndroidMultiplePermissionsDelegate(
    resultCaller: ActivityResultCaller,
    private val listener: AndroidMultiplePermissionsResultListener
) {
    private val requestPermissionLauncher: ActivityResultLauncher<Array<String>>
    private var context: Context? = null
    private var fragment: Fragment? = null

    /**
     * AndroidX accepts this registration only before the caller reaches STARTED, so the delegate
     * must be created early.
     */
    init {
        requestPermissionLauncher =
            resultCaller.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { isGranted -> listener.onPermissionsResult(isGranted) }

        if (resultCaller is Context) {
            context = resultCaller
        } else if (resultCaller is Fragment) {
            fragment = resultCaller
        } else {
            throw IllegalArgumentException("Listener must be an Activity or AlarmFragment")
        }
    }

    /**
     * A fragment's context is null until the fragment is attached.
     */
    private val alarmContext: Context?
        get() = fragment?.context ?: context

    fun requestPermissions(permissions: Array<String>) {
        val alarmContext = alarmContext
        if (alarmContext != null) {
            if (alarmContext.hasAndroidPermissions(permissions)) {
                // Everything is already granted, so report it without asking again
                val pMap: LinkedHashMap<String, Boolean> = LinkedHashMap()
                for (permission in permissions) {
                    pMap[permission] = true
                }

                listener.onPermissionsResult(pMap)
            } else {
                requestPermissionLauncher.launch(permissions)
            }
        } else {
            // Without a Context, the request is only logged and the listener never receives a
            // callback.
            try {
                throw IllegalStateException(
                    "Permissions [" + permissions.joinToString() +
                            "] were requested before context was available!"
                )
            } catch (illegalStateException: IllegalStateException) {
                BaseLogger.e(illegalStateException.message)
            }
        }
    }
}
