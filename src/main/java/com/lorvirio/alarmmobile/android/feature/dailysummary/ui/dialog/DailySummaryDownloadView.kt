package com.lorvirio.alarmmobile.android.feature.dailysummary.ui.dialog

import com.lorvirio.alarmmobile.android.feature.dailysummary.client.DailySummaryDownloadShareClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The dialog that downloads a day's summary video, then saves it to the gallery or shares it, and
 * reports the outcome to the card that opened it.
 */
interface DailySummaryDownloadView : AlarmView<AlarmPresenter<DailySummaryDownloadView, DailySummaryDownloadShareClient>> {
    /**
     * Tells the user only the last daysLimit days can be downloaded.
     */
    fun showClipsLimitedMessage(daysLimit: Int)

    fun dismissDialog()

    fun setDownloadSuccessResult(clipPath: String)

    fun setDownloadFailedResult(canRetry: Boolean)

    fun setStorageFullResult()

    fun setVideoLoadingErrorResult()

    fun setClipNotFoundResult()

    fun startShareClipActivity(parentDir: String, fileName: String)
}
