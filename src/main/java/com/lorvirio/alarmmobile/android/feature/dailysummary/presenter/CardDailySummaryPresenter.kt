/*
 * Declares the contract for the daily summary dashboard card's presenter. It covers view-holder
 * and animation lifecycle callbacks, refresh, user clicks on the card, and the two
 * write-permission callbacks. The presenter also receives playlist and error events through the
 * DSPlayListListener and DSErrorListener interfaces.
 */
package com.lorvirio.alarmmobile.android.feature.dailysummary.presenter

import com.lorvirio.alarmmobile.android.feature.dailysummary.client.DailySummaryClient
import com.lorvirio.alarmmobile.android.feature.dailysummary.ui.fragment.CardDailySummaryView
import com.lorvirio.alarmmobile.android.feature.dailysummary.ui.fragment.DailySummaryDialogShower
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.dailysummary.listeners.DSErrorListener
import com.lorvirio.alarmmobile.dailysummary.listeners.DSPlayListListener

interface CardDailySummaryPresenter : AlarmPresenter<CardDailySummaryView, DailySummaryClient>,
    DSPlayListListener, DSErrorListener {
    /**
     * Called by BaseDailySummaryCardDelegate when write permission for request code 1001 is
     * granted. The argument is the delegate itself, which exposes showDownloadDialog and
     * showShareDialog.
     */
    fun writePermissionGrantedForDownload(dailySummaryDialogShower: DailySummaryDialogShower)

    /**
     * The share counterpart of writePermissionGrantedForDownload, called for request code 1002.
     */
    fun writePermissionGrantedForShare(dailySummaryDialogShower: DailySummaryDialogShower)

    fun onViewHolderAttachedToWindow()

    fun onViewHolderDetachedFromWindow()

    fun onContentViewInflated()

    fun startRefreshCard()

    fun openAnimationEnded()

    fun closeAnimationEnded()

    fun expandClicked()

    fun collapseClicked()

    fun replayButtonClicked()

    fun downloadClicked()

    fun shareClicked()

    fun getMoreClicked()

    fun goToPreviousDayClicked()
}
