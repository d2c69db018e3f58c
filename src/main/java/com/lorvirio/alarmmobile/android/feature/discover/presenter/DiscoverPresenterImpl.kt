/*
 * Loads the Discover dashboard, keeps its non-empty article groups and feeds them to the attached
 * view. onViewCreated chooses between a network request, redrawing groups already held, or
 * building groups from the application's cached dashboard response. onUpdate sends each response
 * type to its own handler: the dashboard handler replaces the held groups, and the more-content
 * handler appends articles to one held group.
 */
package com.lorvirio.alarmmobile.android.feature.discover.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.discover.client.DiscoverClient
import com.lorvirio.alarmmobile.android.feature.discover.client.DiscoverClientImpl
import com.lorvirio.alarmmobile.android.feature.discover.view.DiscoverView
import com.lorvirio.alarmmobile.android.feature.discover.webservices.models.DiscoverArticleGroupItem
import com.lorvirio.alarmmobile.android.feature.discover.webservices.response.GetDiscoverDashboardResponse
import com.lorvirio.alarmmobile.android.feature.discover.webservices.response.GetMoreDiscoverContentResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class DiscoverPresenterImpl (
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor()
) : AlarmPresenterImpl<DiscoverView, DiscoverClient>(application, msaManager, requestProcessor), DiscoverPresenter {
    /**
     * Holds only groups with at least one article; outlives view recreation, is replaced by the
     * dashboard handler and has its groups extended by the more-content handler.
     */
    private val discoverGroups = arrayListOf<DiscoverArticleGroupItem>()

    override fun createClient(): DiscoverClient {
        // Passes this presenter to the client as its listener.
        return DiscoverClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        val discoverDashboardResponse =
            mAlarmApplication.getCachedResponse(GetDiscoverDashboardResponse::class.java)
        // With no cached dashboard there is nothing to show yet, so the spinner stays up until
        // handleDiscoverDashboardResponse hides it.
        if (discoverDashboardResponse == null) {
            view?.showLoadingSpinner(true)
            client?.doGetDiscoverDashboardRequest()
        } else {
            // Groups already built are shown again rather than rebuilt from the cached response.
            if (discoverGroups.isNotEmpty()) {
                view?.let {
                    it.showLoadingSpinner(false)
                    it.showDiscoverDashboard(discoverGroups)
                }
            } else {
                handleDiscoverDashboardResponse(discoverDashboardResponse)
            }
        }
    }

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        // Responses of any other type match neither branch and are ignored.
        when (response) {
            is GetDiscoverDashboardResponse -> handleDiscoverDashboardResponse(response)
            is GetMoreDiscoverContentResponse -> handleGetMoreDiscoverContentResponse(response)
        }
    }

    private fun handleDiscoverDashboardResponse(response: GetDiscoverDashboardResponse?) {
        // With no view attached the response is dropped: the held groups stay as they were.
        view?.let {
            it.showLoadingSpinner(false)
            val articleGroupList = response?.articleGroupList
            // A null list, an empty list, or groups that all lack articles shows the empty text
            // and leaves any earlier groups in place.
            if (articleGroupList != null && hasArticlesToShow(articleGroupList)) {
                // Replaces any earlier groups; groups with empty article lists are dropped.
                discoverGroups.clear()
                // For groups A with two articles and B with none, only A is kept and shown.
                discoverGroups.addAll(
                    articleGroupList.filter { discoverArticle ->
                        discoverArticle.articleList.isNotEmpty()
                    }
                )
                it.showDiscoverDashboard(discoverGroups)
            } else {
                it.showNoArticlesText()
            }
        }
    }

    private fun handleGetMoreDiscoverContentResponse(response: GetMoreDiscoverContentResponse?) {
        // A null response, a missing group, or a null or empty article list ends the call with no
        // view update.
        if (response == null || response.articleGroupItem?.articleList.isNullOrEmpty()) {
            return
        }

        response.articleGroupItem?.let {
            // Matched by sectionId; a section not already held is ignored.
            val articleGroupToUpdate = discoverGroups.find { articleGroup ->
                articleGroup.sectionId == it.sectionId
            } ?: return

            // The list is copied into a mutable one and reassigned, so the group ends up with a
            // new list object.
            articleGroupToUpdate.articleList = articleGroupToUpdate.articleList.toMutableList().apply {
                this.addAll(it.articleList)
            }

            // The view gets the whole merged list, not just the new page: a section holding 5
            // articles plus 3 new ones is sent as 8, with the response's hasMoreContent flag.
            view?.showMoreDiscoverContent(
                articleGroupToUpdate.articleList,
                it.sectionId,
                it.hasMoreContent
            )
        }
    }

    private fun hasArticlesToShow(list: List<DiscoverArticleGroupItem>): Boolean {
        return list.any { it.articleList.isNotEmpty() }
    }

    override fun discoverArticleClicked(articleId: String, contentType: String) {
        // Only an Upsell whose id contains a hyphen opens the upsell view with the raw id; an
        // Upsell without one goes to the article path.
        if (contentType == "Upsell" && articleId.contains('-')) {
            view?.navigateToUpsellWebView(articleId)
        } else {
            // Here the id must parse as a decimal Int, since toInt throws NumberFormatException
            // otherwise.
            view?.navigateToArticleWebView(articleId.toInt())
        }
    }

    override fun loadMoreContent(lastArticleId: String, count: Int) {
        client?.doGetMoreDiscoverContentRequest(lastArticleId, count)
    }
}
