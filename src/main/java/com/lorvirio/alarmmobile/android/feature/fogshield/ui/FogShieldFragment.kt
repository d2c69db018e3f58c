/*
 * Declares the fog shield detail fragment that FogShieldDashboardCard launches. It acts as its own
 * CommandDeviceView, so a FogShieldPresenter and a FogShieldClient can drive it through the shared
 * MVP fragment base. Its overrides cover presenter creation, device presentable updates, button
 * updates and dialog dismissal.
 */
package com.lorvirio.alarmmobile.android.feature.fogshield.ui

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable
import com.lorvirio.alarmmobile.android.feature.fogshield.client.FogShieldClient
import com.lorvirio.alarmmobile.android.feature.fogshield.presenter.FogShieldPresenter
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.view.CommandDeviceView

class FogShieldFragment : AlarmMvpFragment<FogShieldClient, CommandDeviceView<FogShieldPresenter>, FogShieldPresenter>(), CommandDeviceView<FogShieldPresenter>  {
    override fun createPresenter(): FogShieldPresenter {
        TODO("Not yet implemented, will implement in CX-50616")
    }

    override fun updateDevicePresentable(presentable: DevicePresentable<*>?) {
        TODO("Not yet implemented, will implement in CX-50616")
    }

    override fun updateButtons(id: Int, shouldHide: Boolean, showMoodResponses: Boolean) {
        TODO("Not yet implemented, will implement in CX-50616")
    }

    override fun dismissDialog() {
        TODO("Not yet implemented, will implement in CX-50616")
    }

}
