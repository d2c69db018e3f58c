/*
 * Defines the screen contract for editing a nickname. Because exitView's updatedName defaults to
 * null, a caller can exit without passing a new name.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientEditNamePresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AmbientEditNameView: AlarmView<AmbientEditNamePresenter> {
    fun exitView(updatedName: String? = null)
    fun showLoading(show: Boolean)
    fun updateNickname(nickname: String)
}
