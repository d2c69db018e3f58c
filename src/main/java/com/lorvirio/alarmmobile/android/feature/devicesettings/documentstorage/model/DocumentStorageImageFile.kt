package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.model

import android.net.Uri

/**
 * An image on the phone that can be picked for a document, with its file details and whether it is
 * currently picked.
 */
data class DocumentStorageImageFile(
    val fileType: String,
    val fileSize: Long,
    val fileName: String,
    val uri: Uri,
    var isSelected: Boolean = false
)
