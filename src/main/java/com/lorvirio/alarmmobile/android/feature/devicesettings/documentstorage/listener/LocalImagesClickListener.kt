package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.listener

import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.model.DocumentStorageImageFile

/** Told when an image of the device's gallery is tapped in the document image picker. */
interface LocalImagesClickListener {
    fun onLocalImageClicked(image: DocumentStorageImageFile)
}
