/*
 * Declares the two actions the preview fragment hands off: passing the chosen file on for upload,
 * and deleting through a callback. HomeDocumentPreviewPresenterImpl implements both.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.preview

import android.net.Uri
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.PhotoSettingImageDeletedCallback
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface HomeDocumentPreviewPresenter : AlarmPresenter<HomeDocumentPreviewView, AlarmNoClient> {

    fun onUploadClicked(uri: Uri, filename: String)

    /**
     * The callback may be null.
     */
    fun deleteFile(photoSettingImageDeletedCallback: PhotoSettingImageDeletedCallback?)
}
