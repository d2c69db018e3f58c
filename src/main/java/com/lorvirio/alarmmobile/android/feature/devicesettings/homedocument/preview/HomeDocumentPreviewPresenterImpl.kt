/*
 * Carries out the fragment's upload and delete requests, then closes the preview through the view.
 * For upload, it wraps the file in a one-element list and hands the list to createMailboxDelegate
 * under a fixed key. For delete, it runs the supplied callback.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.preview

import android.net.Uri
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.PhotoSettingImageDeletedCallback
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.model.DocumentStorageImageFile
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

class HomeDocumentPreviewPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor
) : AlarmPresenterImpl<HomeDocumentPreviewView, AlarmNoClient>(
        application,
        msaManager,
        requestProcessor
    ),
    HomeDocumentPreviewPresenter {

    override fun createClient(): AlarmNoClient {
        // The client is built with this presenter passed in, together with the application and the
        // request processor.
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onUploadClicked(uri: Uri, filename: String) {
        // For example, "plan.v2.pdf" gives "pdf". A name with no dot, such as "notes", gives back
        // the whole name, and the empty fallback name gives "".
        val extension = filename.substringAfterLast(".")

        // The file size is passed as 0 here instead of being read from the file.
        val imageFiles = ArrayList<DocumentStorageImageFile>().apply {
            add(
                DocumentStorageImageFile(
                    fileType = extension,
                    fileSize = 0,
                    fileName = filename,
                    uri = uri
                )
            )
        }
        // The list is handed over before finishPreview, so it is in place before the fragment
        // closes.
        createMailboxDelegate("DOCUMENT_STORAGE_SELECTED_IMAGES", imageFiles)
        // If the view is already detached, view is null and the preview is not closed.
        view?.finishPreview()
    }

    override fun deleteFile(photoSettingImageDeletedCallback: PhotoSettingImageDeletedCallback?) {
        // A null callback skips the deletion, but the next line still closes the preview.
        photoSettingImageDeletedCallback?.deleteAllImages()
        view?.finishPreview()
    }
}
