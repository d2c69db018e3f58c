/*
 * Defines the screen contract for one care receiver's detail page, which also acts as a call
 * button host and a snackbar controller. Its calls fill the header from an AmbientCardItem, draw
 * the tiles, and build the location tile from geofences. They also navigate to the activity,
 * feeling, location, battery and profile settings screens.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.AmbientCardItem
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientCareGiverDetailInfoPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientTileModel
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.CallButtonViewExtension
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.commonui.view.controller.SnackbarController
import com.lorvirio.alarmmobile.geoservices.response.GeoFenceItem

interface AmbientCareReceiverDetailInfoView : AlarmView<AmbientCareGiverDetailInfoPresenter>, CallButtonViewExtension, SnackbarController {
    fun goToActivityHistoryFragment(careReceiverId: Int, careReceiverNickname: String)
    fun goToFeelingHistoryFragment(careReceiverId: Int)
    /**
     * nickname is passed as a String, not as a number like careReceiverId.
     */
    fun goToPrimaryLocationFragment(careReceiverId: Int, nickname: String)
    /**
     * Unlike the activity and feeling history calls, this one takes no care receiver id.
     */
    fun goToLocationHistoryFragment()
    fun exitScreen()
    fun showLoading()
    fun updateCareReceiverInfo(item: AmbientCardItem)
    fun updateTiles(tiles: List<AmbientTileModel>)
    fun goToProfileSettings(careReceiverId: Int)
    fun goToBatteryHistoryFragment()
    fun updateLocationTile(fences: List<GeoFenceItem>)
}
