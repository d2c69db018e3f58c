package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.view

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoUriFile
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.presenter.DocumentImagesPreviewPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * Contract the presenter drives. The presenter decides which buttons show, which page is selected
 * and when to navigate, and the view only renders those decisions. It also extends
 * ImagePickerLauncher, so implementers must supply those members as well.
 */
interface DocumentImagesPreviewView : AlarmView<DocumentImagesPreviewPresenter>,
    ImagePickerLauncher {

    /**
     * Called to show the option to open the image picker view.
     */
    fun showImagePickerOption()

    /**
     * Called to hide the option to open the image picker view.
     */
    fun hideImagePickerOption()

    /**
     * Called to update the images.
     */
    fun updateImages(imagesList : List<DocumentPhotoUriFile>)

    /**
     * Sets the current index for the view pagers.
     *
     * @param index The index to scroll to.
     * @param smoothScroll True if the view should do a smooth scrolling animation.
     * False to immediately scroll.
     */
    fun setViewPagerIndex(index: Int, smoothScroll: Boolean)

    /**
     * Called to update the "i of n" page indicator text
     */
    fun setPageIndicatorText(current: Int, total: Int)

    /**
     * Called to show the delete image button.
     */
    fun showDeleteButton()

    /**
     * Called to hide the delete image button.
     */
    fun hideDeleteButton()

    /**
     * Called to show the download image button.
     */
    fun showDownloadButton()

    /**
     * Called to hide the download image button
     */
    fun hideDownloadButton()

    /**
     * Called to navigate back to the Documents screen
     */
    fun goToDocumentsScreen()

    /**
     * Called to display a toast notifying the user that a download was successful.
     */
    fun showDownloadSuccessToast()

    /**
     * Called to navigate to the full screen image view screen.
     */
    fun goToFullScreenImageFragment(currentImage: DocumentPhotoUriFile)

    /**
     * Called to inform the parent screen that an image was deleted.
     */
    fun onImageDeleted(imageToDelete: DocumentPhotoUriFile)
}
