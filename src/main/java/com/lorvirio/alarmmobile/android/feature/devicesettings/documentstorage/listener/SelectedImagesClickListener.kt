package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.listener

import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.model.DocumentStorageImageFile

/** Told when one of the images already chosen in the document image picker is tapped. */
interface SelectedImagesClickListener {
    fun onSelectedImageClicked(image: DocumentStorageImageFile)
}
