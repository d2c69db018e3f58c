/*
 * Drives the welcome-back screen, where the user either registers this phone as the geo device or
 * keeps using the current device. A single flag, useThisDevice, records the choice. onStart and
 * the two click handlers keep the view's highlight in step with that flag. On continue, the
 * presenter either asks the client to register the phone, or it turns off the welcome screen and
 * closes. A register request comes back through onUpdate, which saves the returned password and
 * moves to the next page. onBoardingComplete turns the welcome screen back on, records the
 * onboarding time, sends a permission update, may request migration settings and drops the cached
 * dashboard response.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.common.CareReceiverInjectorUtils
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.AmbientManager
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.RegisterGeoDeviceResponse
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.client.AmbientOnboardingClient
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.client.AmbientOnboardingClientImpl
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientWelcomeBackView
import com.lorvirio.alarmmobile.android.feature.userengagement.common.businessobject.UserEngagementStateEnum
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * display the content of the welcome back page
 */
class AmbientWelcomeBackPresenterImpl(application: AlarmApplication, msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(), requestProcessor: IRequestProcessor = RequestProcessor(), private val injectorUtils: CareReceiverInjectorUtils = CareReceiverInjectorUtils(), private val ambientManager: AmbientManager = AmbientManager.getInstance(application)) :
        AlarmPresenterImpl<AmbientWelcomeBackView, AmbientOnboardingClient>(application, msaManager, requestProcessor), AmbientWelcomeBackPresenter {
    /**
     * The choice read by onStart and continueButtonClicked. It starts true, so "use this device"
     * is highlighted and acted on unless the user picks the other option.
     */
    private var useThisDevice = true
    /**
     * These three helpers are taken from injectorUtils once, at construction, and reused for the
     * presenter's lifetime.
     */
    private val ambientPreferencesAdapter = injectorUtils.provideAmbientPreferencesAdapter(application.context)
    private val careReceiverUtils = injectorUtils.provideCareReceiverUtils()
    private val geoServicePasswordStore = injectorUtils.provideAmbientGeoServicesPasswordStore()

    override fun onStart() {
        super.onStart()
        // Re-applies the highlight on every start so the view matches the stored choice. For
        // example, after continueUseDeviceClicked has set the flag to false, the next start
        // highlights "continue using device".
        if (useThisDevice) {
            view?.highlightUseThisDevice()
        } else {
            view?.highlightContinueUsingDevice()
        }
    }

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        // Only RegisterGeoDeviceResponse is handled here; any other response type goes to the base
        // presenter's onUpdate.
        when (response) {
            is RegisterGeoDeviceResponse -> {
                // Hides the loading state that continueButtonClicked showed before it sent the
                // register request.
                view?.showLoading(false)

                // Save the geofence password returned for this device
                geoServicePasswordStore.saveGeoFencePassword(mAlarmApplication, response.geoDevicePassword)
                // Navigation happens only after the password has been saved, so the next page runs
                // with it stored.
                view?.navigateToNextPage()
            }
            else -> super.onUpdate(response, bundle)
        }
    }

    override fun createClient(): AmbientOnboardingClientImpl {
        return AmbientOnboardingClientImpl(this.mAlarmApplication, mRequestProcessor, this)
    }

    /**
     * Each handler sets the flag before changing the highlight, so a later continueButtonClicked
     * or onStart acts on the choice the user just made.
     */
    override fun continueUseDeviceClicked() {
        useThisDevice = false
        view?.highlightContinueUsingDevice()
    }

    override fun useThisDeviceClicked() {
        useThisDevice = true
        view?.highlightUseThisDevice()
    }

    override fun continueButtonClicked() {
        if (useThisDevice) {
            // Loading stays visible until a RegisterGeoDeviceResponse reaches onUpdate, which
            // hides it.
            view?.showLoading(true)

            // Call webservice to register this device as a geo device
            client?.doRegisterGeoDevice(mAlarmApplication.selectedCustomerId, careReceiverUtils.getPhoneDescription())
        } else {
            // Turns the welcome screen off before leaving, since the user chose to keep the
            // existing device.
            ambientPreferencesAdapter.setShouldShowWelcomeScreen(false)

            // Exit out of this activity
            view?.exitActivity()
        }
    }

    override fun onBoardingComplete(state: UserEngagementStateEnum, keepOpen: Boolean) {
        // Turns the welcome screen back on and records the current time as the device onboarding
        // timestamp.
        ambientPreferencesAdapter.setShouldShowWelcomeScreen(true)
        ambientPreferencesAdapter.saveDeviceOnboaridngTimestamp(careReceiverUtils.getCurrentTime())

        // Sends a permission update with all four flags set to true.
        ambientManager.sendPermissionsUpdate(true, true, true, true)

        //if already migrated, no need to send migration data.
        if (state != UserEngagementStateEnum.MIGRATED) {
            client?.sendMigrationSettingsRequest(mAlarmApplication.selectedCustomerId)
        }

        // Drops any cached GetDashboardResponse after onboarding finishes.
        mAlarmApplication.clearCachedResponse(GetDashboardResponse::class.java)
        // The activity closes only when keepOpen is false; with true the view stays up.
        if (!keepOpen) {
            view?.exitActivity()
        }
    }
}
