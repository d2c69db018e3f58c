/*
 * Builds the fence list rows for the add-login flow from a customer's fences response. Each fence
 * becomes a UI model, then presenter state marks the selected and invalid fences. A fence whose
 * name matches the newly added name is written back into the state as the new selection, and a
 * country-code lookup starts for its centre. A message row is appended after all fences.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.FamilyMemberAddLoginFencePresenterState
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.FamilyFencesRecyclerClickListener
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.FamilyFencesMessageModel
import com.lorvirio.alarmmobile.android.feature.ambient.core.extensions.toFamilyFencesUiModelList
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetAllFencesForCustomerResponse
import com.lorvirio.alarmmobile.android.util.countrycode.CountryCodeProvider
import com.lorvirio.alarmmobile.android.util.countrycode.CountryCodeResultListener

class FamilyMemberAddLoginFenceUtil(private val countryCodeProvider: CountryCodeProvider) {

    fun getFamilyFenceRowModelList(
        allFencesForCustomerResponse: GetAllFencesForCustomerResponse,
        fenceState: FamilyMemberAddLoginFencePresenterState,
        fenceClickListener: FamilyFencesRecyclerClickListener,
        countryCodeResultListener: CountryCodeResultListener
    ): MutableList<Any> {
        val familyFencesUiModelList =
            allFencesForCustomerResponse.geoFencesList.toFamilyFencesUiModelList(fenceClickListener)

        // If several fences share the new fence name, each one starts a lookup and the last
        // match's id remains in newFenceSelected.
        familyFencesUiModelList.forEach { uiModel ->
            if (uiModel.fenceName == fenceState.newFenceAddedName) {
                // This writes to the caller's state object, so the presenter sees the change after
                // this method returns.
                fenceState.newFenceSelected = uiModel.fenceId
                countryCodeProvider.getCurrentCountryCode(
                    uiModel.centerLatitude,
                    uiModel.centerLongitude,
                    countryCodeResultListener
                )
            }

            // The comparison with true means a null current selection marks no row.
            if (fenceState.currentSelectedFenceId?.equals(uiModel.fenceId) == true) {
                uiModel.isSelected = true
            }

            if (fenceState.invalidFencesListId.contains(uiModel.fenceId)) {
                uiModel.isError = true
            }
        }

        // The list type is Any because fence models and the message model share it.
        val familyFenceRowModelList = familyFencesUiModelList.toMutableList<Any>()
        // Added last, so the message is always the final row, even when there are no fences.
        familyFenceRowModelList.add(FamilyFencesMessageModel(fenceClickListener))
        return familyFenceRowModelList
    }
}
