/*
 * Runs the summary page at the end of the app settings migration flow. On the first resume it asks
 * for a push token, then sends one migration request built from the flow controller's push and geo
 * results. The reply arrives in onUpdate, which narrows the controller's success flags, may start
 * the location service with a returned password, and then draws the summary. The flags
 * receivedResponse and requestSent keep only one request in flight, and failures clear requestSent
 * so a later resume tries again. setFlowController must be called before onResume or onUpdate,
 * because both read the lateinit controller.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.userengagement.common.view.LocationServiceEnabler
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.AppSettingsMigrationFlowController
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.MigrateAppSettings
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.client.AppSettingsMigrationClient
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.client.AppSettingsMigrationClientImpl
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view.AppSettingsMigrationSummaryPageView
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.webservice.response.MigrateAppSettingsResponse
import com.lorvirio.alarmmobile.android.notifications.firebase.FireBaseTokenHandler
import com.lorvirio.alarmmobile.android.notifications.firebase.FirebaseTokenHandlerImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class AppSettingsMigrationSummaryPagePresenterImpl
constructor(application: AlarmApplication,
            msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
            requestProcessor: IRequestProcessor = RequestProcessor(),
            private val fireBaseTokenHandler: FireBaseTokenHandler = FirebaseTokenHandlerImpl) :
    AlarmPresenterImpl<AppSettingsMigrationSummaryPageView,
            AppSettingsMigrationClient>(application, msaManager, requestProcessor), AppSettingsMigrationSummaryPagePresenter {
    // Set only through setFlowController; reading it before that throws
    // UninitializedPropertyAccessException.
    private lateinit var flowController: AppSettingsMigrationFlowController
    // Becomes true once a MigrateAppSettingsResponse arrives and never turns false again, so later
    // resumes only redraw the page.
    private var receivedResponse: Boolean = false
    // True while a request is pending or done; cleared on failure or no connection so that a retry
    // is allowed.
    private var requestSent: Boolean = false


    // Hands the client the application, the request processor and this presenter.
    override fun createClient(): AppSettingsMigrationClient {
        return AppSettingsMigrationClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onResume() {
        super.onResume()
        // There are three cases: nothing sent yet starts the request; sent but not answered does
        // nothing while it is in flight; answered redraws the stored result.
        if (!receivedResponse && !requestSent) {
            // Set before the asynchronous token lookup, so a second resume during the lookup
            // cannot send a duplicate request.
            requestSent = true
            fireBaseTokenHandler.updateFirebaseToken { firebaseToken ->
                var token: String = firebaseToken ?: ""

                // Without a token, push migration cannot succeed
                if (firebaseToken == null || firebaseToken.isEmpty()) {
                    // The push failure is recorded in the controller, so the summary shows push as
                    // failed even if the server later reports success.
                    flowController.setPushSucceeded(false)
                    token = ""
                }

                val view = view
                if (view != null) {
                    view.showProgressBar(true)
                } else {
                    BaseLogger.e("getView() for AppSettingsPresenterImpl was null")
                }

                val client = client
                if (client != null) {
                    // Push is requested only when the controller still reports success and the
                    // token is non-empty. For example, pushSucceeded true with token "" sends
                    // false.
                    client.sendMigrationSettingsRequest(
                            mAlarmApplication.selectedCustomerId,
                            MigrateAppSettings(flowController.pushSucceeded && token.isNotEmpty(),
                                    flowController.geoSucceeded,
                                    BaseVersionUtils.getPhoneDescription(),
                                    flowController.selectedPushGeoDevice.deviceId,
                                    flowController.removeDevice,
                                    false, token))
                } else {
                    BaseLogger.e("getClient() for AppSettingsPresenterImpl was null")
                }
            }

        } else if (receivedResponse) {
            updateSummaryPage()
        }
    }

    // Any other response type is ignored and leaves receivedResponse unchanged.
    override fun <T : BaseResponse?> onUpdate(response: T, data: Bundle?) {
        if (response is MigrateAppSettingsResponse) {
            receivedResponse = true
            // The new value is an AND with the current flag, so a push that has already failed
            // stays failed whatever the server reports.
            if (response.migratePushNotificationResponse != null) {
                flowController.setPushSucceeded(
                        flowController.pushSucceeded && response.migratePushNotificationResponse.migrationSucceeded)
            }
            if (response.migrateGeoDeviceResponse != null) {
                val geoDeviceResponse = response.migrateGeoDeviceResponse
                val geoFencePassword = geoDeviceResponse?.password

                val view = view
                val locationServiceEnabler = view as? LocationServiceEnabler
                // The password is stored and the service started only when the view implements
                // LocationServiceEnabler and the password is non-empty. Otherwise this step is
                // skipped silently.
                if (!geoFencePassword.isNullOrEmpty() && locationServiceEnabler != null) {
                    locationServiceEnabler.saveGeoFencePassword(geoFencePassword)
                    locationServiceEnabler.startLocationService()
                }

                // Only an explicit false from the server marks geo as failed. If geoSucceeded is
                // true and migrationSucceeded is null, the flag stays true; if it is false, the
                // flag becomes false.
                flowController.setGeoSucceeded(
                        flowController.geoSucceeded &&
                                !(response.migrateGeoDeviceResponse.migrationSucceeded == false))
            }
            updateSummaryPage()
        }
    }

    // A failed request got no response, so the next resume may send it again.
    override fun <T : BaseRequest<*>> onRequestFailed(request: T, exception: HttpException?) {
        requestSent = false
    }

    // Clears the flag before the base class handles the missing connection.
    override fun <T : BaseRequest<*>> onNoConnection(request: T) {
        requestSent = false
        super.onNoConnection(request)
    }

    override fun continueButtonPressed() {
        val view = view
        view?.loadDashboard()
    }

    override fun setFlowController(flowController: AppSettingsMigrationFlowController) {
        this.flowController = flowController
    }

    // Does nothing when no view is attached. Otherwise it hides the progress bar, sets which
    // summary items are visible, and then shows either the success layout or the failure layout
    // with each push, geo and microphone result.
    private fun updateSummaryPage() {
        val view = view
        if (view != null) {
            view.showProgressBar(false)
            val deviceType = flowController.getSelectedDeviceType()
            val shouldShowPrivacyScreen = flowController.shouldShowPrivacyScreen()
            val shouldShowMicPermission =  flowController.shouldShowMicPermissionPage()
            view.setSummaryItemsVisibility(deviceType, shouldShowPrivacyScreen, shouldShowMicPermission)
            val inAppAnalyticsEnabled = flowController.isInAppAnalyticsEnabled(mAlarmApplication.context)

            if (flowController.isMigrationSuccess) {
                view.showSummarySuccess(inAppAnalyticsEnabled, flowController.shouldShowMicPermissionPage())
            } else {
                val pushSucceeded = flowController.pushSucceeded
                val geoSucceeded = flowController.geoSucceeded
                val micGranted = flowController.microphonePermissionSucceeded
                view.showSummaryFailure(pushSucceeded, geoSucceeded, inAppAnalyticsEnabled, micGranted)
            }
        }

    }
}
