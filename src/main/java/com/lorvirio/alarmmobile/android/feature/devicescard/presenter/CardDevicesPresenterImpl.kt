/*
 * Presenter that turns the cached dashboard card settings response into sorted tiles for the
 * devices card view. The layout first calls shouldRefreshCard with the cached response, which
 * stores it only when it differs from the last one seen. doRefreshCalled then rebuilds tileList
 * from that stored response and pushes it to the view. Clearing lastResponse on view creation and
 * destruction makes the next cached response count as new, so a recreated view is always filled
 * again.
 */
package com.lorvirio.alarmmobile.android.feature.devicescard.presenter

import com.lorvirio.alarmmobile.android.feature.dashboard.util.DashboardCardCache
import com.lorvirio.alarmmobile.android.feature.dashboard.util.DashboardCardCacheImpl
import com.lorvirio.alarmmobile.android.feature.devicescard.ui.view.CardDevicesView
import com.lorvirio.alarmmobile.android.feature.devicescard.ui.view.CardTile
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.DashboardFragmentUtils
import com.lorvirio.alarmmobile.android.webservice.response.DashboardCardListItem
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardCardSettingsResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class CardDevicesPresenterImpl constructor(
    application : AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val dashboardCardCache : DashboardCardCache = DashboardCardCacheImpl
) :
    AlarmPresenterImpl<CardDevicesView, AlarmNoClient>(application, msaManager, requestProcessor),
    CardDevicesPresenter {

    /**
     * The last response that was accepted as changed; it is the only source updateUI rebuilds
     * tiles from.
     */
    private var lastResponse: GetDashboardCardSettingsResponse? = null
    private var tileList = ArrayList<CardTile>()

    override fun createClient(): AlarmNoClient = AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onViewCreated() {
        super.onViewCreated()

        lastResponse = null
    }

    /**
     * Compares with equals, not identity: a null argument gives false and leaves the stored
     * response alone, an equal response gives false, and any other response replaces the stored
     * one and gives true.
     */
    override fun shouldRefreshCard(lastResponse: GetDashboardCardSettingsResponse?) =
        lastResponse?.let {
            if (lastResponse != this.lastResponse) {
                this.lastResponse = lastResponse
                true
            } else {
                false
            }
        } ?: false

    override fun doRefreshCalled() {
        super.doRefreshCalled()
        updateUI()
    }

    /**
     * If lastResponse is null, the previous tileList is kept and only re-sorted and shown again.
     */
    private fun updateUI() {
        lastResponse?.apply {
            tileList.clear()
            tileList.addAll(getTiles(dashboardCardSettingsList))
        }

        // Sorting relies on CardTile's own ordering; the index given in getTiles records the
        // position in the eligible list before this sort.
        tileList.sort()

        view?.apply {
            showTiles(tileList)
        }
    }

    /**
     * Each eligible pair becomes one tile: the first element supplies icon and title, the second
     * is passed through, and the index is its position, e.g. three eligible cards get indexes 0, 1
     * and 2.
     */
    fun getTiles(cards: List<DashboardCardListItem>): List<CardTile> {
        return DashboardFragmentUtils.eligibleDashboardCardPairsToTile(cards, mAlarmApplication, mMsaManager, dashboardCardCache).mapIndexed { index, pair ->
            CardTile(pair.first.cardTileIcon, pair.first.cardTitleResource, pair.second, index)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        lastResponse = null
    }
}
