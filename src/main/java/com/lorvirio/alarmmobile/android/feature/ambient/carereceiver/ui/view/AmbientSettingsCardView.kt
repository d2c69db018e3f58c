package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.view

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.presenter.AmbientSettingsCardPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.model.AmbientSettingCardUiModel
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The care receiver's card shown while this phone is not the device that shares.
 */
interface AmbientSettingsCardView : AlarmView<AmbientSettingsCardPresenter> {

    fun updateCard(uiModel: AmbientSettingCardUiModel)

    fun navigateToAmbientSettings()
}
