/*
 * Moves the preview's pager to the image whose thumbnail was tapped. The view and the list are
 * fixed when the delegate is built.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.presenter

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoUriFile
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.PhotoSettingItemCallback
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.view.DocumentImagesPreviewView

/** A tap on a thumbnail of the preview shows that image in the pager. */
class ThumbnailItemClickedDelegate(
    private val view: DocumentImagesPreviewView?,
    private val images: List<DocumentPhotoUriFile>
) : PhotoSettingItemCallback {

    override fun onItemClicked(position: Int) {
        // Ignores positions outside the list, such as -1 from a leaving holder. For example, with
        // 3 images only 0 to 2 move the pager.
        if (position in images.indices) {
            view?.setViewPagerIndex(position, true)
        }
    }
}
