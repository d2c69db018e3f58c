/*
 * Presents the first ambient welcome screen, where the continue button registers this phone as a
 * geo device. continueButtonClicked shows loading and asks the client to register, passing the
 * selected customer id and a phone description. The reply arrives through onUpdate, which hides
 * loading, saves the returned geofence password and moves the view on to onboarding. Any other
 * response type falls through to the base presenter.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.common.CareReceiverInjectorUtils
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.RegisterGeoDeviceResponse
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.client.AmbientWelcomeClient
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.client.AmbientWelcomeClientImpl
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientWelcomeView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class AmbientWelcomePresenterImpl(application: AlarmApplication?, msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(), requestProcessor: IRequestProcessor = RequestProcessor(), injectorUtils: CareReceiverInjectorUtils = CareReceiverInjectorUtils()) :
        AlarmPresenterImpl<AmbientWelcomeView, AmbientWelcomeClient>(application, msaManager, requestProcessor), AmbientWelcomePresenter {

    /**
     * Both helpers are taken from injectorUtils once, at construction; injectorUtils itself is not
     * kept as a field.
     */
    private val utils = injectorUtils.provideCareReceiverUtils()
    private val geoServicePasswordStore = injectorUtils.provideAmbientGeoServicesPasswordStore()

    override fun createClient(): AmbientWelcomeClientImpl {
        return AmbientWelcomeClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun continueButtonClicked() {
        // Loading stays visible until the RegisterGeoDeviceResponse comes back through onUpdate.
        view?.showLoading(true)
        // Call webservice to register this device as a geo device
        client?.doRegisterGeoDevice(mAlarmApplication.selectedCustomerId,
                utils.getPhoneDescription())
    }

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        // Responses other than RegisterGeoDeviceResponse go to the base presenter's onUpdate.
        when (response) {
            is RegisterGeoDeviceResponse -> {
                view?.showLoading(false)

                // Save the geofence password returned for this device
                geoServicePasswordStore.saveGeoFencePassword(mAlarmApplication, response.geoDevicePassword)
                // The view moves on only after the password is stored, so onboarding starts with
                // it already saved.
                view?.continueToOnboarding()
            }
            else -> super.onUpdate(response, bundle)
        }
    }
}
