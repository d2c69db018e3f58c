/*
 * Configures the home-document intro screen. On create it records in HomeDocumentPreferences that
 * the intro was shown, which is the same flag CardHomeDocumentPresenterImpl clears when no
 * documents exist. When setup is called with the screen's origin, it picks a button label from
 * HomeDocumentIntroStrings and a click action for that button. The preferences, multi-system
 * access manager and request processor have defaults, and other instances can be passed to the
 * constructor in their place.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.presenter

import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.client.HomeDocumentPreferences
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.view.HomeDocumentIntroFragment
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.view.HomeDocumentIntroView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class HomeDocumentIntroPresenterImpl(
    application: AlarmApplication,
    private val homeDocumentIntroStrings: HomeDocumentIntroStrings,
    private val homeDocumentPreferences: HomeDocumentPreferences = HomeDocumentPreferences(application.context),
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor()
) : AlarmPresenterImpl<HomeDocumentIntroView, AlarmNoClient>(application, msaManager, requestProcessor), HomeDocumentIntroPresenter {

    override fun createClient(): AlarmNoClient {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onCreate() {
        super.onCreate()
        //Intro screen is showed, update the preference value
        homeDocumentPreferences.setIntroScreenAsShowed()
    }

    override fun setup(calledFrom: HomeDocumentIntroFragment.HomeDocumentIntroCalledFrom) {
        // Each origin gets its own label and click action. The lambdas read view at click time, so
        // a click after the view is detached does nothing.
        when (calledFrom) {
            HomeDocumentIntroFragment.HomeDocumentIntroCalledFrom.UPLOAD -> {
                view?.setupButton(
                    homeDocumentIntroStrings.getAddDocument(),
                    { view?.openSettingsFramework(null) })
            }
            HomeDocumentIntroFragment.HomeDocumentIntroCalledFrom.CARD -> {
                view?.setupButton(
                    homeDocumentIntroStrings.getGetStarted(),
                    { view?.openSettingsFramework("4:127") })
            }
            HomeDocumentIntroFragment.HomeDocumentIntroCalledFrom.TOOLBAR -> {
                view?.setupButton(
                    homeDocumentIntroStrings.getGetStarted(),
                    { view?.finish() })
            }
            else -> {
            }
        }
    }
}
