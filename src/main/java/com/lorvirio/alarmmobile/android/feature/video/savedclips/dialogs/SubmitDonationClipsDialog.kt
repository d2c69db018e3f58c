/*
 * Shows a confirmation dialog for donating selected clips. It has a plural description based on
 * the clip count, a tappable terms text, linked thumbs-up and thumbs-down buttons and a comment
 * box. newInstance stores the count, the earlier feedback and the comments in arguments;
 * onCreateDialog rebuilds the view from saved state if present, otherwise from arguments. On
 * submit or on a terms tap, the current comment and thumbs choice are copied into the "extra_args"
 * bundle inside arguments, and a terms tap also sends result code 4 and dismisses. The view
 * references are cleared in onDestroy.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.core.content.ContextCompat

import com.afollestad.materialdialogs.MaterialDialog
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.SubmitDonationsClipsDialogBinding
import com.lorvirio.alarmmobile.android.feature.video.businessobject.ClipQualityFeedbackEnum
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.core.dialog.BaseAlarmDialogFragment
import com.lorvirio.alarmmobile.core.util.StringUtils

class SubmitDonationClipsDialog : AlarmDialogFragmentNew() {

    /**
     * Read when the view is built and written back in onSaveInstanceState, so the description
     * keeps its count across recreation.
     */
    private var numClips = 0
    /**
     * Holds the live view only while the dialog exists. putExtraArgsState skips any of these three
     * that are null, so nothing is written for them after onDestroy.
     */
    private var commentBox: EditText? = null
    private var thumbsUpButton: ThumbsButton? = null
    private var thumbsDownButton: ThumbsButton? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialDialog.Builder(requireActivity())

        // Custom View
        val args = savedInstanceState ?: arguments
        // Saved state is preferred because onSaveInstanceState writes the latest comments and
        // feedback into it. If both sources are null, neither the custom view nor the buttons are
        // added. Button setup still reads arguments, because the button resource ids are never
        // written to saved state.
        args?.let {
            builder.customView(createDialogView(it), true)
            // Positive and Negative Buttons
            initButtons(arguments, builder)
        }

        return builder.build()
    }

    /**
     * Clearing these after super.onDestroy stops the fields from holding views of a destroyed
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        commentBox = null
        thumbsUpButton = null
        thumbsDownButton = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        putExtraArgsState(outState)
        outState.putInt("NUM_CLIPS", numClips)
    }

    /**
     * Copies the current comment and thumbs choice into arguments' extra_args; nothing else is
     * done here.
     */
    override fun positiveButtonClicked() {
        setReturningArgs()
    }

    private fun createDialogView(bundle: Bundle): View {
        // Missing keys fall back to 0 clips, empty comments and NONE feedback, so a bundle without
        // them still builds a view.
        numClips = bundle.getInt("NUM_CLIPS", 0)
        val comments = bundle.getString("CLIP_QUALITY_COMMENTS", "")
        val cqfe = bundle.getSerializable("CLIP_QUALITY_FEEDBACK") as ClipQualityFeedbackEnum?
            ?: ClipQualityFeedbackEnum.NONE

        return getCustomView(numClips, cqfe, comments)
    }

    private fun getCustomView(numClips: Int, clipQualityFeedback: ClipQualityFeedbackEnum, clipQualityComments: String): View {
        // numClips selects the plural form of the description; in English, 1 picks the "one" form
        // and 3 picks the "other" form.
        val viewBinding = SubmitDonationsClipsDialogBinding.inflate(layoutInflater)
        // Description
        viewBinding.submitDonationClipsDialogDesc.text = resources.getQuantityString(R.plurals.donation_clips_dialog_desc, numClips)
        // Terms and Conditions
        initTermsAndConditions(viewBinding)
        // Thumb Buttons
        initThumbsButtons(viewBinding, clipQualityFeedback)
        // Comments
        commentBox = viewBinding.submitDonationClipsDialogComments
        // Restoring the text means comments typed before the dialog is recreated are not lost.
        commentBox?.setText(clipQualityComments)

        return viewBinding.root
    }

    private fun initTermsAndConditions(viewBinding: SubmitDonationsClipsDialogBinding) {
        viewBinding.submitDonationClipsDialogShortTerms.apply {
             // fromHtml renders the markup in the string resource. Tapping anywhere on this text
             // view opens the terms.
             text = StringUtils.fromHtml(getString(R.string.donation_clips_dialog_short_terms))
            setOnClickListener {
                launchWaiver()
            }
        }
    }

    private fun initThumbsButtons(viewBinding: SubmitDonationsClipsDialogBinding, clipQualityFeedback: ClipQualityFeedbackEnum) {
        val offColor = ContextCompat.getColor(requireContext(), com.lorvirio.alarmmobile.commonui.R.color.button_gray_light)
        val goodColor = ContextCompat.getColor(requireContext(), R.color.adc_accent_green)
        val badColor = ContextCompat.getColor(requireContext(), R.color.adc_accent_red)

        // Each button is given the other as otherButtonListener, and both links are set before the
        // initial selection below is applied.
        thumbsUpButton = ThumbsButton(viewBinding.submitDonationClipsDialogThumbsUpButton, goodColor, offColor)
        thumbsDownButton = ThumbsButton(viewBinding.submitDonationClipsDialogThumbsDownButton, badColor, offColor)
        thumbsUpButton?.otherButtonListener = thumbsDownButton
        thumbsDownButton?.otherButtonListener = thumbsUpButton

        // NONE, or any other value, leaves both buttons unselected.
        when (clipQualityFeedback) {
            ClipQualityFeedbackEnum.GOOD -> {
                thumbsUpButton?.setAsSelected()
            }
            ClipQualityFeedbackEnum.BAD -> {
                thumbsDownButton?.setAsSelected()
            }
            else -> {}
        }
    }

    /**
     * The user's input is stored first, so it travels back with result code 4 rather than being
     * lost when the dialog is dismissed.
     */
    private fun launchWaiver() {
        setReturningArgs()
        // Result code for opening the waiver
        sendResultAndDismiss(4)
    }

    private fun setReturningArgs() {
        // Reuses any existing extra_args bundle so keys already in it are kept. The bundle is put
        // back because a new one is created when none exists. If arguments is null, nothing is
        // stored.
        val extraArgs: Bundle = arguments?.getBundle("extra_args") ?: Bundle()
        putExtraArgsState(extraArgs)
        arguments?.putBundle("extra_args", extraArgs)
    }

    private fun putExtraArgsState(extraArgs: Bundle) {
        commentBox?.let {
            var comments = it.text.toString()
            // Comments are capped at 100 characters; for example, a 130-character entry keeps only
            // its first 100.
            if (comments.length > 100) {
                comments = comments.take(100)
            }
            extraArgs.putString("CLIP_QUALITY_COMMENTS", comments)
        }

        // Feedback is written only when both buttons exist. Thumbs-up wins if both report
        // selected, and NONE results when neither is selected.
        if (thumbsUpButton != null && thumbsDownButton != null) {
            extraArgs.putSerializable("CLIP_QUALITY_FEEDBACK", when {
                thumbsUpButton?.isSelected == true -> ClipQualityFeedbackEnum.GOOD
                thumbsDownButton?.isSelected == true -> ClipQualityFeedbackEnum.BAD
                else -> ClipQualityFeedbackEnum.NONE
            })
        }
    }

    companion object {
        /**
         * Stores the tag, the request code and the Submit/Cancel label ids alongside the three
         * extra keys. createDialogView reads those extra keys back, so the key names must match in
         * both places.
         */
        fun newInstance(tag: String,
                        requestCode: Int,
                        numSelectedClips: Int,
                        clipQualityFeedback: ClipQualityFeedbackEnum,
                        clipQualityComments: String): SubmitDonationClipsDialog {
            return SubmitDonationClipsDialog().apply {
                arguments = Bundle().apply {
                    // Base Args
                    putString("tag", tag)
                    putInt("request_code", requestCode)
                    // Positive/Negative Buttons
                    putInt(BaseAlarmDialogFragment.POSITIVE_BUTTON_RESOURCE_ID, R.string.tfa_dialog_submit)
                    putInt(BaseAlarmDialogFragment.NEGATIVE_BUTTON_RESOURCE_ID, R.string.cancel)
                    // Extra Args
                    putInt("NUM_CLIPS", numSelectedClips)
                    putSerializable("CLIP_QUALITY_FEEDBACK", clipQualityFeedback)
                    putString("CLIP_QUALITY_COMMENTS", clipQualityComments)
                }
            }
        }
    }
}
