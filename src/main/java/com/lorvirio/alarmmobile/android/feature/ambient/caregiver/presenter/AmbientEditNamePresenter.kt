package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientEditNameClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientEditNameView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Edits a care receiver's nickname: the view reports each text change and the save tap.
 */
interface AmbientEditNamePresenter : AlarmPresenter<AmbientEditNameView, AmbientEditNameClient> {

    fun nicknameTextChanged(newNickname: String)

    fun saveButtonClicked()
}
