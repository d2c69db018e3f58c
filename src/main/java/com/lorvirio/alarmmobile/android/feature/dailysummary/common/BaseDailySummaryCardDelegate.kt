/*
 * Base dashboard card delegate for the daily summary. It forwards refreshes and granted
 * write-storage permissions to a CardDailySummaryPresenter, opens the download and share dialogs,
 * and turns their results into snackbars. Control runs from the presenter through
 * showDownloadDialog or showShareDialog to DailySummaryDownloadDialogFragment, and back to this
 * card through onDialogFinished. A retry there asks for permission again, and a grant comes back
 * through onNestedRequestPermissionsResult to the presenter. The tag given to the constructor goes
 * to each showFragmentDialog call and is checked again when results return.
 */
package com.lorvirio.alarmmobile.android.feature.dailysummary.common

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.dailysummary.presenter.CardDailySummaryPresenter
import com.lorvirio.alarmmobile.android.feature.dailysummary.ui.dialog.DailySummaryDownloadDialogFragment
import com.lorvirio.alarmmobile.android.feature.dailysummary.ui.fragment.DailySummaryDialogShower
import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.request.GetDailySummaryRequest
import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.request.GetShareableLinkForDailySummaryRequest
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.MvpDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.video.savedclips.DownloadSavedClipHelper
import com.lorvirio.alarmmobile.android.util.MvpPresenterFactory
import com.lorvirio.alarmmobile.android.webservice.request.DashboardRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.androidpermission.AndroidPermissionsUtils

/**
 * hostFragmentTag goes into each dialog fragment. tag goes to showFragmentDialog and is compared
 * with targetCard in onDialogFinished. targetCard is a non-null String, so a card built with a
 * null tag never matches it and ignores every dialog result.
 */
abstract class BaseDailySummaryCardDelegate(
    alarmApplication: AlarmApplication,
    private val dashboardCardDelegateHelper: DashboardCardDelegateHelper,
    open val hostFragmentTag: String,
    presenterFactory: MvpPresenterFactory<CardDailySummaryPresenter>,
    private val tag: String?
) : MvpDashboardCardDelegate<CardDailySummaryPresenter>(alarmApplication, presenterFactory),
    DailySummaryDialogShower {

    /**
     * Canonical class names of the dashboard, daily summary and shareable-link requests that this
     * card lists as relevant. It is a hash set, so the order of the names carries no meaning.
     */
    override val relevantRequests: Set<String> = hashSetOf(
        DashboardRequest::class.java.canonicalName,
        GetDailySummaryRequest::class.java.canonicalName,
        GetShareableLinkForDailySummaryRequest::class.java.canonicalName
    )

    /**
     * Each dashboard refresh is passed straight to the presenter's startRefreshCard.
     */
    override fun onDashboardRefresh() {
        presenter.startRefreshCard()
    }

    override fun onNestedRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The code acts only when WRITE_EXTERNAL_STORAGE was granted. A denial does nothing, and
        // so does any request code other than 1001 or 1002. The delegate passes itself as the
        // DailySummaryDialogShower, which gives the presenter access to showDownloadDialog and
        // showShareDialog.
        if (AndroidPermissionsUtils.didGrantPermission(permissions, grantResults, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 1001: write permission for download, 1002: write permission for share
            when (requestCode) {
                1001 -> presenter.writePermissionGrantedForDownload(this)
                1002 -> presenter.writePermissionGrantedForShare(this)
            }
        }
    }

    /**
     * The download and share dialogs use the same fragment class. They differ only in request code
     * (1003 here, 1004 for share) and in title string, and onDialogFinished matches on these
     * codes.
     */
    override fun showDownloadDialog(dailySummaryVideoUrl: Int) {
        dashboardCardDelegateHelper.showFragmentDialog(
            DailySummaryDownloadDialogFragment.newInstance(
                dailySummaryVideoUrl,
                hostFragmentTag,
                1003,
                R.string.highlights_download_highlights
            ), tag
        )
    }

    override fun showShareDialog(dailySummaryVideoUrl: Int) {
        dashboardCardDelegateHelper.showFragmentDialog(
            DailySummaryDownloadDialogFragment.newInstance(
                dailySummaryVideoUrl,
                hostFragmentTag,
                1004,
                R.string.highlights_share_highlights
            ), tag
        )
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?, targetCard: String) {
        // Results whose targetCard differs from this card's tag are dropped, so a card reacts only
        // to dialogs opened with its own tag.
        if (targetCard != tag) {
            return
        }
        when (requestCode) {
            // Results of the download and share dialogs
            1003, 1004 -> when (resultCode) {
                // Result 11 reads highlightsClipPath from the nested extra_args bundle and shows
                // the download-success snackbar. If data, the bundle or the key is missing, an
                // empty path is passed instead.
                11 -> {
                    val extras = (data?.extras?.getBundle("extra_args"))
                    val highlightsClipPath = extras?.getString("highlightsClipPath") ?: ""
                    DownloadSavedClipHelper.showDownloadSuccessSnackBar(dashboardCardDelegateHelper.getAlarmActivity(), highlightsClipPath)
                }
                // Result 12 shows the retry snackbar only when extra_args holds canRetry as true.
                // A missing bundle or key counts as false, and then no message is shown at all.
                12 -> {
                    val args: Bundle? = data?.extras?.getBundle("extra_args")
                    val canRetry = args?.getBoolean("canRetry") ?: false
                    if (canRetry) {
                        dashboardCardDelegateHelper.showActionableSnackbar(
                            R.string.saved_video_clip_download_failed,
                            R.string.retry,
                            View.OnClickListener {
                                // Retry restarts the permission step for the dialog that failed.
                                // Share (1004) asks with code 1002 and download asks with code
                                // 1001, so a grant reaches the matching presenter callback.
                                if (requestCode == 1004) {
                                    dashboardCardDelegateHelper.requestPermission(
                                        1002, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    )
                                } else {
                                    requestWritePermissionForDownload()
                                }
                            })
                    }
                }
                // Results 13 to 16 each map to a single plain snackbar. Any other result code is
                // ignored, as is any request code other than 1003 or 1004.
                13 -> dashboardCardDelegateHelper.showSnackbar(
                    R.string.saved_video_clip_download_storage_full
                )
                14 -> dashboardCardDelegateHelper.showSnackbar(
                    R.string.saved_video_clip_share_failed
                )
                15 -> dashboardCardDelegateHelper.showSnackbar(
                    R.string.saved_video_loading_error_message
                )
                16 -> dashboardCardDelegateHelper.showSnackbar(
                    R.string.saved_video_clip_not_found_message
                )
            }
        }
    }

    /**
     * This request is shared with the retry path. Code 1001 is what routes a grant to
     * writePermissionGrantedForDownload.
     */
    private fun requestWritePermissionForDownload() {
        dashboardCardDelegateHelper.requestPermission(
            1001, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }
}
