/*
 * Drives the intercom card. It keeps the last reader list response it has seen and turns it into a
 * connected, not-connected or connecting layout. It also sends buzz-open commands from the card
 * overlay. Only shouldRefreshCard loads that response from the application's cache, so updateView
 * shows readers only after that call, and onViewCreated clears the stored response. A tap needs
 * write permission before any overlay opens, and the overlay's button id picks the action. A
 * closed web view leads to a default notification request through the notification helper.
 */
package com.lorvirio.alarmmobile.android.feature.intercom.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.businessobject.WebViewAppCodeEnum
import com.lorvirio.alarmmobile.android.feature.intercom.client.IntercomClient
import com.lorvirio.alarmmobile.android.feature.intercom.client.IntercomClientImpl
import com.lorvirio.alarmmobile.android.feature.intercom.permissions.IntercomWritePermissionsChecker
import com.lorvirio.alarmmobile.android.feature.intercom.ui.common.CardButtonsProvider
import com.lorvirio.alarmmobile.android.feature.intercom.ui.common.CardIntercomButtonsProvider
import com.lorvirio.alarmmobile.android.feature.intercom.ui.common.CardReaderOverlayAdapter
import com.lorvirio.alarmmobile.android.feature.intercom.ui.view.CardIntercomView
import com.lorvirio.alarmmobile.android.feature.intercom.utils.IntercomAnalyticsLogger
import com.lorvirio.alarmmobile.android.feature.intercom.webservices.response.GetButterflyMXReadersListResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.PushNotificationManagerImpl
import com.lorvirio.alarmmobile.android.webservice.response.CreateDefaultNotificationResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class CardIntercomPresenterImpl(application: AlarmApplication,
                                msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
                                requestProcessor: IRequestProcessor = RequestProcessor())
    : AlarmPresenterImpl<CardIntercomView, IntercomClient>(application, msaManager, requestProcessor),
        CardIntercomPresenter {

    /**
     * Last reader list response stored by shouldRefreshCard. It stays null until the first call
     * after view creation, and updateView treats null like an empty list.
     */
    private var lastGetButterflyMXReadersListResponse: GetButterflyMXReadersListResponse? = null
    /**
     * Gives the overlay buttons for the device state last passed to setDeviceStatus, so callers
     * must set the state before reading buttons.
     */
    private lateinit var buttonsProvider: CardButtonsProvider<CardReaderOverlayAdapter.ReaderCardButton>
    private val presentableListCreatorProvider = object : PresentableListCreatorProvider {}
    private val writePermissionsChecker = IntercomWritePermissionsChecker()
    private val intercomNotificationCreationAPI = IntercomNotificationCreationAPI(PushNotificationManagerImpl)
    private val analyticsLogger = IntercomAnalyticsLogger("Dashboard")

    init {
        buttonsProvider = CardIntercomButtonsProvider(application.context)
    }

    override fun createClient(): IntercomClientImpl = IntercomClientImpl(mAlarmApplication, mRequestProcessor, this)

    /**
     * Clears the processing flag before redrawing, so with no readers stored the card falls back
     * to the not-connected layout instead of staying on connecting.
     */
    override fun doRefreshCalled() {
        setProcessingRequest(false)
        updateView()
    }

    override fun <T : BaseResponse?> onUpdate(response: T?, bundle: Bundle?) {
        // Redraws only for cacheable responses other than default notification creation. A null
        // response fails the safe call and is ignored.
        if ((response !is CreateDefaultNotificationResponse) && response?.shouldCacheResponse() == true) {
            updateView()
        }
    }

    override fun onPollingStarted(bundle: Bundle?) {
        super.onPollingStarted(bundle)
        updateView()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Forgetting the stored response makes the next shouldRefreshCard return true for any
        // cached list, so the new view gets filled.
        lastGetButterflyMXReadersListResponse = null
    }

    override fun onConnectClicked() {
        analyticsLogger.logLinkBMXAccount()
        // Marks a request in progress before switching views, so updateView keeps the connecting
        // layout until readers arrive or doRefreshCalled clears the flag.
        setProcessingRequest(true)
        view?.navigateToBMXLogin()
        view?.showConnectingLayout()
    }

    override fun onCardClicked(deviceId: Int, deviceName: CharSequence, deviceState: Int) {
        // Without write permission a tap does nothing. With it, the overlay opens only if the
        // provider yields at least one button for this state.
        if (!hasSufficientPermissions(writePermissionsChecker)) {
            return
        }

        buttonsProvider.setDeviceStatus(deviceState)
        val buttons = buttonsProvider.buttons
        if (buttons.isNotEmpty()) {
            view?.showCardOverlay(deviceId, deviceName, deviceState, buttons)
        }
    }

    override fun onOverlayButtonClick(deviceId: Int, deviceName: CharSequence, deviceState: Int, buttonId: Int) {
        // Any other button id is only logged, and nothing is sent.
        when (buttonId) {
            // Buzz-open button
            123 -> handleBuzzOpenPressed(deviceId, deviceName, deviceState)
            else -> BaseLogger.w("Unknown button id: $buttonId")
        }
    }

    override fun onWebViewResult(wvace: WebViewAppCodeEnum?) {
        // The helper requests a default notification only when the web view was closed.
        intercomNotificationCreationAPI.handleWebViewResult(wvace, client)
    }

    override fun shouldRefreshCard(): Boolean {
        // Returns false when nothing is cached. Otherwise it stores the cached response and
        // returns true on the first call, or else whether the new response differs by equality
        // from the previous one. For example, cached A then A gives true, then false, and a later
        // B gives true.
        val response = mAlarmApplication.getCachedResponse(GetButterflyMXReadersListResponse::class.java)
                ?: return false
        return lastGetButterflyMXReadersListResponse?.let {
            lastGetButterflyMXReadersListResponse = response
            it != response
        } ?: run {
            lastGetButterflyMXReadersListResponse = response
            true
        }
    }

    private fun updateView() {
        val intercomList = lastGetButterflyMXReadersListResponse?.readerItems

        // Picks the layout in priority order. A non-empty reader list wins, then an idle presenter
        // shows not connected, and only an in-flight request shows connecting. Write permission
        // decides how the rows are built.
        when {
            !intercomList.isNullOrEmpty() -> view?.showConnectedLayout(presentableListCreatorProvider
                    .createPresentableListCreator(mAlarmApplication, hasSufficientPermissions(IntercomWritePermissionsChecker()))
                    .createPresentableList(intercomList))
            !isProcessingRequest -> view?.showNotConnectedLayout()
            else -> view?.showConnectingLayout()
        }
    }

    private fun handleBuzzOpenPressed(deviceId: Int, deviceName: CharSequence, deviceState: Int) {
        // Only the device state 2 supports buzz-open
        if (deviceState == 2) {
            // Logs the press, then sends the request for this reader with the same "Dashboard"
            // label the logger uses. After that it speaks and shows the sending state. The view
            // calls are skipped when no view is attached.
            analyticsLogger.logBuzzOpenPressed()
            client?.doBuzzOpenReaderRequest(deviceId, "Dashboard")
            view?.speakBuzzOpenCommand(deviceName)
            view?.showSendingCommand()
        } else {
            BaseLogger.w("Unsupported device state: $deviceState")
        }
    }
}
