/*
 * Maps a tapped position in the pager to an image and asks the view to show it full screen.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.presenter

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoUriFile
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.PhotoSettingItemCallback
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.view.DocumentImagesPreviewView

/** A tap on the preview's big image opens that image full screen. */
class PreviewItemClickedDelegate(
    private val view: DocumentImagesPreviewView?,
    private val images: List<DocumentPhotoUriFile>
) : PhotoSettingItemCallback {

    override fun onItemClicked(position: Int) {
        // getOrNull ignores positions outside the list, such as -1, so a stale tap does nothing.
        images.getOrNull(position)?.let { view?.goToFullScreenImageFragment(it) }
    }
}
