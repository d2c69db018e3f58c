/*
 * Lists the calls the login selection presenter makes on its screen: loading, the eligible logins
 * with the chosen name (which may be null), or the new-login view. It also updates the choice,
 * enables Next, and moves on with a name and phone number that may be null.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view

import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientSelectLoginPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AmbientEligibleCareReceiverLoginItem

interface AmbientSelectLoginView : AlarmView<AmbientSelectLoginPresenter> {
    fun showEligibleLoginsView(eligibleCareReceiverLoginItems: List<AmbientEligibleCareReceiverLoginItem>, selectedLoginName: String?)
    fun showCreateNewLoginView()
    fun showLoading()
    fun navigateToAddRecipientFragment(name: String?, phoneNumber: String?)
    fun updateSelectedLogin(selectedLoginName: String?)
    fun enableNextButton()
}
