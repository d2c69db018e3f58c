/*
 * Declares the contract for the family-member add-login fence presenter: the base presenter plus
 * fence-list click and country-code result callbacks, with handlers for the create-login button
 * and a newly added fence.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.FamilyMemberAddLoginFenceClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.FamilyFencesRecyclerClickListener
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.FamilyMemberAddLoginFenceView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.android.util.countrycode.CountryCodeResultListener

interface FamilyMemberAddLoginFencePresenter :
    AlarmPresenter<FamilyMemberAddLoginFenceView, FamilyMemberAddLoginFenceClient>,
    FamilyFencesRecyclerClickListener,
    CountryCodeResultListener {
    fun onCreateLoginButtonClicked()
    fun onNewFenceAdded(fence: String)
}
