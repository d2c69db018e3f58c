package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting

/**
 * Told when a photo in a photo setting's list is tapped.
 */
interface PhotoSettingItemCallback {
    fun onItemClicked(position: Int)
}
