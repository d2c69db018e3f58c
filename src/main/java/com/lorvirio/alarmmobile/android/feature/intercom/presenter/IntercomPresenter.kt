/*
 * Presents the intercom reader list screen. It fetches the reader list on start and on refresh,
 * builds presentable rows from the cached response, and sends buzz-open commands for confirmed
 * readers. Polling state comes from the polling manager's reader ids that still have a pending
 * buzz-open. Default notification responses go to the notification helper, which may retry
 * creation once, and all other responses go to the base presenter. Write permission, checked
 * through the access manager, shapes how rows are built.
 */
package com.lorvirio.alarmmobile.android.feature.intercom.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.businessobject.WebViewAppCodeEnum
import com.lorvirio.alarmmobile.android.feature.intercom.client.IntercomClient
import com.lorvirio.alarmmobile.android.feature.intercom.client.IntercomClientImpl
import com.lorvirio.alarmmobile.android.feature.intercom.permissions.IntercomWritePermissionsChecker
import com.lorvirio.alarmmobile.android.feature.intercom.ui.presentable.IntercomReaderPresentable
import com.lorvirio.alarmmobile.android.feature.intercom.utils.IntercomAnalyticsLogger
import com.lorvirio.alarmmobile.android.feature.intercom.webservices.response.GetButterflyMXReadersListResponse
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject.NoOpenCloseDeviceShortcutDetails
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.PushNotificationManagerImpl
import com.lorvirio.alarmmobile.android.webservice.response.CreateDefaultNotificationResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The list creator, notification helper and analytics logger default to real instances and can be
 * replaced through the constructor.
 */
class IntercomPresenter(application: AlarmApplication,
                        msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
                        requestProcessor: IRequestProcessor = RequestProcessor(),
                        details: NoOpenCloseDeviceShortcutDetails?,
                        private val presentableListCreatorProvider: PresentableListCreatorProvider = object : PresentableListCreatorProvider {},
                        private val intercomNotificationCreationAPI: IntercomNotificationCreationAPI = IntercomNotificationCreationAPI(PushNotificationManagerImpl),
                        private val analyticsLogger: IntercomAnalyticsLogger = IntercomAnalyticsLogger("Feature"))
    : OpenCloseDevicePresenterBase<IntercomReaderPresentable, NoOpenCloseDeviceShortcutDetails, IntercomClient>(
        application, msaManager, requestProcessor, details) {

    // Polling lasts while the polling manager still tracks any reader id with a pending buzz-open.
    override val isPolling get() = mAlarmApplication.uberPollingManager.pollingButterflyMXBuzzOpenReaderIds.isNotEmpty()

    // Copies the tracked ids into a list, or returns an empty list when the collection is null.
    override val pollingBuzzOpenIds: List<Int> get() = mAlarmApplication.uberPollingManager.pollingButterflyMXBuzzOpenReaderIds?.toList() ?: listOf()

    override fun onStart() {
        super.onStart()
        // On start the reader list is requested with false, while the refresh path below passes
        // true.
        client?.doGetButterflyMXReaderListRequest(false)
    }

    override fun doRefreshCalled() {
        super.doRefreshCalled()
        client?.doGetButterflyMXReaderListRequest(true)
    }

    override fun <T : BaseResponse> onUpdate(response: T?, bundle: Bundle?) {
        when (response) {
            is CreateDefaultNotificationResponse -> {
                // This response is handed to the helper and never reaches the base update path.
                intercomNotificationCreationAPI.handleCreateDefaultNotificationResponse(response.isSuccess, client)
            }
            // The base refreshes only on a cacheable response but hides loading on any.
            else -> super.onUpdate(response, bundle)
        }
    }

    override fun createClient(): IntercomClientImpl = IntercomClientImpl(mAlarmApplication, mRequestProcessor, this)

    // Returns an empty list when no reader list is cached. Otherwise each cached reader item
    // becomes a row, and current write permission is passed to the list creator.
    override fun getCachedPresentableList(): List<IntercomReaderPresentable> {
        var presentableList = emptyList<IntercomReaderPresentable>()
        val response = mAlarmApplication.getCachedResponse(GetButterflyMXReadersListResponse::class.java)
        if (response != null) {
            presentableList = presentableListCreatorProvider.createPresentableListCreator(mAlarmApplication, hasSufficientWritePermission())
                    .createPresentableList(response.readerItems)
        }
        return presentableList
    }

    // Builds a fresh checker on each call, so permissions are read at call time.
    override fun hasSufficientWritePermission(): Boolean = mMsaManager.hasSufficientPermissions(IntercomWritePermissionsChecker())

    override fun onCommandConfirmed(deviceIds: ArrayList<Int>, i: Int) {
        // 123 is the buzz-open command
        if (i == 123 && deviceIds.isNotEmpty()) {
            client?.doBuzzOpenReaderRequest(deviceIds.first())
            (getSelectedIds() as MutableList<Int>).clear()
        } else {
            BaseLogger.w("Unknown desired state: $i or device list is empty")
        }
    }

    override fun onBuzzOpenRequested(deviceId: Int) {
        // Logs the press, then leaves handling of the request to the base presenter.
        analyticsLogger.logBuzzOpenPressed()
        super.onBuzzOpenRequested(deviceId)
    }

    override fun onWebViewResult(appCode: WebViewAppCodeEnum) {
        // As on the card, only a closed web view leads to a default notification request.
        intercomNotificationCreationAPI.handleWebViewResult(appCode, client)
    }
}
