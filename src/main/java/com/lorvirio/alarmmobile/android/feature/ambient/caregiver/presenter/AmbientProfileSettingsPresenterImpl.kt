/*
 * onStart shows a cached events summary item at once if it belongs to this care recipient, or a
 * loading state otherwise, and always requests a fresh summary. onUpdate shows a fresh item only
 * when its id matches. showItem keeps the item so the row clicks can pass on its login name,
 * email, nickname and primary device. Before any item arrives, they pass empty strings. The first
 * device's type picks between the two UI models.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientCareGiverDetailInfoClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientCareGiverDetailInfoClientImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientProfileSettingsUiModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientProfileSettingsView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetAmbientCareReceiverEventsSummaryResponse
import com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response.AmbientCareReceiverItem
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * A care recipient's settings from their events summary: a phone's care recipient has a login and
 * a primary device, a personal emergency device's a profile alone.
 */
class AmbientProfileSettingsPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val careReceiverId: Int
) : AlarmPresenterImpl<AmbientProfileSettingsView, AmbientCareGiverDetailInfoClient>(application, msaManager, requestProcessor),
    AmbientProfileSettingsPresenter {

    /**
     * Null until the first matching item arrives; the click handlers fall back to empty strings
     * meanwhile.
     */
    private var careReceiverItem: AmbientCareReceiverItem? = null

    override fun createClient(): AmbientCareGiverDetailInfoClient =
        AmbientCareGiverDetailInfoClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onStart() {
        super.onStart()
        // The cache is shared, so an item for another care recipient is skipped.
        val cached = mAlarmApplication.getCachedResponse(GetAmbientCareReceiverEventsSummaryResponse::class.java)
            ?.ambientCareReceiverItem?.takeIf { it.careReceiverId == careReceiverId }
        if (cached != null) {
            showItem(cached)
        } else {
            view?.updateLoading(true)
        }
        // Always sent, even after a cache hit, so the shown item is replaced by the service's.
        client?.doGetAmbientCareReceiverEventsSummaryRequest(careReceiverId, 1)
    }

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        if (response is GetAmbientCareReceiverEventsSummaryResponse) {
            // A summary with no item, or with an item for another id, is ignored and leaves any
            // loading state on.
            response.ambientCareReceiverItem?.takeIf { it.careReceiverId == careReceiverId }?.let { showItem(it) }
        }
    }

    private fun showItem(item: AmbientCareReceiverItem) {
        careReceiverItem = item
        view?.updateLoading(false)
        // Only the first device counts. With no devices, the safe call gives null, which is not
        // equal to 2, so the phone model is used; a first device of another type also gets the
        // phone model.
        val isPersonalEmergencyDevice = item.devices.firstOrNull()?.type == DEVICE_PERSONAL_EMERGENCY
        view?.updateUi(if (isPersonalEmergencyDevice) AmbientProfileSettingsUiModel.MPersUiModel else AmbientProfileSettingsUiModel.PhoneUiModel)
        view?.updateName(item.nickName)
        view?.updatePrimaryDevice(item.ambientCareReceiverPermissions.ambientPrimaryDeviceDescription)
    }

    override fun primaryDeviceRowClicked() {
        // Before any item arrives, this opens with an empty description.
        view?.launchPrimaryDeviceFragment(careReceiverItem?.ambientCareReceiverPermissions?.ambientPrimaryDeviceDescription.orEmpty())
    }

    override fun loginRowClicked() {
        view?.launchLoginInfoFragment(careReceiverId, careReceiverItem?.loginName.orEmpty(), careReceiverItem?.emailAddress.orEmpty())
    }

    override fun primaryLocationRowClicked() {
        view?.launchPrimaryLocationFragment(careReceiverId, careReceiverItem?.nickName.orEmpty())
    }

    private companion object {
        /**
         * The device type value that selects the personal emergency device model.
         */
        const val DEVICE_PERSONAL_EMERGENCY = 2
    }
}
