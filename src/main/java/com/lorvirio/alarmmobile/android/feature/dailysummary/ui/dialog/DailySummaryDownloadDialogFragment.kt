/*
 * Dialog that asks a presenter to generate a daily summary clip, optionally sharing it, and
 * reports each outcome back through sendResult with a distinct code. The factory stores the day
 * range, target tag, request code and title in the arguments; createPresenter reads the day range
 * and request code, and setUpViews reads the title. The presenter drives the dialog through the
 * view callbacks below, which attach extras to the arguments and send a result, launch a share
 * chooser, or dismiss. A dismissal requested while state is saved is put off until the next
 * onResume.
 */
package com.lorvirio.alarmmobile.android.feature.dailysummary.ui.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.BaseAlarmFragmentActivity
import com.lorvirio.alarmmobile.android.feature.dailysummary.client.DailySummaryDownloadShareClient
import com.lorvirio.alarmmobile.android.feature.dailysummary.presenter.DailySummaryShareDownloadPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmMVPDialogFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.android.util.FileUtils
import com.lorvirio.alarmmobile.android.view.AlarmButton
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import java.io.File

class DailySummaryDownloadDialogFragment :
    AlarmMVPDialogFragment<DailySummaryDownloadShareClient, DailySummaryDownloadView,
            AlarmPresenter<DailySummaryDownloadView, DailySummaryDownloadShareClient>>(),
    DailySummaryDownloadView {

    companion object {
        /**
         * Relies on the init block having already set the arguments bundle; without it the safe
         * calls below would store nothing.
         */
        fun newInstance(
            daysBackToDateFrom: Int,
            targetFragment: String,
            requestCode: Int,
            titleId: Int
        ): DailySummaryDownloadDialogFragment =
            DailySummaryDownloadDialogFragment().apply {
                arguments?.putInt("daysBack", daysBackToDateFrom)
                arguments?.putString("tag", targetFragment)
                arguments?.putInt("request_code", requestCode)
                arguments?.putInt("titleId", titleId)
            }
    }

    /**
     * Set by dismissDialog when dismissal had to be skipped because state was saved; checked in
     * onResume.
     */
    private var shouldBeDismissed = false
    private var limitedDaysTextView: AlarmTextView? = null

    override fun getTitleStringResId(): Int = 0

    /**
     * Runs before the factory's apply block, so the factory's puts land in this same bundle
     * alongside these flags.
     */
    init {
        val bundle = Bundle()
        bundle.putBoolean("custom_view", true)
        bundle.putBoolean("cancelable", true)
        arguments = bundle
    }

    override fun onResume() {
        super.onResume()

        if (shouldBeDismissed) {
            dismissDialog()
        }
    }

    override fun getContentLayoutResource(): Int = R.layout.highlights_download_share_dialog_layout

    override fun createPresenter(): AlarmPresenter<DailySummaryDownloadView, DailySummaryDownloadShareClient> {
        // A missing value gives 0 days back; a missing request code falls back to 1003 and so
        // counts as generate-only.
        val daysBackToDateFrom = arguments?.getInt("daysBack", 0) ?: 0
        // 1003 is the request code for generating a clip without sharing it
        val generateClipOnly =
            (arguments?.getInt(
                "request_code",
                1003
            )
                    == 1003)
        return DailySummaryShareDownloadPresenterImpl(
            alarmApplication,
            downloadPath = (activity as BaseAlarmFragmentActivity).filesDir.path,
            daysBack = daysBackToDateFrom,
            isDownloadType = generateClipOnly
        )
    }

    override fun setUpViews(dialog: Dialog?) {
        super.setUpViews(dialog)
        limitedDaysTextView = dialog?.findViewById(R.id.limited_days_text)
        val titleId = arguments?.getInt("titleId", 0) ?: 0
        dialog?.findViewById<AlarmTextView>(R.id.download_share_dialog_title)?.setText(titleId)

        dialog?.findViewById<AlarmButton>(R.id.cancel_button)?.setOnClickListener {
            dismiss()
        }

        // Plays the generate-clip drawable as an animated GIF with disk caching turned off.
        dialog?.findViewById<AppCompatImageView>(R.id.generate_clip_image)?.let {
            Glide.with(it)
                .asGif()
                .load(R.drawable.generate_clip)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(it)
        }
    }

    override fun showClipsLimitedMessage(daysLimit: Int) {
        limitedDaysTextView?.apply {
            visibility = View.VISIBLE
            // Fills the message's format placeholder with daysLimit.
            text = getString(R.string.highlights_limited_days_message).format(daysLimit)
        }
    }

    /**
     * If state is already saved, the dismiss is skipped and the flag is set, so onResume dismisses
     * later; otherwise the flag is cleared.
     */
    override fun dismissDialog() {
        if (!isStateSaved) {
            dismiss()
        }

        shouldBeDismissed = isStateSaved
    }

    override fun setDownloadSuccessResult(clipPath: String) {
        // Reuses any existing extras bundle so earlier extras survive; the clip path is added
        // before result code 11 is sent.
        val bundle = arguments?.getBundle("extra_args") ?: Bundle()
        bundle.putString("highlightsClipPath", clipPath)
        arguments?.putBundle("extra_args", bundle)

        sendResult(11)
    }

    override fun setDownloadFailedResult(canRetry: Boolean) {
        // Same merge as for success, adding whether a retry is possible before code 12 is sent.
        val bundle = arguments?.getBundle("extra_args") ?: Bundle()
        bundle.putBoolean("canRetry", canRetry)
        arguments?.putBundle("extra_args", bundle)

        sendResult(12)
    }

    override fun setStorageFullResult() {
        sendResult(13)
    }

    override fun setVideoLoadingErrorResult() {
        sendResult(15)
    }

    override fun setClipNotFoundResult() {
        sendResult(16)
    }

    override fun startShareClipActivity(parentDir: String, fileName: String) {
        // A null intent from FileUtils means the file cannot be shared, which is reported as code
        // 14 instead of opening a chooser.
        val uriFromFile = FileUtils.getShareFileIntent(context, File(parentDir, fileName))
        if (uriFromFile != null) {
            startActivity(
                Intent
                    .createChooser(uriFromFile, getString(R.string.highlights_share_highlights))
            )
        } else {
            sendResult(14)
        }
    }
}
