/*
 * Declares what a fog shield card view must show for its presenter: either an action sheet of
 * device items or a pager of their presentables.
 */
package com.lorvirio.alarmmobile.android.feature.fogshield.ui.view

import com.lorvirio.alarmmobile.android.feature.fogshield.model.FogShieldDeviceItem
import com.lorvirio.alarmmobile.android.feature.fogshield.presenter.CardFogShieldPresenter
import com.lorvirio.alarmmobile.android.feature.fogshield.ui.presentable.FogShieldPresentable
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface CardFogShieldView: AlarmView<CardFogShieldPresenter> {
    fun showFogShieldActionSheet(fogShieldItems: java.util.ArrayList<FogShieldDeviceItem>)
    fun showPagerView(fogShieldDevicePresentables: List<FogShieldPresentable>)
}
