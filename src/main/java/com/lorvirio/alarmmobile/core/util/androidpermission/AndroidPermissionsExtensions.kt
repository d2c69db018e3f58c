package com.lorvirio.alarmmobile.core.util.androidpermission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Context.hasAndroidPermission(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

/**
 * True when every one of the permissions is granted.
 */
fun Context.hasAndroidPermissions(permissions: Array<String>): Boolean {
    return permissions.all { hasAndroidPermission(it) }
}

/**
 * False while the fragment is not attached to a context.
 */
fun Fragment.hasAndroidPermission(permission: String): Boolean {
    return context?.hasAndroidPermission(permission) ?: false
}
