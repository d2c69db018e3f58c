package com.lorvirio.alarmmobile.android.feature.dailysummary.ui.fragment

/**
 * Opens the daily summary's download and share dialogs for the day the given number of days back
 * from today.
 */
interface DailySummaryDialogShower {
    fun showDownloadDialog(dailySummaryVideoUrl: Int)

    fun showShareDialog(dailySummaryVideoUrl: Int)
}
