/*
 * Base for card delegates backed by an MVP presenter; it supplies an empty relevantRequests set
 * and resolves the presenter through PresenterCache.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.delegate

import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.android.util.MvpPresenterFactory
import com.lorvirio.alarmmobile.android.util.PresenterCache
import com.lorvirio.alarmmobile.api.AlarmApplication

abstract class MvpDashboardCardDelegate<out P : AlarmPresenter<*, *>>(
    private val alarmApplication: AlarmApplication,
    private val presenterFactory: MvpPresenterFactory<P>
) : DashboardCardDelegate {

    override val relevantRequests: Set<String> = emptySet()

    /**
     * The cache is asked on every read under the factory's presenterKey, with the factory's
     * createPresenter as the way to build one.
     */
    val presenter: P
        get() = PresenterCache.getAndCache(presenterFactory.presenterKey) { presenterFactory.createPresenter(alarmApplication) }
}
