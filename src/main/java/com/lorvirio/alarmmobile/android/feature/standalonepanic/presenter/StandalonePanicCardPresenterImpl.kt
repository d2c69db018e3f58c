/*
 * Keeps the last dashboard standalone panic response so the card redraws only when the cached
 * response changes. shouldRefreshCard compares the application cache with the stored response and
 * saves the cache, and doRefreshCalled then shows that response's panic items. onUpdate can also
 * replace the stored response and show its items at once. onViewCreated clears the stored
 * response, so the first check on a new view always asks for a refresh.
 */
package com.lorvirio.alarmmobile.android.feature.standalonepanic.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.standalonepanic.ui.view.StandalonePanicCardView
import com.lorvirio.alarmmobile.android.feature.standalonepanic.webservices.GetDashboardStandalonePanicResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.response.PanicItem
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class StandalonePanicCardPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager()
): AlarmPresenterImpl<StandalonePanicCardView, AlarmNoClient>(application, msaManager),
    StandalonePanicCardPresenter {

    /**
     * Shared by the refresh check, the redraw and onUpdate; it is null until a non-null cache or a
     * non-empty update is seen.
     */
    private var lastResponse: GetDashboardStandalonePanicResponse? = null

    override fun createClient(): AlarmNoClientImpl {
        return AlarmNoClientImpl(mAlarmApplication, RequestProcessor(), this)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Without this reset, a recreated view whose cache is unchanged would report no change and
        // stay blank.
        lastResponse = null
    }

    /**
     * Returns true if the cached response differs from the last one seen. False otherwise.
     * @return True if this card was changed by a server response. False otherwise.
     */
    override fun shouldRefreshCard(): Boolean {
        val cachedResponse = mAlarmApplication.getCachedResponse(GetDashboardStandalonePanicResponse::class.java)
        return if (cachedResponse != null) {
            // Compares with Kotlin's !=, which calls equals, so the result depends on how the
            // response type defines equality. Each non-null cache value is stored, including when
            // equal, and a null cache returns false and keeps the old value.
            when {
                lastResponse == null -> {
                    lastResponse = cachedResponse
                    true
                }
                lastResponse != cachedResponse -> {
                    lastResponse = cachedResponse
                    true
                }
                else -> {
                    lastResponse = cachedResponse
                    false
                }
            }
        } else {
            false
        }
    }

    override fun doRefreshCalled() {
        super.doRefreshCalled()

        // Shows nothing until shouldRefreshCard or onUpdate has stored a response.
        if (lastResponse != null) {
            val lastPanicItems = lastResponse?.panicItems
            if (lastPanicItems != null) {
                view?.showPanicItems(lastPanicItems)
            }
        }
    }

    override fun <T : BaseResponse?> onUpdate(model: T, extras: Bundle?) {
        super.onUpdate(model, extras)
        if (model is GetDashboardStandalonePanicResponse) {
            // An update with no panic items neither replaces the stored response nor changes the
            // view, so the items shown last stay on screen. A later shouldRefreshCard compares the
            // cache against any model stored here.
            if (model.panicItems.isNotEmpty()) {
                lastResponse = model
                view?.showPanicItems(model.panicItems)
            }
        }
    }

    override fun onPanicProgressBarAnimFinished(lastTouchedPanicItem: PanicItem) {
        // The view starts the countdown for the item that was held until the animation finished.
        view?.startCountdownFragment(lastTouchedPanicItem)
    }
}
