/*
 * Builds the details screen from values fixed at construction. Once the view exists it shows the
 * sensor name and time, one image per uploaded frame, and a delete button that depends on
 * permission. A delete tap shows progress and sends the request through the details client. Either
 * the reply in onUpdate or a transport failure in onRequestFailed then clears the progress. The
 * screen is closed on success; any failure is reported.
 */
package com.lorvirio.alarmmobile.android.feature.imagesensor.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.imagesensor.client.ImageSensorDetailsClient
import com.lorvirio.alarmmobile.android.feature.imagesensor.client.ImageSensorDetailsClientImpl
import com.lorvirio.alarmmobile.android.feature.imagesensor.ui.view.ImageSensorDetailsView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.ImageUrl
import com.lorvirio.alarmmobile.android.webservice.request.DeleteImageSensorEventRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Shows the frames uploaded for one image sensor event and deletes the event when asked (write
 * permission on the sensor's images needed).
 */
class ImageSensorDetailsPresenterImpl(
    application: AlarmApplication,
    private val eventId: Long,
    private val uploadedFrames: IntArray,
    private val sensorName: String?,
    private val date: String?,
    private val time: String?,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor()
) : AlarmPresenterImpl<ImageSensorDetailsView, ImageSensorDetailsClient>(application, msaManager, requestProcessor),
    ImageSensorDetailsPresenter {

    override fun createClient(): ImageSensorDetailsClient =
        ImageSensorDetailsClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onViewCreated() {
        super.onViewCreated()
        val customerId = mMsaManager.getSelectedCustomerId()
        // An upload that lists no frames shows its first frame.
        val frames = if (uploadedFrames.isEmpty()) intArrayOf(0) else uploadedFrames
        view?.showDetails(sensorName, date, time)
        // Each frame number becomes an image URL for the selected customer and this event, in
        // order. For example, frames [2, 5] give two URLs, and an empty array gives the single URL
        // for frame 0.
        view?.showImages(frames.map { ImageUrl.getImageSensorEventUrl(mAlarmApplication, customerId, eventId, it, false) })
        // The check runs once, as a lambda PermissionsChecker against the selected system. The
        // button's visibility therefore stays as it was until the view is created again.
        view?.showDeleteButton(mMsaManager.hasSufficientPermissions(PermissionsChecker {
            it.hasWritePermissions(PermissionEnum.DELETE_IMAGE_SENSOR_IMAGES)
        }))
    }

    override fun onDeleteClicked() {
        view?.showDeleting(true)
        // The event id comes from the constructor, while the customer is the one selected at the
        // moment of the tap.
        client?.doDeleteImageSensorEventRequest(mMsaManager.getSelectedCustomerId(), eventId)
    }

    /**
     * Every response reaching this presenter is treated as the delete reply, because the delete is
     * the only request it sends. A success closes the screen; anything else, including a reply
     * that is not successful, reports failure.
     */
    override fun <T : BaseResponse> onUpdate(response: T, updateParams: Bundle?) {
        super.onUpdate(response, updateParams)
        view?.showDeleting(false)
        if (response.isSuccess) {
            view?.onEventDeleted()
        } else {
            view?.showDeleteFailed()
        }
    }

    override fun <T : BaseRequest<*>> onRequestFailed(request: T, e: HttpException) {
        super.onRequestFailed(request, e)
        // Failures of other requests are left to the base class. Only a failed delete clears the
        // progress, which re-enables the button, and then reports the failure.
        if (request is DeleteImageSensorEventRequest) {
            view?.showDeleting(false)
            view?.showDeleteFailed()
        }
    }
}
