/*
 * Shows the Discover dashboard as a vertical list of article groups and passes user actions to the
 * presenter, which calls back through the DiscoverView methods below. Article clicks and load-more
 * requests from the nested group adapters reach the presenter through the two lambdas given to the
 * dashboard adapter. A full load replaces the whole group list. A paged load patches the one group
 * found by its section id, either in its visible holder or by rebinding it. The progress bar and
 * the no-articles text are toggled separately from the list.
 */
package com.lorvirio.alarmmobile.android.feature.discover.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.databinding.DiscoverFragmentBinding
import com.lorvirio.alarmmobile.android.feature.discover.client.DiscoverClient
import com.lorvirio.alarmmobile.android.feature.discover.presenter.DiscoverPresenter
import com.lorvirio.alarmmobile.android.feature.discover.presenter.DiscoverPresenterImpl
import com.lorvirio.alarmmobile.android.feature.discover.view.adapter.DiscoverDashboardAdapter
import com.lorvirio.alarmmobile.android.feature.discover.view.adapter.viewholder.DiscoverArticleGroupViewHolder
import com.lorvirio.alarmmobile.android.feature.discover.webservices.models.DiscoverArticleGroupItem
import com.lorvirio.alarmmobile.android.feature.discover.webservices.models.DiscoverArticleItem
import com.lorvirio.alarmmobile.android.feature.discover.webservices.models.DiscoverLoadingItem
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.WebViewBasicFragment
import com.lorvirio.alarmmobile.android.util.viewBinding

class DiscoverFragment : AlarmMvpFragment<DiscoverClient, DiscoverView, DiscoverPresenter>(R.layout.discover_fragment), DiscoverView {
  private val discoverFragmentBinding: DiscoverFragmentBinding by viewBinding(DiscoverFragmentBinding::bind)
  /**
   * Both lambdas read presenter only when a callback fires, so the adapter can be built during
   * field initialisation without reading the presenter at that moment.
   */
  private val discoverItemsAdapter = DiscoverDashboardAdapter(
      { articleId, contentType -> presenter.discoverArticleClicked(articleId, contentType) },
      { articleId, sectionId -> presenter.loadMoreContent(articleId, sectionId) }
  )

  override fun createPresenter(): DiscoverPresenter = DiscoverPresenterImpl(alarmApplication)
  override fun getTitleResource(): Int = R.string.nav_discover
  override fun hasTitle(): Boolean = true
  override fun showBackArrow(): Boolean = false

  override fun showLoadingSpinner(show: Boolean) {
    discoverFragmentBinding.discoverProgressBar.visibility = if (show) {
      View.VISIBLE
    } else {
      View.GONE
    }
  }

  override fun showDiscoverDashboard(discoverGroupList: List<DiscoverArticleGroupItem>) {
    with(discoverFragmentBinding.discoverGroupRecyclerView) {
      // The layout manager and adapter are set again on every call, and submitList then diffs the
      // new groups against the current ones.
      layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
      adapter = discoverItemsAdapter
    }
    discoverItemsAdapter.submitList(discoverGroupList)

    discoverFragmentBinding.discoverGroupRecyclerView.visibility = View.VISIBLE
    discoverFragmentBinding.discoverNoArticleText.visibility = View.GONE
  }

  override fun showMoreDiscoverContent(discoverArticleList: List<DiscoverArticleItem>, sectionId: Int, hasMoreContent: Boolean) {
    val discoverGroupList = discoverItemsAdapter.currentList
    // A section id that matches no current group ends the call with nothing changed.
    val groupItem = discoverGroupList.find { it.sectionId == sectionId } ?: return

    val groupIndex = discoverGroupList.indexOf(groupItem)
    // The group item is changed in place, so the adapter's list is the same list of the same
    // objects and no diff would report it; the holder update or notifyItemChanged below must push
    // the change.
    groupItem.articleList = discoverArticleList
    groupItem.hasMoreContent = hasMoreContent

    // Holders are recycled across groups, so the articles go to the child adapter of the holder
    // now showing this group; a group with no holder on screen is bound again from the item.
    val groupHolder = discoverFragmentBinding.discoverGroupRecyclerView
        .findViewHolderForAdapterPosition(groupIndex) as? DiscoverArticleGroupViewHolder
    if (groupHolder == null) {
      discoverItemsAdapter.notifyItemChanged(groupIndex)
      return
    }
    // The list is widened to Any because the child adapter shows article items and a loading item
    // together.
    groupHolder.articleAdapter
        .submitList(
            discoverArticleList.toMutableList<Any>().apply {
              // The trailing loading item carries the last article's id and the section id, the
              // pair the load-more callback takes. When hasMoreContent is true the list must not
              // be empty, because last() throws on an empty list.
              if (hasMoreContent) {
                add(DiscoverLoadingItem(shouldShow = true, lastArticleId = discoverArticleList.last().articleId, sectionId = sectionId))
              }
            }
        )
  }

  override fun showNoArticlesText() {
    discoverFragmentBinding.discoverGroupRecyclerView.visibility = View.GONE

    discoverFragmentBinding.discoverNoArticleText.apply {
      setText(R.string.no_discover_articles)
      visibility = View.VISIBLE
    }
  }

  override fun navigateToArticleWebView(articleId: Int) {
    // The Int id is passed on as a string, and the Discover title is reused for the web view
    // screen.
    startNewFragment(EmberWebViewFragment.newInstance(
        webViewId = WebViewItemEnum.DISCOVER_ARTICLE,
        articleId = articleId.toString(),
        fragmentTitleRes = R.string.nav_discover
    ), true)
  }

  override fun navigateToUpsellWebView(specificId: String) {
    startNewFragment(WebViewBasicFragment.newInstance(
        webViewId = WebViewItemEnum.UPSELL_OFFER_DETAIL,
        specificId = specificId,
        titleResourceId = R.string.nav_discover
    ), true)
  }
}
