/*
 * Defines the calls DoorbellSelectionPresenter makes on its screen: filling the doorbell list,
 * adding the add-camera row, toggling the loading panel, and opening settings or installation.
 */
package com.lorvirio.alarmmobile.android.fragment

import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellSelectionPresenter
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellSettingsConfig
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem

interface DoorbellSelectionView : AlarmView<DoorbellSelectionPresenter> {

    fun launchSettingsFragment(doorbellSettingsConfig: DoorbellSettingsConfig)

    fun initList(list: ArrayList<CameraListItem>?)

    fun addCameraLayout()

    fun launchInstallFragment(videoDeviceTypes: ArrayList<Int>)

    fun showLoadingPanel()

    fun hideLoadingPanel()
}
