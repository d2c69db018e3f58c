/*
 * Keeps the last sensor list and the last non-deleted uploads from the client's replies, so that
 * the positions the view reports map back to items. onUpdate tells replies apart by their response
 * type and redraws the matching list. A refused peek-in reply and a failed peek-in request both
 * end in the same view call.
 */
package com.lorvirio.alarmmobile.android.feature.imagesensor.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.imagesensor.businessobject.ImageFilter
import com.lorvirio.alarmmobile.android.feature.imagesensor.businessobject.ImageSensorCameraItem
import com.lorvirio.alarmmobile.android.feature.imagesensor.client.ImageSensorGalleryClient
import com.lorvirio.alarmmobile.android.feature.imagesensor.client.ImageSensorGalleryClientImpl
import com.lorvirio.alarmmobile.android.feature.imagesensor.ui.view.ImageSensorView
import com.lorvirio.alarmmobile.android.feature.imagesensor.util.ImageSensorUtils
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.request.ImageSensorPeekRequest
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.response.GetImageSensorCameraListResponse
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.response.GetImageSensorEventHistoryResponse
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.response.ImageSensorPeekResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Asks for the system's image sensors and the pictures they uploaded when the screen starts; a
 * peek-in asks a sensor for pictures now and reads the gallery again once it is taken.
 */
class ImageSensorPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
) : AlarmPresenterImpl<ImageSensorView, ImageSensorGalleryClient>(application, msaManager, requestProcessor),
    ImageSensorPresenter {

    /**
     * Both lists start empty and are replaced whole on each reply. A tap that comes before the
     * first reply therefore does nothing.
     */
    private var sensors: List<ImageSensorCameraItem> = listOf()
    private var uploads: List<EventHistoryItem> = listOf()

    override fun createClient(): ImageSensorGalleryClient =
        ImageSensorGalleryClientImpl(mAlarmApplication, mRequestProcessor, this)

    /**
     * Runs on every start, not just the first, so returning to the screen refreshes both lists.
     * ImageFilter() uses its defaults: all sensors, at most 50 events.
     */
    override fun onStart() {
        super.onStart()
        val customerId = mMsaManager.getSelectedCustomerId()
        client?.doImageSensorCameraListRequest(customerId)
        client?.doImageSensorEventHistoryRequest(customerId, ImageFilter())
    }

    override fun onPeekInClicked(position: Int) {
        // A position outside the current list is ignored, for example 3 when only 2 sensors are
        // known.
        val sensor = sensors.getOrNull(position) ?: return
        // canRequestPeekIn is read again at tap time rather than taken from when the row was
        // drawn.
        if (!sensor.supportsPeekIn || !ImageSensorUtils.canRequestPeekIn()) {
            return
        }
        client?.doImageSensorPeekRequest(mMsaManager.getSelectedCustomerId(), sensor.deviceId, PEEK_IN_NOW)
        // The confirmation appears as soon as the request is sent, before any reply arrives.
        view?.showPeekInRequested(sensor.deviceDescription)
    }

    override fun onUploadClicked(position: Int) {
        // A position past the end of the uploads opens nothing.
        uploads.getOrNull(position)?.let { view?.openUpload(it) }
    }

    override fun <T : BaseResponse> onUpdate(response: T, updateParams: Bundle?) {
        super.onUpdate(response, updateParams)
        when (response) {
            is GetImageSensorCameraListResponse -> {
                sensors = response.imageSensorCameraItems
                view?.showSensors(sensors, ImageSensorUtils.canRequestPeekIn())
            }
            is GetImageSensorEventHistoryResponse -> {
                // Deleted events are dropped before the list is stored, so positions in uploads
                // match the rows the view shows. For example, 5 events with 1 deleted leave 4.
                uploads = response.events.filter { !it.isDeleted }
                view?.showUploads(uploads)
            }
            is ImageSensorPeekResponse -> {
                // Only a successful reply with peek status 0 counts. Any other status reports
                // failure, even on a successful reply, and only a success re-requests the history
                // with the default filter.
                if (response.isSuccess && response.imageSensorPeekStatus == 0) {
                    client?.doImageSensorEventHistoryRequest(mMsaManager.getSelectedCustomerId(), ImageFilter())
                } else {
                    view?.showPeekInFailed()
                }
            }
        }
    }

    override fun <T : BaseRequest<*>> onRequestFailed(request: T, e: HttpException) {
        super.onRequestFailed(request, e)
        // For any other failed request, this presenter adds nothing to what the base class does.
        if (request is ImageSensorPeekRequest) {
            view?.showPeekInFailed()
        }
    }

    companion object {
        /** The peek-in's duration: pictures now (0 would be at the next motion). */
        private const val PEEK_IN_NOW = 1
    }
}
