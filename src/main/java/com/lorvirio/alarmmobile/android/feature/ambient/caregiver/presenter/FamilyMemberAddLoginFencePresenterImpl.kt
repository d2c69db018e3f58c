/*
 * Drives the screen that ties a new family member login to a fence: onStart requests the
 * customer's fences and, when no install-address country code is cached, the install address too,
 * and responses in onUpdate render fences from the cache once that code exists. Picking a fence
 * asks countryCodeProvider for the country at its center, and onCountryCodeResult either accepts
 * it as the selection or marks it invalid, then re-renders. fenceState holds the pending, selected
 * and invalid fence ids and is handed to the row builder. Create-login sends an MPERS or plain
 * care-receiver request, and success uploads the profile photo.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.FamilyMemberAddLoginFenceClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.FamilyMemberAddLoginFenceClientImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.FamilyMemberAddLoginFencePresenterState
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.FamilyMemberLoginModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.FamilyMemberAddLoginFenceView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.FamilyMemberAddLoginFenceUtil
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AddMpersDeviceAsCareReceiverResponse
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AmbientCareReceiverResponse
import com.lorvirio.alarmmobile.android.feature.ambient.core.extensions.toAddCareReceiverFenceParams
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.CustomerAccountInstallAddressResponse
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetAllFencesForCustomerResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.countrycode.CountryCodeProvider
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class FamilyMemberAddLoginFencePresenterImpl(
        private val application: AlarmApplication,
        private val countryCodeProvider: CountryCodeProvider = CountryCodeProvider(application),
        private val familyMemberAddLoginFenceUtil: FamilyMemberAddLoginFenceUtil = FamilyMemberAddLoginFenceUtil(countryCodeProvider),
        private val familyMemberLoginModel: FamilyMemberLoginModel?,
        msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
        requestProcessor: IRequestProcessor = RequestProcessor()) :
        AlarmPresenterImpl<FamilyMemberAddLoginFenceView, FamilyMemberAddLoginFenceClient>(application, msaManager, requestProcessor),
        FamilyMemberAddLoginFencePresenter {

    /**
     * Selection state shared with familyMemberAddLoginFenceUtil when rows are built; it lives only
     * as long as this presenter.
     */
    private var fenceState: FamilyMemberAddLoginFencePresenterState = FamilyMemberAddLoginFencePresenterState()

    // region AlarmPresenterImpl Overrides
    override fun createClient(): FamilyMemberAddLoginFenceClientImpl =
            FamilyMemberAddLoginFenceClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onStart() {

        // Issued on every start, even when a cached list exists, so a fresh list still reaches
        // onUpdate.
        client?.doGetAllFencesForCustomerRequest(mAlarmApplication.selectedCustomerId)

        // Fences can't be checked without the install-address country code, so the address is
        // fetched first; its success handler then renders the fences.
        if (getSupportedCountryCode() == null) {
            view?.showLoadingBar()
            client?.doGetCustomerAccountInstallAddressRequest(mAlarmApplication.selectedCustomerId)
        } else {
            // Cached fences render at once; otherwise the loading bar stays up until the fences
            // response arrives in onUpdate.
            getFencesCachedResponse()?.let { fencesResponse ->
                updateFences(fencesResponse)
            } ?: run {
                // Wait for response from webservice requests
                view?.showLoadingBar()
            }
        }
    }

    override fun onFenceSelected(fenceId: Long, latitude: Double, longitude: Double) {
        // A fence already found to be in another country is refused without a new lookup.
        if (fenceState.invalidFencesListId.contains(fenceId)) {
            // has incorrect country code
            view?.showLocationErrorDialog()
            return
        }

        // Kept so the asynchronous onCountryCodeResult, called back on this presenter, knows which
        // fence the code belongs to.
        fenceState.newFenceSelected = fenceId
        countryCodeProvider.getCurrentCountryCode(latitude, longitude, this)
    }

    override fun onAddNewFenceClicked() {
        val fenceResponse = getFencesCachedResponse()
        // Only the first fence flagged as home is used.
        var homeFence = fenceResponse?.geoFencesList?.firstOrNull { geoFenceItem -> geoFenceItem.isHome }
        val latLong = homeFence?.let {
            Pair(it.centerLatitude, it.centerLongitude)
        } ?: Pair(0.0, 0.0)
        view?.navigateToAddNewFence(latLong.first, latLong.second)
    }


    override fun onCountryCodeResult(countryCode: String) {
        // A result with no pending fence is dropped.
        val newFenceId = fenceState.newFenceSelected ?: return

        val systemCountyCode = getSupportedCountryCode()
        // Plain string equality; when no install address is cached the supported code is null, so
        // no fence can match.
        if (systemCountyCode == countryCode) {
            // has correct country code
            fenceState.currentSelectedFenceId = newFenceId
        } else {
            // set incorrect country code
            fenceState.invalidFencesListId.add(newFenceId)
            // A fence just created on the add screen names itself in the error; picking an
            // existing fence shows the generic dialog.
            fenceState.newFenceAddedName
                    ?.let { fenceAddedName ->

                        view?.showInvalidFenceAddedError(fenceAddedName)
                    } ?: run {
                        view?.showLocationErrorDialog()
                    }
        }

        // Cleared in both branches so the next selection or added fence starts clean.
        fenceState.newFenceAddedName = null
        fenceState.newFenceSelected = null

        // Re-rendering refreshes the rows and the create button state after the change.
        getFencesCachedResponse()?.let { cachedResponse ->
            updateFences(cachedResponse)
        } ?: run {
            client?.doGetAllFencesForCustomerRequest(mAlarmApplication.selectedCustomerId)
        }
    }

    override fun onCreateLoginButtonClicked() {
        // Does nothing until some fence has passed the country check.
        val fenceId = fenceState.currentSelectedFenceId ?: return

        // If there is no login model or it yields no params, nothing is sent and no loading bar is
        // shown.
        familyMemberLoginModel?.toAddCareReceiverFenceParams()?.let { addCareReceiverFenceParams ->
            addCareReceiverFenceParams.fenceId = fenceId.toString()
            view?.showLoadingBar()
            // A non-blank IMEI picks the MPERS request; a null or blank one picks the plain
            // care-receiver request.
            if (!familyMemberLoginModel?.imeiNumber.isNullOrBlank()) {
                //do MPERS
                client?.doAddMpersDeviceAsCareReceiverV2Request(addCareReceiverFenceParams)
            } else {
                client?.doAddCareReceiverRequest(addCareReceiverFenceParams)
            }
        }
    }

    override fun <T : BaseResponse?> onUpdate(response: T?, bundle: Bundle?) {
        // Any null or unsuccessful response, of any type, ends in the location error dialog,
        // including the login creation requests.
        if (response != null && response.isSuccess) {
            when (response) {
                is AmbientCareReceiverResponse -> {

                    // Falls back to an empty string when there is no login model.
                    val email = familyMemberLoginModel?.emailAddress ?: ""
                    view?.goToInviteInfoFragment(email)
                    uploadProfilePhoto(response.careReceiverId)
                }
                is AddMpersDeviceAsCareReceiverResponse -> {
                    view?.goToDeviceSetupCompletedFragment()
                    uploadProfilePhoto(response.careReceiverId)
                }
                is GetAllFencesForCustomerResponse -> {
                    // Fences wait until the country code is cached; the install-address handler
                    // then renders them from the cache.
                    if (getSupportedCountryCode() != null) {
                        updateFences(response)
                    }
                }
                is CustomerAccountInstallAddressResponse -> {
                    // If the fences response is not cached yet, it is requested again and rendered
                    // when it arrives.
                    getFencesCachedResponse()?.let { cachedResponse ->
                        updateFences(cachedResponse)
                    } ?: run {
                        client?.doGetAllFencesForCustomerRequest(mAlarmApplication.selectedCustomerId)
                    }
                }
            }
        } else {
            view?.showLocationErrorDialog()
        }
    }

    override fun onNewFenceAdded(newFenceName: String) {
        // Held until the next country-code result, which uses it to word the error.
        fenceState.newFenceAddedName = newFenceName
    }

    override fun onDestroy() {
        // The provider is released before the base teardown.
        countryCodeProvider.dispose()
        super.onDestroy()
    }
    // endregion

    /**
     * Only upload the profile picture if it is available
     */
    private fun uploadProfilePhoto(careReceiverId: Int) {
        val profilePicture = familyMemberLoginModel?.encodedProfilePhoto
        // Sent only when an encoded photo exists and is not blank; the format is always sent as
        // "jpg".
        if (familyMemberLoginModel != null && profilePicture != null && profilePicture.isNotBlank()) {
            client?.doAddAmbientCareReceiverProfilePictureRequest(careReceiverId, "jpg", profilePicture)
        }
    }

    private fun updateFences(fencesResponse: GetAllFencesForCustomerResponse) {
        val fenceListModel = familyMemberAddLoginFenceUtil.getFamilyFenceRowModelList(fencesResponse, fenceState, this, this)
        view?.updateFences(fenceListModel)
        // Enabled only once a fence has been accepted.
        view?.setCreateLoginButtonEnabled(fenceState.currentSelectedFenceId != null)
    }

    private fun getSupportedCountryCode(): String? {
        // Null until the install-address response has been cached.
        return mAlarmApplication.getCachedResponse(CustomerAccountInstallAddressResponse::class.java)?.countryCode
    }

    private fun getFencesCachedResponse(): GetAllFencesForCustomerResponse? {
        return mAlarmApplication.getCachedResponse(GetAllFencesForCustomerResponse::class.java)
    }
}
