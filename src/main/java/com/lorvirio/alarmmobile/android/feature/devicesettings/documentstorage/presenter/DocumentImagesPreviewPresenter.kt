/*
 * Declares what the image preview screen calls on its presenter: setup and menu, following the
 * pager, and deleting, downloading and adding images. Opening the picker comes from
 * ImagePickerLauncherPresenter. The two delegates answer taps on the pager and on the thumbnails.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.presenter

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.PhotoSettingImageDeletedCallback
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.view.DocumentImagesPreviewView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter of the document image preview: the pager of a photo setting's images, its thumbnails,
 * and deleting, downloading and adding images.
 */
interface DocumentImagesPreviewPresenter : AlarmPresenter<DocumentImagesPreviewView, AlarmNoClient>, ImagePickerLauncherPresenter {

    /**
     * PreviewItemClickedDelegate opens a tapped pager image full screen.
     */
    var previewItemClickedDelegate: PreviewItemClickedDelegate

    /**
     * ThumbnailItemClickedDelegate moves the pager to a tapped thumbnail.
     */
    var thumbnailItemClickedDelegate: ThumbnailItemClickedDelegate

    fun initUI()

    fun onCreateOptionsMenu()

    fun onViewPagerPageSelected(currentlySelectedImageIndex: Int)

    fun deleteCurrentlySelectedImage()

    fun deleteAllImages(callback: PhotoSettingImageDeletedCallback?)

    fun downloadCurrentlySelectedImage()

    fun onOpenImagePickerClicked()
}
