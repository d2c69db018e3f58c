package com.lorvirio.alarmmobile.android.fragment.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.lorvirio.alarmmobile.android.AlarmMobile
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.request.ImageSensorUploadRequest
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * Builds the dialogs a history row opens when it is clicked.
 */
class HistoryItemDialogBuilder(private val context: Context) {

    /**
     * Asks whether the image sensor should upload the full images of the event; on yes, queues the
     * upload request for [uploadId] (the event's correlated id) without waiting for its result.
     */
    fun createDialogForImages(eventHistoryItem: EventHistoryItem, uploadId: Long) {
        AlertDialog.Builder(context)
            .setTitle(eventHistoryItem.deviceDescription)
            .setMessage(R.string.upload_confirmation_dialog_message)
            .setPositiveButton(R.string.upload_confirmation_dialog_upload_button) { _, _ ->
                val application = AlarmMobile.applicationInstance
                val request = ImageSensorUploadRequest(MultiSystemAccessManager().getSelectedCustomerId(), uploadId)
                request.listener = BaseModelRequestListener(request, application)
                application.requestProcessor.queueRequest(request)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
