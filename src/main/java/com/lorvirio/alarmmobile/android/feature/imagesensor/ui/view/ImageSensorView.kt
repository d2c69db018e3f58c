package com.lorvirio.alarmmobile.android.feature.imagesensor.ui.view

import com.lorvirio.alarmmobile.android.feature.imagesensor.businessobject.ImageSensorCameraItem
import com.lorvirio.alarmmobile.android.feature.imagesensor.presenter.ImageSensorPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem

/**
 * The image sensors screen: the sensors, with a peek-in button for those that take pictures on
 * request, and the pictures they uploaded.
 */
interface ImageSensorView : AlarmView<ImageSensorPresenter> {
    fun showSensors(sensors: List<ImageSensorCameraItem>, canPeekIn: Boolean)
    fun showUploads(uploads: List<EventHistoryItem>)
    fun showPeekInRequested(sensorName: String)
    fun showPeekInFailed()
    fun openUpload(upload: EventHistoryItem)
}
