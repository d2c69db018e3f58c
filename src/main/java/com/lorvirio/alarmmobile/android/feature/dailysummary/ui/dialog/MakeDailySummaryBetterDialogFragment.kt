/*
 * Dialog with a custom layout that shows a caller-supplied message under the daily summary title,
 * offering recording rules as the positive action and cancel as the negative. The positive click
 * goes to the presenter, and showRecordingRulesFragment is the view callback that opens the video
 * rules web page inside the host activity.
 */
package com.lorvirio.alarmmobile.android.feature.dailysummary.ui.dialog

import android.app.Dialog
import android.os.Bundle

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.BaseAlarmFragmentActivity
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.dailysummary.presenter.MakeDailySummaryBetterPresenter
import com.lorvirio.alarmmobile.android.feature.dailysummary.presenter.MakeDailySummaryBetterPresenterImpl
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmMVPDialogFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView
import com.lorvirio.alarmmobile.core.dialog.BaseAlarmDialogFragment

class MakeDailySummaryBetterDialogFragment :
    AlarmMVPDialogFragment<AlarmNoClient, MakeDailySummaryBetterDialogView, MakeDailySummaryBetterPresenter>(),
    MakeDailySummaryBetterDialogView {

    companion object {
        fun newInstance(
            message: String
        ): MakeDailySummaryBetterDialogFragment = MakeDailySummaryBetterDialogFragment().apply {
            // Works only because the init block has already assigned arguments; otherwise the
            // message would be dropped.
            arguments?.putString("BODY_MESSAGE", message)
        }
    }

    override fun getTitleStringResId(): Int = 0

    /**
     * Button labels and the title are given as string resource ids for the base dialog to read.
     */
    init {
        val bundle = Bundle()
        bundle.putInt(
            BaseAlarmDialogFragment.POSITIVE_BUTTON_RESOURCE_ID,
            R.string.video_settings_recording_rules
        )
        bundle.putInt(
            BaseAlarmDialogFragment.NEGATIVE_BUTTON_RESOURCE_ID,
            R.string.cancel
        )
        bundle.putBoolean("custom_view", true)
        bundle.putBoolean("cancelable", true)
        bundle.putInt("title_resource_id", R.string.daily_summary)
        arguments = bundle
    }

    override fun showRecordingRulesFragment() {
        // Skipped if the fragment is detached; the host must be a BaseAlarmFragmentActivity or the
        // cast fails.
        activity?.let {
            (it as BaseAlarmFragmentActivity)
                .attachFragment(
                    EmberWebViewFragment.newInstance(
                        WebViewItemEnum.VIDEO_RULES,
                        R.string.video_settings_recording_rules,
                        true,
                        false,
                        true
                    ),
                    true,
                    true
                )
        }
    }

    override fun getContentLayoutResource(): Int = R.layout.make_highlights_better_layout

    override fun createPresenter(): MakeDailySummaryBetterPresenter =
        MakeDailySummaryBetterPresenterImpl(alarmApplication)

    override fun positiveButtonClicked() {
        // The dialog does not navigate by itself; the presenter is handed the click.
        presenter.recordingRulesClicked()
    }

    override fun setUpViews(dialog: Dialog?) {
        super.setUpViews(dialog)
        // Without a message, the body text is left blank.
        dialog?.findViewById<AlarmTextView>(R.id.get_more_out_of_highlights)?.text =
                arguments?.getString("BODY_MESSAGE", "")
    }
}
