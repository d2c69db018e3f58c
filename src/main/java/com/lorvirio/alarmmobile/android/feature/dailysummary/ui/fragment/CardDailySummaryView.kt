/*
 * Declares the calls a CardDailySummaryPresenter makes on the daily summary card's view through
 * the AlarmView contract. They switch the visibility and clickability of the player, scrubber,
 * buttons, header and previous-day card, show or hide progress and share-in-progress states,
 * request write permission, and open share links or a get-more dialog. The DSManager is handed in
 * through initializeDSManager. Visibility changes on the player, scrubber and share/download
 * layout take an Int rather than a Boolean.
 */
package com.lorvirio.alarmmobile.android.feature.dailysummary.ui.fragment

import com.lorvirio.alarmmobile.android.feature.dailysummary.presenter.CardDailySummaryPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.dailysummary.DSManager

interface CardDailySummaryView : AlarmView<CardDailySummaryPresenter> {

    fun updateDownloadShareButtonsVisibility(isVisible: Boolean)
    fun updateGetMoreLinkVisible(isVisible: Boolean)
    fun checkDSPlayerDimensionRatio()
    /**
     * The view calls initListener once it has initialized the manager.
     */
    fun initializeDSManager(dsManager: DSManager, initialEventToLoadDataSource: String?, initListener: (() -> Unit))
    fun setDSPlayerClickable(enabled: Boolean)
    fun updateDSPlayerVisibility(visibility: Int)
    fun hideErrorMessage()
    fun showProgressBar()
    fun hideProgressBar()
    fun hideShareInProgress()
    fun showShareInProgress()
    fun setDSButtonsClickable(enabled: Boolean)
    fun updateDSScrubberVisibility(visibility: Int)
    fun updateKeepScreen(keepScreen: Boolean)
    fun updateDSShareDownloadLayoutVisibility(visibility: Int)
    fun setupErrorViewState()
    fun requestWritePermissionForShare()
    fun requestWritePermissionForDownload()
    fun setMainHeaderClickable(enabled: Boolean)
    fun animateContent(shouldAnimateToOpen: Boolean)
    fun showHeaderArrow()
    fun updateActivityLevel(activityLevel: Int)
    fun hideActivityLevel()
    fun showActivityLevel()
    fun hidePreviousDayCard()
    fun showPreviousDayCard()
    fun setPreviousDayClickable(enabled: Boolean)
    fun showPreviousDayProgress()
    fun hidePreviousDayProgress()
    /**
     * The url and the header text travel together, so callers must supply both as non-null
     * strings.
     */
    fun startShareUrlActivity(url: String, header: String)
    fun showGetMoreDialog(message: String)
}
