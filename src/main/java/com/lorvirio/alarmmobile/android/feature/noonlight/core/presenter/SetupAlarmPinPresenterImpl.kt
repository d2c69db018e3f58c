/*
 * Drives a two-step PIN setup screen. While a PIN is being created, each field edit re-checks it
 * and toggles the action button, and pressing that button sends the PIN and device id to the
 * client as a profile update. A response carrying a non-blank PIN switches to the all-set state.
 * In that state the action button exits, and the change button returns to creation. onStart
 * redraws whichever state is current.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.core.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.noonlight.core.location.NoonlightLocationPermissionUtil
import com.lorvirio.alarmmobile.android.feature.noonlight.core.view.SetupAlarmPinView
import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.UpdateNoonlightProfileResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.util.PinValidator
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClientImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model.NoonlightProfileModel
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class SetupAlarmPinPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val locationPermissionUtil: NoonlightLocationPermissionUtil = NoonlightLocationPermissionUtil()
) : AlarmPresenterImpl<SetupAlarmPinView, NoonlightClient>(application, msaManager, requestProcessor), SetupAlarmPinPresenter {

    companion object {
        /**
         * Only these two values are ever assigned to currentViewState, so the when blocks need no
         * else branch.
         */
        private const val CURRENT_VIEW_STATE_CREATE_PIN = 1
        private const val CURRENT_VIEW_STATE_ALL_SET = 2
    }

    private var alarmPin: String = ""
    private var currentViewState = CURRENT_VIEW_STATE_CREATE_PIN

    /**
     * Reused for every update request; pin and deviceUid are overwritten before each send.
     */
    private var noonlightProfileModel = NoonlightProfileModel()

    override fun createClient(): NoonlightClient {
        return NoonlightClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    /**
     * Rebuilds the view from the retained state, restoring the typed PIN and whether the action
     * button is enabled.
     */
    override fun onStart() {
        when(currentViewState) {
            CURRENT_VIEW_STATE_CREATE_PIN -> {
                view?.showCreatePinView(alarmPin)
                view?.toggleActionButton(shouldEnableActionButton())
            }
            CURRENT_VIEW_STATE_ALL_SET -> view?.showYouAreAllSetView(alarmPin)
        }
    }

    override fun isCreatePinState(): Boolean {
        return currentViewState == CURRENT_VIEW_STATE_CREATE_PIN
    }

    override fun shouldEnableActionButton(): Boolean {
        return PinValidator.isValidInput(alarmPin)
    }

    override fun onActionButtonPressed() {
        when(currentViewState) {
            CURRENT_VIEW_STATE_CREATE_PIN -> {
                // The state stays CREATE_PIN until onUpdate confirms the save, so pressing again
                // sends another request.
                noonlightProfileModel.pin = alarmPin
                noonlightProfileModel.deviceUid = locationPermissionUtil.getDeviceUid(mAlarmApplication)
                client?.doUpdateNoonlightProfileRequest(noonlightProfileModel)
            }
            CURRENT_VIEW_STATE_ALL_SET -> view?.exitPinSetupScreen()
        }
    }

    /**
     * Keeps the PIN entered earlier, so the field is prefilled and the button state matches it.
     */
    override fun onChangePinButtonPressed() {
        currentViewState = CURRENT_VIEW_STATE_CREATE_PIN
        view?.showCreatePinView(alarmPin)
        view?.toggleActionButton(shouldEnableActionButton())
    }

    /**
     * Stores every edit, including invalid ones; validity only decides whether the action button
     * is enabled.
     */
    override fun onPinFieldChanged(alarmPin: String) {
        this.alarmPin = alarmPin
        view?.toggleActionButton(shouldEnableActionButton())
    }

    /**
     * Other response types are ignored. A missing profile or a blank PIN leaves the create state
     * and the view unchanged.
     */
    override fun <T : BaseResponse?> onUpdate(response: T, bundle: Bundle?) {
        when(response) {
            is UpdateNoonlightProfileResponse -> {
                // The PIN counts as saved only once the server echoes a non-blank value
                val pin = response.profile?.pin.orEmpty()
                if (pin.isNotBlank()) {
                    currentViewState = CURRENT_VIEW_STATE_ALL_SET
                    // Shows the PIN typed on this device, not the value the server returned.
                    view?.showYouAreAllSetView(alarmPin)
                }
            }
        }
    }
}
