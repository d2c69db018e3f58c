/*
 * Presenter contract for the image sensor details screen, tied to its view and the details client.
 * It adds only the delete tap.
 */
package com.lorvirio.alarmmobile.android.feature.imagesensor.presenter

import com.lorvirio.alarmmobile.android.feature.imagesensor.client.ImageSensorDetailsClient
import com.lorvirio.alarmmobile.android.feature.imagesensor.ui.view.ImageSensorDetailsView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface ImageSensorDetailsPresenter : AlarmPresenter<ImageSensorDetailsView, ImageSensorDetailsClient> {

    fun onDeleteClicked()
}
