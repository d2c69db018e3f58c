/*
 * Lists the calls the primary location presenter makes on its screen: loading, two ways to pass
 * the fence list (one carrying a disabled flag), disabling the list outright, and going to places.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view

import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientPrimaryLocationPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AmbientFenceInfo

interface AmbientPrimaryLocationView : AlarmView<AmbientPrimaryLocationPresenter> {
    fun showLoading()
    fun updateFences(fences: List<AmbientFenceInfo>, isDisabled: Boolean)
    fun updatePrimaryFence(fences: List<AmbientFenceInfo>)
    fun goToPlaces()
    fun disableFencesRecyclerView()
}
