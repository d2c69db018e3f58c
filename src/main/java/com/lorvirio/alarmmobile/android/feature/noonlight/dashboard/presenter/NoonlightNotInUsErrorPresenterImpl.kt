/*
 * The presenter drives the not-in-US error screen. It shows or hides the error view from the
 * location state and sends clicks on to other screens. It makes no web calls. onStart and location
 * mode changes both run handleLocationModeChanged, which checks location services and permission
 * again each time.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.core.location.NoonlightLocationPermissionUtil
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.ui.view.NoonlightNotInUsErrorView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class NoonlightNotInUsErrorPresenterImpl(application: AlarmApplication,
                                         msaManager: IMultiSystemAccessManager =  MultiSystemAccessManager(),
                                         requestProcessor: IRequestProcessor = RequestProcessor(),
                                         private val locationPermissionUtil: NoonlightLocationPermissionUtil = NoonlightLocationPermissionUtil()) :
        AlarmPresenterImpl<NoonlightNotInUsErrorView, AlarmNoClient>(application, msaManager, requestProcessor),
        NoonlightNotInUsErrorPresenter {

    override fun createClient(): AlarmNoClient {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onStart() {
        // The error view is set from the current location state each time the screen starts.
        handleLocationModeChanged()
    }

    override fun onHowToUseClicked() {
        view?.goToHowToUseFragment()
    }

    override fun onNoLocationViewClicked() {
        view?.let { view ->
            if (locationPermissionUtil.isLocationServicesTurnedOn(mAlarmApplication.context)) {
                view.goToSettingsScreen()
            } else {
                view.checkLocationSettings()
            }
        }
    }

    override fun handleLocationModeChanged() {
        // The error view is hidden only when both services and permission are present; if either
        // is missing, it is shown.
        if (locationPermissionUtil.isLocationServicesTurnedOn(mAlarmApplication.context) &&
                locationPermissionUtil.hasLocationPermission(mAlarmApplication.context)) {
            view?.hideNotInUsErrorView()
        } else {
            view?.showNotInUsErrorView()
        }
    }
}
