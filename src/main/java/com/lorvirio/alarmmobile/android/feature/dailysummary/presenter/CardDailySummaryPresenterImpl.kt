/*
 * Runs an expandable card that plays a daily summary playlist, driven as a state machine over
 * CardStateEnum. Input comes from four sources: view clicks, lifecycle and window callbacks, web
 * responses arriving through onUpdate, and playback callbacks from a DSManager. A typical pass
 * runs from expand to doGetDailySummaryRequest, then onUpdate and showDailySummary, which hands
 * the playlist JSON to the DSManager, then onPlayListProcessed, and finally processedAction, which
 * starts playback only if the card finished expanding. All handlers share cardState, daysBack,
 * cardExpanded, dsManager with dsManagerInitialized, and aggregatedCapableOfDownload.
 * initializeAction or initializeActionInActivity must run first, because they create the DSManager
 * that later responses feed.
 */
package com.lorvirio.alarmmobile.android.feature.dailysummary.presenter

import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.ActivityDailySummaryCardLayout
import com.lorvirio.alarmmobile.android.feature.dailysummary.client.DailySummaryClient
import com.lorvirio.alarmmobile.android.feature.dailysummary.client.DailySummaryClientImpl
import com.lorvirio.alarmmobile.android.feature.dailysummary.client.DailySummaryRequestBuilderImpl
import com.lorvirio.alarmmobile.android.feature.dailysummary.common.AnalyticsLogger
import com.lorvirio.alarmmobile.android.feature.dailysummary.common.DailySummaryUtils
import com.lorvirio.alarmmobile.android.feature.dailysummary.factory.DSFactory
import com.lorvirio.alarmmobile.android.feature.dailysummary.ui.dialog.CardDailySummaryViewProperties
import com.lorvirio.alarmmobile.android.feature.dailysummary.ui.fragment.CardDailySummaryView
import com.lorvirio.alarmmobile.android.feature.dailysummary.ui.fragment.DailySummaryDialogShower
import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.response.DailySummaryActivityLevelEnum
import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.response.GetDailySummaryResponse
import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.response.GetShareableLinkForDailySummaryResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.ViewProperties
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.dailysummary.DSManager
import com.lorvirio.alarmmobile.dailysummary.listeners.DSErrorListener
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class CardDailySummaryPresenterImpl @JvmOverloads constructor(
    application: AlarmApplication,
    iMultiSystemAccessManager: IMultiSystemAccessManager = (MultiSystemAccessManager()),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val dsManagerFactory: DSFactory,
    private val analyticsLogger: AnalyticsLogger,
    private val dailySummaryUtils: DailySummaryUtils = object : DailySummaryUtils() {}
) :
    AlarmPresenterImpl<CardDailySummaryView, DailySummaryClient>(application, iMultiSystemAccessManager, requestProcessor),
    CardDailySummaryPresenter {
    // Card states. INITIAL lasts until an initialize action runs. IDLE is collapsed with no
    // request made. LOADING waits for the first playlist, and LOADING_PREVIOUS_DAY waits for an
    // older day while the card is expanded. READY has a processed playlist but is not playing, and
    // PLAYING is expanded with playback started. REFRESHING lasts from a refresh request until
    // doRefreshCalled returns the card to IDLE.
    enum class CardStateEnum {
        CARD_STATE_INITIAL,
        CARD_STATE_IDLE,
        CARD_STATE_LOADING,
        CARD_STATE_PLAYING,
        CARD_STATE_ERROR,
        CARD_STATE_READY,
        CARD_STATE_LOADING_PREVIOUS_DAY,
        CARD_STATE_REFRESHING
    }

    // Returns null when the base class holds no view properties or holds properties of another
    // type.
    protected fun getCardViewProperties(): CardDailySummaryViewProperties? {
        return viewProperties as? CardDailySummaryViewProperties
    }
    //What day are we currently on, starting with today 0
    //We only care about this within the card itself,
    //if the card leaves view, we don't care about what day is set.
    private var daysBack: Int = 0
    // Passed unchanged to every daily summary request; it comes from the view properties and
    // defaults to true.
    private var appendToday: Boolean = true
    // Changed only through updateState, so every transition is logged.
    private var cardState: CardStateEnum = CardStateEnum.CARD_STATE_INITIAL
    // A fresh instance comes from the factory on each initialize action. onDestroyView releases it
    // but keeps the reference.
    private var dsManager: DSManager? = null
    // Stays false until the view's initializeDSManager callback fires. Until then, a successful
    // response goes to view initialization instead of setPlayList or prependPlaylist.
    private var dsManagerInitialized: Boolean = false
    // Set only when the open or close animation ends, not when it starts. processedAction uses it
    // to decide between starting playback and parking in READY.
    private var cardExpanded: Boolean = false
    // Holds the state seen when a refresh was requested with no view attached. onStart replays it
    // against the view and then clears it.
    private var refreshCardState: CardStateEnum? = null
    // Records whether the player was actually playing when onStop or a window detach paused it, so
    // resumeAnimation restarts only what was running.
    private var shouldResume: Boolean = false
    //Was the card appended with the response, Some responses are partials
    //and it is on the client to append the last capability that returned
    private var aggregatedCapableOfDownload: Boolean = false

    // Reads daysBack and appendToday from the new properties, falling back to 0 and true. The
    // download aggregation is reset after attaching, so a newly attached view starts with share
    // and download hidden until a response says otherwise.
    override fun attachView(view: CardDailySummaryView, viewProperties: ViewProperties?) {
        val cardViewProperties = viewProperties as? CardDailySummaryViewProperties
        daysBack = cardViewProperties?.daysBack ?: 0
        appendToday = cardViewProperties?.appendToday ?: true
        super.attachView(view, viewProperties)
        aggregatedCapableOfDownload = false
    }

    // When hosted in the activity layout, the card loads straight away. Otherwise it only shows
    // the activity level from the cached dashboard response and waits for onContentViewInflated.
    override fun onViewCreated() {
        super.onViewCreated()
        if (isInActivity()) {
            // Re-read from the stored properties, because attachView may have run with different
            // properties than those held now.
            daysBack = getCardViewProperties()?.daysBack ?: 0
            initializeActionInActivity()
        } else {
            updateActivityLevel(mAlarmApplication.getCachedResponse(GetDashboardResponse::class.java))
        }
    }

    // Resets the card to a collapsed IDLE layout with a new DSManager.
    override fun onContentViewInflated() {
        initializeAction()
    }

    override fun onStart() {
        super.onStart()
        // Applies a refresh that arrived while no view was attached, now that the view is back.
        refreshCardState?.let {
            refreshCardActionView(it)
        }
        refreshCardState = null

        resumeAnimation()
    }

    override fun onViewHolderAttachedToWindow() {
        resumeAnimation()
    }

    // Acts only in PLAYING. Clearing shouldResume after resuming keeps onStart and
    // onViewHolderAttachedToWindow, which can both fire, from resuming twice.
    private fun resumeAnimation() {
        if (cardState == CardStateEnum.CARD_STATE_PLAYING) {
            getView()?.updateKeepScreen(true)
            if (shouldResume) {
                dsManager?.resume()
                shouldResume = false
            }
        }
    }

    // Completes a refresh started by refreshCardAction by moving REFRESHING back to IDLE.
    override fun doRefreshCalled() {
        super.doRefreshCalled()
        cardRefreshedAction()
    }

    override fun onStop() {
        super.onStop()

        pauseAnimation()
    }

    override fun onViewHolderDetachedFromWindow() {
        pauseAnimation()
    }

    // Captures the playing flag before pausing so that resume can tell whether to restart. The
    // keep-screen flag is cleared in every state.
    private fun pauseAnimation() {
        if (cardState == CardStateEnum.CARD_STATE_PLAYING) {
            shouldResume = (dsManager?.isPlaying() ?: false)
            dsManager?.pause()
        }
        getView()?.updateKeepScreen(false)
    }

    // Releases the player when the view goes. Only a later initialize action, which asks the
    // factory again, gives the card a usable manager.
    override fun onDestroyView() {
        super.onDestroyView()
        getView()?.updateKeepScreen(false)
        dsManager?.release()
    }

    // Dispatches on response type. Dashboard responses are ignored in the activity host, and any
    // other response type is ignored entirely.
    override fun <T : BaseResponse?> onUpdate(response: T, state: Bundle?) {
        if (response is GetDashboardResponse) {
            if (!isInActivity()) {
                updateActivityLevel(response)
            }
        } else if (response is GetDailySummaryResponse) {
            showDailySummary(response)
        } else if (response is GetShareableLinkForDailySummaryResponse) {
            handleShareableLinkForDailySummaryResponse(response)
        }
    }

    // The presenter itself is handed to the client. The request builder captures the customer id
    // selected at creation time, while each request call passes the current selected id
    // separately.
    override fun createClient(): DailySummaryClient {
        return DailySummaryClientImpl(
            mAlarmApplication,
            mRequestProcessor,
            this,
            DailySummaryRequestBuilderImpl(mAlarmApplication.selectedCustomerId)
        )
    }

    // Animation-end callbacks are where cardExpanded changes. Clicks only start the animations.
    override fun openAnimationEnded() {
        expandFinishedAction()
    }

    override fun closeAnimationEnded() {
        collapseFinishedAction()
    }

    override fun collapseClicked() {
        collapseAction()
    }

    override fun expandClicked() {
        expandAction()
    }

    override fun goToPreviousDayClicked() {
        goToPreviousDayAction()
    }

    override fun replayButtonClicked() {
        replayAction()
    }

    // The dialog text comes from the cached daily summary response, or an empty string if none is
    // cached.
    override fun getMoreClicked() {
        analyticsLogger.logAction("Highlights_Make_Better")
        getView()?.showGetMoreDialog(mAlarmApplication.getCachedResponse(GetDailySummaryResponse::class.java)?.getGetMoreDetails() ?: "")
    }

    // Download waits for write permission. The view calls writePermissionGrantedForDownload once
    // it is granted.
    override fun downloadClicked() {
        getView()?.requestWritePermissionForDownload()
    }

    override fun writePermissionGrantedForDownload(dailySummaryDialogShower: DailySummaryDialogShower) {
        analyticsLogger.logAction("Highlights_Download")
        // Passes daysBack so the dialog targets the day currently shown, for example 2 after
        // pressing previous day twice.
        dailySummaryDialogShower.showDownloadDialog(daysBack)
    }

    override fun writePermissionGrantedForShare(dailySummaryDialogShower: DailySummaryDialogShower) {
        analyticsLogger.logAction("Highlights_Share")
        dailySummaryDialogShower.showShareDialog(daysBack)
    }

    // With link sharing, a shareable link is requested for the current day and the progress
    // indicator is shown; the reply lands in handleShareableLinkForDailySummaryResponse. Otherwise
    // the file share path asks for write permission first.
    override fun shareClicked() {
        if (dailySummaryUtils.shouldShareVideoAsLink()) {
            analyticsLogger.logAction("Highlights_Share")
            getClient()?.doGetShareableLinkForDailySummaryRequest(mAlarmApplication.selectedCustomerId, daysBack)
            getView()?.showShareInProgress()
        } else {
            getView()?.requestWritePermissionForShare()
        }
    }

    override fun startRefreshCard() {
        refreshCardAction()
    }

    // Only logs and releases the keep-screen flag. The state stays PLAYING.
    override fun onPausePressed() {
        analyticsLogger.logAction("Highlights_Pause_Pressed")
        getView()?.updateKeepScreen(false)
    }

    override fun onEventSelected() {
        eventSelectedAction()
    }

    override fun onEventStarted(index: Int) {

    }

    override fun onEventEnded(index: Int) {

    }

    override fun onScrollStarted() {
        analyticsLogger.logAction("Highlights_Timeline_Scrolled")
    }

    override fun onPlayPressed() {
        analyticsLogger.logAction("Highlights_Play_Pressed")
        getView()?.updateKeepScreen(true)
    }

    override fun onPlayListStarted() {
        getView()?.updateKeepScreen(true)
    }

    override fun onPlayListEnded() {
        playlistEndedAction()
    }

    override fun onPlayListProcessed() {
        // Playback starts only if the card is fully expanded. A playlist that finishes processing
        // while collapsed is parked in READY.
        processedAction(cardExpanded)
    }

    //Any error during playlist processing or playback triggers this action
    override fun onError(errorCode: DSErrorListener.ErrorCode?, sceneIndex: Int) {
        BaseLogger.i("Error during playlist processing or playback, Error Code: $errorCode")
        errorAction()
    }

    //Called in mobile to update card with latest DSActivityLevel
    private fun updateActivityLevel(response: GetDashboardResponse?) {
        val activityLevel = response?.getDSActivityLevel()
        getView()?.let {
            if (activityLevel == null) {
                it.hideActivityLevel()
            } else {
                it.showActivityLevel()
                when (activityLevel) {
                    DailySummaryActivityLevelEnum.ACTIVITY_LOW -> {
                        it.updateActivityLevel(R.drawable.activity_bars_low)
                    }
                    DailySummaryActivityLevelEnum.ACTIVITY_MEDIUM -> {
                        it.updateActivityLevel(R.drawable.activity_bars_med)
                    }
                    DailySummaryActivityLevelEnum.ACTIVITY_HIGH -> {
                        it.updateActivityLevel(R.drawable.activity_bars_high)
                    }
                    else -> { }
                }
            }
        }
    }

    // Merges the response into the download flag, then feeds the playlist to the player, or goes
    // to errorAction. Share and download visibility is refreshed in both cases.
    private fun showDailySummary(response: GetDailySummaryResponse) {
        //aggregate the capableOfDownload value
        daysBack?.let {
            // A response counts toward the download flag only while daysBack is within its
            // maximum, and the flag is an OR, so once true it stays true until reset. Example:
            // with a maximum of 7, day 0 reporting false and day 1 reporting true leaves the flag
            // true. At daysBack 8 the response is not counted at all.
            if (it <= response.getCapableOfDownloadMaxDays()) {
                aggregatedCapableOfDownload = (aggregatedCapableOfDownload || response.getCapableOfDownload())
            }
        }

        // A success flag alone is not enough; an empty or null playlist is also treated as an
        // error.
        if (response.isSuccess && !response.getPlaylistJson().isNullOrEmpty()) {
            val playlistJson = response.getPlaylistJson()
            if (dsManagerInitialized) {
                // An older day is put in front of the current playlist. Any other state replaces
                // the playlist.
                if (cardState == CardStateEnum.CARD_STATE_LOADING_PREVIOUS_DAY) {
                    dsManager?.prependPlaylist(playlistJson)
                } else {
                    dsManager?.setPlayList(playlistJson)
                }
            } else {
                // The first playlist initializes the manager through the view, and the flag flips
                // only in the view's callback. If no manager exists, the playlist is dropped.
                dsManager?.let { dsManager ->
                    getView()?.initializeDSManager(dsManager, playlistJson) {
                        dsManagerInitialized = true
                    }
                }
            }
        } else {
            errorAction()
        }

        getView()?.updateGetMoreLinkVisible(response.getGetMoreVisible())
        getView()?.updateDownloadShareButtonsVisibility(aggregatedCapableOfDownload)
    }

    // A link that arrives after playback has stopped is ignored. Null URL or header values are
    // passed on as empty strings.
    private fun handleShareableLinkForDailySummaryResponse(response: GetShareableLinkForDailySummaryResponse) {
        if (cardState == CardStateEnum.CARD_STATE_PLAYING) {
            getView()?.hideShareInProgress()
            getView()?.startShareUrlActivity(response.getAccessUrl() ?: "", response.getDealerBrandingHeader() ?: "")
        }
    }

    // The single place where cardState changes, logging each transition.
    private fun updateState(_newState: CardStateEnum) {
        BaseLogger.d("Moving from state: $cardState to $_newState")
        cardState = _newState
    }

    // Gets a new manager and clears the initialized flag, so the next playlist goes through view
    // initialization again. It then lays out a collapsed card with the header clickable and
    // previous day disabled.
    private fun initializeAction() {
        BaseLogger.d("initializeAction")
        dsManager = dsManagerFactory.getDsManager()
        dsManagerInitialized = false
        getView()?.apply {
            setMainHeaderClickable(true)
            setPreviousDayClickable(false)
            hidePreviousDayProgress()
            updateDSPlayerVisibility(View.GONE)
            checkDSPlayerDimensionRatio()
            updateDSScrubberVisibility(View.GONE)
            updateDSShareDownloadLayoutVisibility(View.GONE)
            hideErrorMessage()
            showHeaderArrow()
            hidePreviousDayCard()
            hideProgressBar()
        }
        updateState(CardStateEnum.CARD_STATE_IDLE)
    }

    // The activity host skips IDLE: it goes straight to LOADING, opens the content, logs the
    // expand and requests the current day.
    private fun initializeActionInActivity() {
        BaseLogger.d("initializeActionInActivity")
        dsManager = dsManagerFactory.getDsManager()
        dsManagerInitialized = false
        updateState(CardStateEnum.CARD_STATE_LOADING)
        getView()?.apply {
            setPreviousDayClickable(false)
            hidePreviousDayProgress()
            hideErrorMessage()
            hidePreviousDayCard()
            updateDSShareDownloadLayoutVisibility(View.GONE)
            updateDSPlayerVisibility(View.INVISIBLE)
            updateDSScrubberVisibility(View.INVISIBLE)
            showProgressBar()
            animateContent(shouldAnimateToOpen = true)
        }
        analyticsLogger.logAction("Highlights_Expand_Card")
        getClient()?.doGetDailySummaryRequest(mAlarmApplication.selectedCustomerId, daysBack ?: 0, isDarkMode, appendToday)
    }

    // Moves to ERROR from every state except INITIAL and ERROR. IDLE, READY and REFRESHING also
    // open the content so the error view can be seen. PLAYING stops the player first. The
    // keep-screen flag is cleared before any state check.
    private fun errorAction() {
        getView()?.updateKeepScreen(false)
        BaseLogger.d("errorAction")
        when (cardState) {
            CardStateEnum.CARD_STATE_INITIAL -> {
                BaseLogger.d("Can't handle error in state: $cardState")
            }
            CardStateEnum.CARD_STATE_IDLE -> {
                updateState(CardStateEnum.CARD_STATE_ERROR)
                getView()?.setupErrorViewState()
                getView()?.animateContent(shouldAnimateToOpen = true)
            }
            CardStateEnum.CARD_STATE_LOADING -> {
                updateState(CardStateEnum.CARD_STATE_ERROR)
                getView()?.setupErrorViewState()
            }
            CardStateEnum.CARD_STATE_LOADING_PREVIOUS_DAY -> {
                updateState(CardStateEnum.CARD_STATE_ERROR)
                getView()?.setupErrorViewState()
            }
            CardStateEnum.CARD_STATE_PLAYING -> {
                updateState(CardStateEnum.CARD_STATE_ERROR)
                dsManager?.stop()
                getView()?.setupErrorViewState()
            }
            CardStateEnum.CARD_STATE_READY -> {
                updateState(CardStateEnum.CARD_STATE_ERROR)
                getView()?.setupErrorViewState()
                getView()?.animateContent(shouldAnimateToOpen = true)
            }
            CardStateEnum.CARD_STATE_REFRESHING -> {
                updateState(CardStateEnum.CARD_STATE_ERROR)
                getView()?.setupErrorViewState()
                getView()?.animateContent(shouldAnimateToOpen = true)
            }
            CardStateEnum.CARD_STATE_ERROR -> {
                BaseLogger.d("Can't handle error in state: $cardState")
            }
        }
    }

    // Only finishes a refresh. It re-enables the header and previous day controls and hides the
    // player parts before returning to IDLE.
    private fun cardRefreshedAction() {
        BaseLogger.d("cardRefreshedAction")
        when (cardState) {
            CardStateEnum.CARD_STATE_REFRESHING -> {
                getView()?.apply {
                    setMainHeaderClickable(true)
                    setPreviousDayClickable(true)
                    hidePreviousDayProgress()
                    updateDSScrubberVisibility(View.GONE)
                    updateDSPlayerVisibility(View.GONE)
                    updateDSShareDownloadLayoutVisibility(View.GONE)
                    hideErrorMessage()
                }
                updateState(CardStateEnum.CARD_STATE_IDLE)
            }
            else -> BaseLogger.d("Can't handle cardRefreshed in state: $cardState")
        }
    }

    private fun expandFinishedAction() {
        BaseLogger.d("expandFinishedAction")
        // Set before the state check, so a playlist still loading will start playing when
        // processedAction runs.
        cardExpanded = true
        when (cardState) {
            CardStateEnum.CARD_STATE_INITIAL -> BaseLogger.d("Can't finishExpand in state: $cardState")
            CardStateEnum.CARD_STATE_IDLE -> BaseLogger.d("Can't finishExpand in state: $cardState")
            CardStateEnum.CARD_STATE_REFRESHING -> BaseLogger.d("Can't finishExpand in state: $cardState")
            CardStateEnum.CARD_STATE_PLAYING -> BaseLogger.d("Can't finishExpand in state: $cardState")

            // A playlist processed while collapsed starts from the first scene once the card is
            // open.
            CardStateEnum.CARD_STATE_READY -> {
                updateState(CardStateEnum.CARD_STATE_PLAYING)
                getView()?.apply {
                    setMainHeaderClickable(true)
                    setPreviousDayClickable(true)
                }
                dsManager?.play(0)
            }
            // The header was disabled when expanding began; re-enabling it lets the user collapse
            // while waiting.
            CardStateEnum.CARD_STATE_LOADING -> {
                getView()?.setMainHeaderClickable(true)
            }
            CardStateEnum.CARD_STATE_LOADING_PREVIOUS_DAY -> {
                getView()?.setMainHeaderClickable(true)
            }
            CardStateEnum.CARD_STATE_ERROR -> {
                getView()?.setupErrorViewState()
            }
        }
    }

    // Clearing cardExpanded first makes a playlist that finishes processing after collapse land in
    // READY instead of playing.
    private fun collapseFinishedAction() {
        BaseLogger.d("collapsedAction")
        cardExpanded = false
        when (cardState) {
            CardStateEnum.CARD_STATE_INITIAL -> {
                BaseLogger.d("Can't be collapsed in state: $cardState")
            }
            CardStateEnum.CARD_STATE_IDLE -> {
                getView()?.apply {
                    analyticsLogger.logAction("Highlights_Card_Collapsed")
                    setMainHeaderClickable(true)
                    setPreviousDayClickable(true)
                    hideProgressBar()
                    hidePreviousDayCard()
                    hideErrorMessage()
                    showActivityLevel()
                    updateDSShareDownloadLayoutVisibility(View.GONE)
                    updateDSPlayerVisibility(View.GONE)
                    updateDSScrubberVisibility(View.GONE)
                }
            }
            CardStateEnum.CARD_STATE_REFRESHING -> {
                getView()?.apply {
                    analyticsLogger.logAction("Highlights_Card_Collapsed")
                    setMainHeaderClickable(true)
                    setPreviousDayClickable(true)
                    hideProgressBar()
                    hidePreviousDayCard()
                    hideErrorMessage()
                    showActivityLevel()
                    updateDSShareDownloadLayoutVisibility(View.GONE)
                    updateDSPlayerVisibility(View.GONE)
                    updateDSScrubberVisibility(View.GONE)
                }
            }
            // Reached only if collapse finished while still PLAYING. It stops playback and parks
            // in READY, and unlike the other branches it leaves player and scrubber visibility
            // unchanged.
            CardStateEnum.CARD_STATE_PLAYING -> {
                updateState(CardStateEnum.CARD_STATE_READY)
                dsManager?.stop()
                getView()?.apply {
                    analyticsLogger.logAction("Highlights_Card_Collapsed")
                    setMainHeaderClickable(true)
                    setPreviousDayClickable(true)
                    hideProgressBar()
                    hidePreviousDayCard()
                    hideErrorMessage()
                    showActivityLevel()
                    updateDSShareDownloadLayoutVisibility(View.GONE)
                }
            }
            CardStateEnum.CARD_STATE_READY -> {
                getView()?.apply {
                    analyticsLogger.logAction("Highlights_Card_Collapsed")
                    setMainHeaderClickable(true)
                    setPreviousDayClickable(true)
                    hideProgressBar()
                    hidePreviousDayCard()
                    hideErrorMessage()
                    showActivityLevel()
                    updateDSShareDownloadLayoutVisibility(View.GONE)
                    updateDSPlayerVisibility(View.GONE)
                    updateDSScrubberVisibility(View.GONE)
                }
            }
            CardStateEnum.CARD_STATE_LOADING -> {
                getView()?.apply {
                    analyticsLogger.logAction("Highlights_Card_Collapsed")
                    setMainHeaderClickable(true)
                    setPreviousDayClickable(true)
                    hideProgressBar()
                    hidePreviousDayCard()
                    hideErrorMessage()
                    showActivityLevel()
                    updateDSShareDownloadLayoutVisibility(View.GONE)
                    updateDSPlayerVisibility(View.GONE)
                    updateDSScrubberVisibility(View.GONE)
                }
            }
            CardStateEnum.CARD_STATE_LOADING_PREVIOUS_DAY -> {
                getView()?.apply {
                    analyticsLogger.logAction("Highlights_Card_Collapsed")
                    setMainHeaderClickable(true)
                    setPreviousDayClickable(true)
                    hideProgressBar()
                    hidePreviousDayCard()
                    hideErrorMessage()
                    showActivityLevel()
                    updateDSShareDownloadLayoutVisibility(View.GONE)
                    updateDSPlayerVisibility(View.GONE)
                    updateDSScrubberVisibility(View.GONE)
                }
            }
            CardStateEnum.CARD_STATE_ERROR -> {
                BaseLogger.d("Can't be collapsed in state: $cardState")
            }
        }
    }

    // Only starts the close animation, plus a state change for PLAYING; the layout cleanup happens
    // in collapseFinishedAction. In the loading states, the request keeps running and its result
    // will park in READY.
    private fun collapseAction() {
        BaseLogger.d("collapseAction")
        when (cardState) {
            CardStateEnum.CARD_STATE_INITIAL -> {
                BaseLogger.d("Can't collapse in state: $cardState")
            }
            CardStateEnum.CARD_STATE_IDLE -> {
                BaseLogger.d("Can't collapse in state: $cardState")
            }
            CardStateEnum.CARD_STATE_LOADING -> {
                getView()?.animateContent(shouldAnimateToOpen = false)
            }
            CardStateEnum.CARD_STATE_LOADING_PREVIOUS_DAY -> {
                getView()?.animateContent(shouldAnimateToOpen = false)
            }
            CardStateEnum.CARD_STATE_READY -> {
                BaseLogger.d("Can't collapse in state: $cardState")
            }
            // Moves to READY at once and disables the header until the close animation ends. This
            // stops playback, hides share progress and drops the keep-screen flag.
            CardStateEnum.CARD_STATE_PLAYING -> {
                updateState(CardStateEnum.CARD_STATE_READY)
                getView()?.apply {
                    hideShareInProgress()
                    setMainHeaderClickable(false)
                    animateContent(shouldAnimateToOpen = false)
                    dsManager?.stop()
                    updateKeepScreen(false)
                }
            }
            CardStateEnum.CARD_STATE_ERROR -> {
                BaseLogger.d("Can't collapse in state: $cardState")
            }
            CardStateEnum.CARD_STATE_REFRESHING -> {
                BaseLogger.d("Can't collapse in state: $cardState")
            }
        }
    }

    // IDLE is the only branch here that sends a request. LOADING and LOADING_PREVIOUS_DAY only
    // reopen the card while their request is in flight. READY reopens an already processed
    // playlist, and playback starts in expandFinishedAction.
    private fun expandAction() {
        BaseLogger.d("expandAction")
        when (cardState) {
            CardStateEnum.CARD_STATE_INITIAL -> {
                BaseLogger.d("Can't expand in state: $cardState")
            }
            CardStateEnum.CARD_STATE_IDLE -> {
                updateState(CardStateEnum.CARD_STATE_LOADING)
                getView()?.apply {
                    setMainHeaderClickable(false)
                    updateDSPlayerVisibility(View.INVISIBLE)
                    updateDSScrubberVisibility(View.INVISIBLE)
                    showProgressBar()
                    animateContent(shouldAnimateToOpen = true)
                }
                analyticsLogger.logAction("Highlights_Expand_Card")
                getClient()?.doGetDailySummaryRequest(mAlarmApplication.selectedCustomerId, daysBack, isDarkMode, appendToday)
            }
            CardStateEnum.CARD_STATE_LOADING -> {
                getView()?.apply {
                    setMainHeaderClickable(false)
                    updateDSPlayerVisibility(View.INVISIBLE)
                    updateDSScrubberVisibility(View.INVISIBLE)
                    showProgressBar()
                    animateContent(shouldAnimateToOpen = true)
                }
                analyticsLogger.logAction("Highlights_Expand_Card")
            }
            CardStateEnum.CARD_STATE_LOADING_PREVIOUS_DAY -> {
                getView()?.apply {
                    setMainHeaderClickable(false)
                    updateDSPlayerVisibility(View.VISIBLE)
                    updateDSScrubberVisibility(View.INVISIBLE)
                    animateContent(shouldAnimateToOpen = true)
                    showPreviousDayCard()
                }
                analyticsLogger.logAction("Highlights_Expand_Card")
            }
            CardStateEnum.CARD_STATE_READY -> {

                getView()?.apply {
                    setMainHeaderClickable(false)
                    updateDSPlayerVisibility(View.VISIBLE)
                    updateDSScrubberVisibility(View.VISIBLE)
                    animateContent(shouldAnimateToOpen = true)
                    hideErrorMessage()
                    // The previous-day card is not shown in the activity host.
                    if (getCardViewProperties()?.isInActivity != true) {
                        showPreviousDayCard()
                    }
                }
                analyticsLogger.logAction("Highlights_Expand_Card")
            }
            CardStateEnum.CARD_STATE_PLAYING -> {
                BaseLogger.d("Can't expand in state: $cardState")
            }
            CardStateEnum.CARD_STATE_ERROR -> {
                BaseLogger.d("Can't expand in state: $cardState")
            }
            CardStateEnum.CARD_STATE_REFRESHING -> {
                BaseLogger.d("Can't expand in state: $cardState")
            }
        }
    }

    // Works only while PLAYING; IDLE ignores it without logging. The player is stopped and the
    // older day is requested, and the response is later prepended in showDailySummary.
    private fun goToPreviousDayAction() {
        BaseLogger.d("goToPreviousDayAction")
        when (cardState) {
            CardStateEnum.CARD_STATE_IDLE -> {
                //SILENT IGNORE
            }
            CardStateEnum.CARD_STATE_LOADING -> {
                BaseLogger.d("Can't goToPreviousDay in state: $cardState")
            }
            CardStateEnum.CARD_STATE_LOADING_PREVIOUS_DAY -> {
                BaseLogger.d("Can't goToPreviousDay in state: $cardState")
            }
            CardStateEnum.CARD_STATE_READY -> {
                BaseLogger.d("Can't goToPreviousDay in state: $cardState")
            }
            CardStateEnum.CARD_STATE_PLAYING -> {
                analyticsLogger.logAction("Highlights_Previous_Day_Pressed")
                updateState(CardStateEnum.CARD_STATE_LOADING_PREVIOUS_DAY)
                // Increments before the request, so daysBack 0 becomes 1 and yesterday is
                // requested. The same value later drives the download limit check and the share
                // and download dialogs.
                daysBack++
                getView()?.apply {
                    // Controls stay disabled until processedAction re-enables them for the
                    // previous-day load.
                    setPreviousDayClickable(false)
                    setDSPlayerClickable(false)
                    showPreviousDayProgress()
                    updateDSScrubberVisibility(View.INVISIBLE)
                    setDSButtonsClickable(false)
                }
                dsManager?.stop()
                getClient()?.doGetDailySummaryRequest(mAlarmApplication.selectedCustomerId, daysBack ?: 0, isDarkMode, appendToday)
            }
            CardStateEnum.CARD_STATE_ERROR -> {
                BaseLogger.d("Can't goToPreviousDay in state: $cardState")
            }
            CardStateEnum.CARD_STATE_INITIAL -> {
                BaseLogger.d("Can't goToPreviousDay in state: $cardState")
            }
            CardStateEnum.CARD_STATE_REFRESHING -> {
                BaseLogger.d("Can't goToPreviousDay in state: $cardState")
            }
        }
    }

    // Handles only LOADING and LOADING_PREVIOUS_DAY; shouldStart is cardExpanded. Any other state
    // only logs.
    private fun processedAction(shouldStart: Boolean) {
        BaseLogger.d("processedAction")
        when (cardState) {
            CardStateEnum.CARD_STATE_LOADING -> {
                getView()?.apply {
                    updateDSShareDownloadLayoutVisibility(View.GONE)
                    updateDSPlayerVisibility(View.VISIBLE)
                    updateDSScrubberVisibility(View.VISIBLE)
                    hideProgressBar()
                    hideErrorMessage()
                    if (getCardViewProperties()?.isInActivity != true) {
                        showPreviousDayCard()
                    }
                    if (shouldStart) {
                        setPreviousDayClickable(true)
                        updateState(CardStateEnum.CARD_STATE_PLAYING)
                        dsManager?.play(0)
                    } else {
                        updateState(CardStateEnum.CARD_STATE_READY)
                    }
                }
            }
            // Re-enables the previous day and player controls turned off by goToPreviousDayAction.
            // When not starting, the scrubber keeps the invisible state set there.
            CardStateEnum.CARD_STATE_LOADING_PREVIOUS_DAY -> {
                getView()?.apply {
                    updateDSShareDownloadLayoutVisibility(View.GONE)
                    updateDSPlayerVisibility(View.VISIBLE)
                    setPreviousDayClickable(true)
                    setDSPlayerClickable(true)
                    hidePreviousDayProgress()
                    if (shouldStart) {
                        updateState(CardStateEnum.CARD_STATE_PLAYING)
                        dsManager?.play(0)
                        updateDSScrubberVisibility(View.VISIBLE)
                    } else {
                        updateState(CardStateEnum.CARD_STATE_READY)
                    }
                }
            }
            CardStateEnum.CARD_STATE_ERROR -> {
                BaseLogger.d("Can't be processed in state: $cardState")
            }
            CardStateEnum.CARD_STATE_INITIAL -> {
                BaseLogger.d("Can't be processed in state: $cardState")
            }
            CardStateEnum.CARD_STATE_IDLE -> {
                BaseLogger.d("Can't be processed in state: $cardState")
            }
            CardStateEnum.CARD_STATE_PLAYING -> {
                BaseLogger.d("Can't be processed in state: $cardState")
            }
            CardStateEnum.CARD_STATE_READY -> {
                BaseLogger.d("Can't be processed in state: $cardState")
            }
            CardStateEnum.CARD_STATE_REFRESHING -> {
                BaseLogger.d("Can't be processed in state: $cardState")
            }
        }
    }

    // Stops playback first. It then applies the view changes for the pre-refresh state, either now
    // or deferred to onStart, before switching to REFRESHING. That order matters, because
    // refreshCardActionView must see the old state.
    private fun refreshCardAction() {
        BaseLogger.d("refreshCardAction")
        if (cardState == CardStateEnum.CARD_STATE_PLAYING) dsManager?.stop()
        if (getView() == null) {
            refreshCardState = cardState
        } else {
            refreshCardActionView(cardState)
        }
        when (cardState) {
            CardStateEnum.CARD_STATE_INITIAL -> {
                BaseLogger.d("Can't handle refreshCard in state: $cardState")
            }
            CardStateEnum.CARD_STATE_IDLE -> {
                updateState(CardStateEnum.CARD_STATE_REFRESHING)
            }
            CardStateEnum.CARD_STATE_LOADING -> {
                updateState(CardStateEnum.CARD_STATE_REFRESHING)
            }
            CardStateEnum.CARD_STATE_LOADING_PREVIOUS_DAY -> {
                updateState(CardStateEnum.CARD_STATE_REFRESHING)
            }
            CardStateEnum.CARD_STATE_READY -> {
                updateState(CardStateEnum.CARD_STATE_REFRESHING)
            }
            CardStateEnum.CARD_STATE_PLAYING -> {
                updateState(CardStateEnum.CARD_STATE_REFRESHING)
            }
            CardStateEnum.CARD_STATE_ERROR -> {
                updateState(CardStateEnum.CARD_STATE_REFRESHING)
            }
            CardStateEnum.CARD_STATE_REFRESHING -> {
                BaseLogger.d("Can't handle refreshCard in state: $cardState")
            }
        }
        // Both resets happen in every state, including INITIAL and REFRESHING where the state
        // itself is unchanged.
        daysBack = 0
        aggregatedCapableOfDownload = false
    }

    // Takes the state as a parameter, so onStart can replay a state captured earlier. Each handled
    // state disables the header and previous day controls, and the states with open content also
    // close it.
    private fun refreshCardActionView(cse: CardStateEnum) {
        when (cse) {
            CardStateEnum.CARD_STATE_INITIAL -> {
                BaseLogger.d("Can't handle refreshCardView in state: $cse")
            }
            CardStateEnum.CARD_STATE_IDLE -> {
                getView()?.apply {
                    setMainHeaderClickable(false)
                    setPreviousDayClickable(false)
                }
            }
            CardStateEnum.CARD_STATE_LOADING -> {
                getView()?.apply {
                    animateContent(shouldAnimateToOpen = false)
                    setMainHeaderClickable(false)
                    setPreviousDayClickable(false)
                }
            }
            CardStateEnum.CARD_STATE_LOADING_PREVIOUS_DAY -> {
                getView()?.apply {
                    animateContent(shouldAnimateToOpen = false)
                    setMainHeaderClickable(false)
                    setPreviousDayClickable(false)
                }
            }
            CardStateEnum.CARD_STATE_READY -> {
                getView()?.apply {
                    setMainHeaderClickable(false)
                    setPreviousDayClickable(false)
                }
            }
            CardStateEnum.CARD_STATE_PLAYING -> {
                getView()?.apply {
                    hideShareInProgress()
                    updateKeepScreen(false)
                    animateContent(shouldAnimateToOpen = false)
                    setMainHeaderClickable(false)
                    setPreviousDayClickable(false)
                }
            }
            CardStateEnum.CARD_STATE_ERROR -> {
                getView()?.apply {
                    animateContent(shouldAnimateToOpen = false)
                    setMainHeaderClickable(false)
                    setPreviousDayClickable(false)
                }
            }
            CardStateEnum.CARD_STATE_REFRESHING -> {
                BaseLogger.d("Can't handle refreshCardView in state: $cse")
            }
        }
    }

    // Sets the keep-screen flag in any state. Only PLAYING swaps the share and download panel for
    // the player.
    private fun eventSelectedAction() {
        analyticsLogger.logAction("Highlights_Event_Selected")
        getView()?.apply {
            updateKeepScreen(true)
            when (cardState) {
                CardStateEnum.CARD_STATE_PLAYING -> {
                    updateDSShareDownloadLayoutVisibility(View.INVISIBLE)
                    updateDSPlayerVisibility(View.VISIBLE)
                }
                else -> BaseLogger.d("Can't eventSelectedAction in state: $cardState")
            }
        }
    }

    // Clears the keep-screen flag in any state. In PLAYING it shows the share and download panel
    // in place of the player and re-enables the buttons that goToPreviousDayAction turned off.
    private fun playlistEndedAction() {
        analyticsLogger.logAction("Highlights_Timeline_Completed")
        getView()?.apply {
            updateKeepScreen(false)
            when (cardState) {
                CardStateEnum.CARD_STATE_PLAYING -> {
                    updateDSShareDownloadLayoutVisibility(View.VISIBLE)
                    setDSButtonsClickable(true)
                    updateDSPlayerVisibility(View.INVISIBLE)
                }
                else -> BaseLogger.d("Can't playlistEndedAction in state: $cardState")
            }
        }
    }

    // Restarts from the first scene only while PLAYING, bringing the player back over the share
    // and download panel.
    private fun replayAction() {
        BaseLogger.d("playlistEndedAction")
        analyticsLogger.logAction("Highlights_Replay_Pressed")
        when (cardState) {
            CardStateEnum.CARD_STATE_PLAYING -> {
                dsManager?.play(0)
                getView()?.updateDSShareDownloadLayoutVisibility(View.INVISIBLE)
                getView()?.updateDSPlayerVisibility(View.VISIBLE)
            }
            else -> BaseLogger.d("Can't replayAction in state: $cardState")
        }
    }

    // Decided by the attached view's type; with no view attached this returns false.
    private fun isInActivity(): Boolean {
        return (getView() is ActivityDailySummaryCardLayout)
    }

    companion object {

    }
}
