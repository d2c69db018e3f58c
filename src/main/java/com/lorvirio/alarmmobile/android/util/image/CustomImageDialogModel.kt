/*
 * Holds the listener tag, request code, texts, image and button resources, and cancelability for a
 * custom image dialog.
 */
package com.lorvirio.alarmmobile.android.util.image

data class CustomImageDialogModel(
    val listenerTag: String?,
    val requestCode: Int,
    val title: String,
    val imageResource: Int,
    val message: String,
    val positiveBtnResId: Int,
    val negativeBtnResId: Int,
    val cancelable: Boolean
)
