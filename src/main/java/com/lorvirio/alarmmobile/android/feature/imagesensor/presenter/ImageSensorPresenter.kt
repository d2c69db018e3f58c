/*
 * Presenter contract for the image sensors screen. It takes taps by list position: a peek-in on a
 * sensor row, and the opening of an upload row.
 */
package com.lorvirio.alarmmobile.android.feature.imagesensor.presenter

import com.lorvirio.alarmmobile.android.feature.imagesensor.client.ImageSensorGalleryClient
import com.lorvirio.alarmmobile.android.feature.imagesensor.ui.view.ImageSensorView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives the image sensors screen from the gallery client.
 */
interface ImageSensorPresenter : AlarmPresenter<ImageSensorView, ImageSensorGalleryClient> {
    fun onPeekInClicked(position: Int)
    fun onUploadClicked(position: Int)
}
