/*
 * Presenter for an onboarding page that asks for the activity recognition permission. Skipping
 * moves straight to the next page. Turning on asks the view to request the permission only when
 * the check in AmbientCareReceiverUtils fails, and otherwise advances as well. On resume the same
 * check, together with the view's resumed flag, advances the page once the permission is present.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.common.AmbientCareReceiverUtils
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.AmbientCareReceiverPermissionsHelper
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientActivitySharingView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class AmbientActivitySharingPresenterImpl(
    application: AlarmApplication?,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val utils: AmbientCareReceiverUtils = AmbientCareReceiverUtils()
) : AlarmPresenterImpl<AmbientActivitySharingView, AlarmNoClient>(application, msaManager, requestProcessor),
    AmbientActivitySharingPresenter {

    override fun createClient(): AlarmNoClientImpl {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun skipButtonClicked() {
        getView()?.goToNextPage()
    }

    override fun turnOnButtonClicked() {
        // The view receives the shared-preference key together with the required permissions. If
        // the permission is already held, no prompt is shown and the flow moves on exactly as a
        // skip would.
        if (!utils.hasActivityRecognitionPermission(mAlarmApplication.context)) {
            getView()?.let { view ->
                view.requestPermissions(
                    AmbientCareReceiverPermissionsHelper.activityRecognitionSharedPrefKey,
                    AmbientCareReceiverPermissionsHelper.requiredActivityRecognitionPermissions
                )
            }
        } else {
            getView()?.goToNextPage()
        }
    }

    override fun onResume(viewHasBeenResumed: Boolean) {
        // Both conditions must hold. With the permission granted and viewHasBeenResumed false
        // nothing happens; with the permission granted and the flag true, goToNextPage is called.
        if (utils.hasActivityRecognitionPermission(mAlarmApplication.context) && viewHasBeenResumed) {
            getView()?.goToNextPage()
        }
    }
}
