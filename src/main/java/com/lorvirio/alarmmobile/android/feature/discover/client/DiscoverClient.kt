/*
 * Declares the two Discover requests: the dashboard fetch and a paged fetch that continues after a
 * given article.
 */
package com.lorvirio.alarmmobile.android.feature.discover.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface DiscoverClient : AlarmClient {
    fun doGetDiscoverDashboardRequest()
    fun doGetMoreDiscoverContentRequest(lastArticleId: String, count: Int)
}
