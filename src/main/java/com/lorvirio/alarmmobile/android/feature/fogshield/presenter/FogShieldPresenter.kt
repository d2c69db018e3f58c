package com.lorvirio.alarmmobile.android.feature.fogshield.presenter

import com.lorvirio.alarmmobile.android.feature.fogshield.client.FogShieldClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.android.view.CommandDeviceView

/**
 * Presenter of the fog shield feature screen (FogShieldFragment).
 */
interface FogShieldPresenter : AlarmPresenter<CommandDeviceView<FogShieldPresenter>, FogShieldClient>
