/*
 * Handles the screen where the user keeps their existing phone number: a button click sends a
 * profile update carrying this device's UID through the client. The client is built with this
 * presenter as its listener, so the server's reply comes back to onUpdate. There the cached
 * account status is patched with the UID the server returned, and the view moves on to the
 * dashboard.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.noonlight.core.location.NoonlightLocationPermissionUtil
import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.UpdateNoonlightProfileResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.NoonlightAccountStatusListResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClientImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model.NoonlightProfileModel
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view.UsingANewPhoneView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class UsingANewPhonePresenterImpl @JvmOverloads constructor(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val locationPermissionUtil: NoonlightLocationPermissionUtil = NoonlightLocationPermissionUtil()
) : AlarmPresenterImpl<UsingANewPhoneView, NoonlightClient>(application, msaManager, requestProcessor),
    UsingANewPhonePresenter {

    override fun createClient() = NoonlightClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onNoNewPhoneNumberButtonClicked() {
        // If no client exists yet, the safe call means the click sends nothing.
        client?.doUpdateNoonlightProfileRequest(
                NoonlightProfileModel(deviceUid = locationPermissionUtil.getDeviceUid(mAlarmApplication)))
    }

    /**
     * Only UpdateNoonlightProfileResponse is acted on; any other response type falls through the
     * when and is ignored.
     */
    override fun <T : BaseResponse?> onUpdate(response: T, params: Bundle?) {
        when (response) {
            is UpdateNoonlightProfileResponse -> {
                (mAlarmApplication.getCachedResponse(NoonlightAccountStatusListResponse::class.java))?.apply {
                    // Only the first item is updated, and nothing happens for an empty list; a
                    // null profile or null deviceUid stores "" rather than null.
                    items.firstOrNull()?.apply { deviceUid = response.profile?.deviceUid ?: "" }
                }
                view?.goToDashboard()
            }
        }
    }
}
