/*
 * Drives the analytics dashboard card. When the view is created it reads the cached card data and
 * the cached dashboard info. From the overlay type it either shows card pages, shows placeholder
 * pages under a create-rules or contact-administrator overlay, or shows an error overlay. If no
 * card data is cached, it asks the client for fresh data, and the answer comes back through
 * onUpdate, which either renders it or schedules a delayed refetch when the bundle flags a full
 * refresh. baaCardInfo is the shared state: handleOverlayType and updateCard overwrite it,
 * onOverlayButtonClicked branches on it, and shouldRefreshCard compares it with the cached
 * dashboard info.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.presenter

import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.BaaInjector
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaCardGroup
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaCardInfo
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaOverlayType
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.client.CardBaaClient
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.client.CardBaaClientImpl
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.CardBusinessActivityAnalyticsView
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.response.BaaDashboardCardDataResponse
import com.lorvirio.alarmmobile.android.permission.VideoRulesAndBAAPermissionChecker
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.Debouncer
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * When selectedGroupId is set, only the card group with that id is shown, as long as the response
 * contains it.
 */
class CardBusinessActivityAnalyticsPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val baaInjector: BaaInjector = BaaInjector(context = application.context),
    private val selectedGroupId: Int? = null
) :
    AlarmPresenterImpl<CardBusinessActivityAnalyticsView, CardBaaClient>(
        application,
        msaManager,
        requestProcessor
    ),
    CardBusinessActivityAnalyticsPresenter {

    /**
     * Holds the pages mapped from the last real card response; overlay placeholder pages are not
     * stored here.
     */
    private var presentables: List<BaaCardGroupPresentable> = emptyList()
    /**
     * Overlay state the card currently reflects; it stays null until the view is created or when
     * no dashboard info is cached.
     */
    private var baaCardInfo: BaaCardInfo? = null

    /**
     * Full-refresh responses are routed here instead of fetching at once; onDebounced then calls
     * getFreshData, with FETCH_DELAY as the delay.
     */
    private val debouncer = Debouncer(
        application,
        object : Debouncer.DebouncerListener<Unit> {
            override fun onDebounced(value: Unit) {
                getFreshData()
            }

            override fun onDebounceValueScheduled(scheduledValue: Unit) {
            }
        },
        FETCH_DELAY
    )

    override fun createClient(): CardBaaClient {
        return CardBaaClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    /**
     * The permission check decides between opening the create-rules flow and showing a
     * no-permission message.
     */
    private fun createRules() {
        if (hasSufficientPermissions(VideoRulesAndBAAPermissionChecker())) {
            view?.navigateToCreateRules()
        } else {
            view?.showNoCreateRulesPermission()
        }
    }

    /**
     * The cached card data may be null if it was never fetched; in the NO_OVERLAY case that leads
     * to a network fetch.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        val response = mAlarmApplication.getCachedResponse(BaaDashboardCardDataResponse::class.java)
        handleOverlayType(response)
    }

    /**
     * Groups the mapper cannot convert are dropped, and a null list becomes an empty one.
     */
    private fun getCardsList(cardsList: List<BaaCardGroup>?) =
        cardsList?.mapNotNull { baaInjector.cardGroupMapper(it) } ?: emptyList()

    /**
     * Builds placeholder pages from repository models, shown behind an overlay when there is no
     * real data to display.
     */
    private fun getCardsListForOverlay(): List<BaaCardGroupPresentable> {
        return baaInjector.repository.getModelsForOverlay().mapNotNull { model ->
            baaInjector.cardGroupMapper(model)
        }
    }

    /**
     * For example, with card ids 3, 7 and 9 and selectedGroupId 7, only the card with id 7 is
     * returned. With selectedGroupId 5 all three cards are returned. A null or empty list is
     * returned unchanged.
     */
    private fun getCardsFromResponse(response: BaaDashboardCardDataResponse?): List<BaaCardGroup>? {
        val cards = response?.cardsList
        if (cards.isNullOrEmpty() || selectedGroupId == null) return cards
        return cards.firstOrNull { it.id == selectedGroupId }?.let { listOf(it) } ?: cards
    }

    /**
     * The overlay state is taken from the cached dashboard response, not from the card response.
     * baaCardInfo is replaced even when that cached response is null.
     */
    private fun handleOverlayType(response: BaaDashboardCardDataResponse?) {
        val baseResponse = mAlarmApplication.getCachedResponse(GetDashboardResponse::class.java)
        baaCardInfo = baseResponse?.baaCardInfo
        when (baaCardInfo?.overlay) {
            BaaOverlayType.NO_OVERLAY -> {
                // Nothing is cached, so the loading indicator stays visible until onUpdate
                // delivers the fetched data.
                if (response == null) {
                    view?.setLoadingVisibility(View.VISIBLE)
                    getFreshData()
                } else {
                    view?.setLoadingVisibility(View.GONE)
                    updateCard(response)
                }
            }
            BaaOverlayType.OVERLAY_NO_RULES -> {
                view?.setLoadingVisibility(View.GONE)
                view?.showPagerView(getCardsListForOverlay())
                view?.showCreateRulesOverlay()
            }
            BaaOverlayType.OVERLAY_NO_PERMISSION -> {
                view?.setLoadingVisibility(View.GONE)
                view?.showPagerView(getCardsListForOverlay())
                view?.showContactAdministratorOverlay()
            }
            // With no cached dashboard info a warning is logged, the loading indicator is hidden
            // and the error overlay is shown.
            null -> {
                BaseLogger.w("Unexpected null BaaOverlayType")
                view?.setLoadingVisibility(View.GONE)
                view?.showSomethingWentWrongOverlay()
            }
        }
    }

    /**
     * The result arrives later through onUpdate; if client is null, no request is sent.
     */
    private fun getFreshData() {
        client?.doGetDashboardCardData(mAlarmApplication.selectedCustomerId)
    }

    /**
     * The overlay comes from the response's overlayType, while the timestamp is carried over from
     * the previous baaCardInfo. A null response gives a null overlay and so the error overlay.
     */
    fun updateCard(response: BaaDashboardCardDataResponse?) {
        val info = BaaCardInfo(
            overlay = response?.let { BaaOverlayType.fromInt(it.overlayType) },
            timestamp = baaCardInfo?.timestamp
        ).also {
            // This is stored before branching, so later calls to onOverlayButtonClicked and
            // shouldRefreshCard see the response's overlay rather than the dashboard's.
            baaCardInfo = it
        }

        when (info.overlay) {
            BaaOverlayType.NO_OVERLAY -> {
                val cardsList = getCardsFromResponse(response)
                // A filtered list that is null or empty is treated as a failure and shows the
                // error overlay.
                if (!cardsList.isNullOrEmpty()) {
                    presentables = getCardsList(cardsList)
                    view?.showPagerView(presentables)
                } else {
                    view?.showSomethingWentWrongOverlay()
                }
            }
            BaaOverlayType.OVERLAY_NO_RULES -> {
                view?.showPagerView(getCardsListForOverlay())
                view?.showCreateRulesOverlay()
            }
            BaaOverlayType.OVERLAY_NO_PERMISSION -> {
                view?.showPagerView(getCardsListForOverlay())
                view?.showContactAdministratorOverlay()
            }
            null -> view?.showSomethingWentWrongOverlay()
        }
    }

    /**
     * Passing null forces the NO_OVERLAY branch to refetch instead of reusing cached card data.
     */
    override fun doRefreshCalled() {
        view?.hidePagerViewAndOverlay()
        view?.setLoadingVisibility(View.VISIBLE)
        handleOverlayType(null)
    }

    /**
     * Compares with equals, so after updateCard a mismatch between the card response's overlay and
     * the dashboard's overlay also counts as needing a refresh.
     */
    override fun shouldRefreshCard(): Boolean {
        val baseResponse = mAlarmApplication.getCachedResponse(GetDashboardResponse::class.java)
        return baseResponse?.baaCardInfo != baaCardInfo
    }

    /**
     * NO_RULES opens the create-rules flow, NO_OVERLAY or null reloads the card, and
     * OVERLAY_NO_PERMISSION does nothing.
     */
    override fun onOverlayButtonClicked() {
        when (baaCardInfo?.overlay) {
            BaaOverlayType.OVERLAY_NO_RULES -> createRules()
            BaaOverlayType.NO_OVERLAY,
            null -> doRefreshCalled()
            else -> {
            }
        }
    }

    /**
     * Only card data responses are handled here; other response types reach only the superclass.
     */
    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        super.onUpdate(response, bundle)

        when (response) {
            is BaaDashboardCardDataResponse -> {
                // A flagged full refresh skips rendering and leaves the loading state unchanged
                // until the delayed fetch answers.
                if (bundle?.getBoolean(FULL_REFRESH_NEEDED) == true) {
                    debouncer.debounce(Unit)
                } else {
                    view?.setLoadingVisibility(View.GONE)
                    updateCard(response)
                }
            }
        }
    }

    override fun <T : BaseRequest<*>?> onNoConnection(request: T) {
        super.onNoConnection(request)
        view?.setLoadingVisibility(View.GONE)
        view?.showSomethingWentWrongOverlay()
    }

    companion object {
        /**
         * This is the delay handed to the debouncer before a full-refresh fetch.
         */
        private const val FETCH_DELAY = 1000L
        /**
         * This is the bundle key read in onUpdate to tell a full-refresh response from one that
         * can be rendered directly.
         */
        private const val FULL_REFRESH_NEEDED = "full_refresh_needed"
    }
}
