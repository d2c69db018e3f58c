/*
 * Defines the screen contract for a care receiver's login information page, which also handles
 * profile photos. Its calls either apply a whole AmbientLoginInformationUiModel or update single
 * fields, and they show a profile initial and toggle read-only mode and loading. Removal is
 * confirmed through a dialog, and the screen can navigate back to the receiver list or on to
 * nickname editing.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientLoginInformationPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientInitialModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientLoginInformationUiModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientRemoveRecipientDialogUiModel
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AmbientLoginInformationView : AlarmView<AmbientLoginInformationPresenter>, AmbientProfilePhotoView {
    fun updateUi(uiModel: AmbientLoginInformationUiModel)
    /**
     * Both the username and the email may be null.
     */
    fun updateUsernameAndEmail(username: String?, email: String?)
    fun updateNickName(nickname: String?)
    fun showProfilePhotoInitial(nickname: AmbientInitialModel)
    /**
     * Takes a flag to turn read-only mode on or off, instead of a pair of isReadOnly and hide calls.
     */
    fun setReadOnlyMode(isReadOnly: Boolean)
    fun showLoading(show: Boolean)
    fun showRemoveRecipientDialog(uiModel: AmbientRemoveRecipientDialogUiModel)
    fun navigateToCareReceiverList()
    fun navigateToEditNickname(careReceiverId: Int, userNickname: String)
}
