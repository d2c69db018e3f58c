package com.lorvirio.alarmmobile.android.feature.imagesensor.ui.view

import com.lorvirio.alarmmobile.android.feature.imagesensor.presenter.ImageSensorDetailsPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.android.util.ImageUrl

/**
 * The image sensor details screen: one upload's images with the sensor's name and the upload time.
 */
interface ImageSensorDetailsView : AlarmView<ImageSensorDetailsPresenter> {

    fun showDetails(sensorName: String?, date: String?, time: String?)

    fun showImages(imageUrls: List<ImageUrl>)

    fun showDeleteButton(show: Boolean)

    fun showDeleting(show: Boolean)

    /**
     * The event is gone, so the screen closes.
     */
    fun onEventDeleted()

    fun showDeleteFailed()
}
