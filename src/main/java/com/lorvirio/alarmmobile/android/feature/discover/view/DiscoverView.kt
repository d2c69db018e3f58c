/*
 * Defines what the presenter can ask of the Discover screen: toggle the loading spinner, show the
 * full group list, and replace one section's articles with a flag saying whether more remain. It
 * can also show an empty state and open article or upsell web views.
 */
package com.lorvirio.alarmmobile.android.feature.discover.view

import com.lorvirio.alarmmobile.android.feature.discover.presenter.DiscoverPresenter
import com.lorvirio.alarmmobile.android.feature.discover.webservices.models.DiscoverArticleGroupItem
import com.lorvirio.alarmmobile.android.feature.discover.webservices.models.DiscoverArticleItem
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface DiscoverView : AlarmView<DiscoverPresenter> {

  fun showLoadingSpinner(show: Boolean)
  fun showDiscoverDashboard(discoverGroupList: List<DiscoverArticleGroupItem>)
  fun showMoreDiscoverContent(discoverArticleList: List<DiscoverArticleItem>, sectionId: Int, hasMoreContent: Boolean)
  fun showNoArticlesText()

  fun navigateToUpsellWebView(specificId: String)
  fun navigateToArticleWebView(articleId: Int)

}
