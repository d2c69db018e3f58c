/*
 * Adds to the shared presenter contract the two Discover actions a view triggers: opening a
 * clicked article and loading more of a section.
 */
package com.lorvirio.alarmmobile.android.feature.discover.presenter

import com.lorvirio.alarmmobile.android.feature.discover.client.DiscoverClient
import com.lorvirio.alarmmobile.android.feature.discover.view.DiscoverView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface DiscoverPresenter :
    AlarmPresenter<DiscoverView, DiscoverClient> {

    fun discoverArticleClicked(articleId: String, contentType: String)
    fun loadMoreContent(lastArticleId: String, count: Int)
}
