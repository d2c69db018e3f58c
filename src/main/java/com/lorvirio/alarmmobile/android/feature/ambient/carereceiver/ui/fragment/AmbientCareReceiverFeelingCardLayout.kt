/*
 * Shows a dashboard card on which a care receiver picks how they feel from three images (good, OK,
 * bad) and can start a voice call. Taps go to the presenter, which answers through the update
 * methods; these all lead to setSelected, which highlights at most one image, rewrites each
 * image's text and talkback description, and shows the emergency message only for the bad choice.
 * The call button starts the presenter's microphone permission flow, which works through the
 * microphone helper and may show a contact picker. The picker's result comes back in
 * onDialogFinished, reaches the presenter as the chosen callee, and startCall then starts the call
 * service. Refresh decisions are delegated to the presenter, and every view update is skipped
 * until init has stored the binding.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.accessibility.AccessibilityEvent

import androidx.lifecycle.LifecycleOwner

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.AmbientCareReceiverFeelingCardBinding
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.presenter.AmbientCareReceiverFeelingCardPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.presenter.AmbientCareReceiverFeelingCardPresenterImpl
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.dashboard.AmbientDataShareDialogHelper
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.view.AmbientCareReceiverFeelingCardView
import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientFeelingViewUtil
import com.lorvirio.alarmmobile.android.feature.ambient.core.widgets.AmbientFeelingImageView
import com.lorvirio.alarmmobile.android.feature.ambient.voice.client.VoiceContactClient
import com.lorvirio.alarmmobile.android.feature.ambient.voice.common.VoiceIntentProvider
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.dialogs.VoiceContactPickerDialog
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.fragment.MicrophoneRequestViewHelper
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.MicrophoneRequestView
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response.VoiceContactResult
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.api.AlarmApplication

@SuppressLint("ViewConstructor")
class AmbientCareReceiverFeelingCardLayout(mainActivity: MainActivity, alarmApplication: AlarmApplication, dashboardCard: AmbientCareReceiverFeelingDashboardCard) :
    AlarmMvpCardLayout<VoiceContactClient, AmbientCareReceiverFeelingCardView, AmbientCareReceiverFeelingCardPresenter, AmbientCareReceiverFeelingDashboardCard>
        (mainActivity, alarmApplication, dashboardCard), AmbientCareReceiverFeelingCardView, MicrophoneRequestView {

    /**
     * Stays null until init binds the content, and every update method reaches the views with safe
     * calls, so presenter callbacks that arrive before init change nothing.
     */
    private var viewBinding: AmbientCareReceiverFeelingCardBinding? = null
    private var dashboardHelper: AmbientDataShareDialogHelper = AmbientDataShareDialogHelper()
    /**
     * The helper is given this layout as its MicrophoneRequestView, and it uses getActivity from
     * it; settings navigation, permission requests and microphone dialog results all go through
     * it.
     */
    private var microphoneRequestViewHelper: MicrophoneRequestViewHelper = MicrophoneRequestViewHelper(this)

    /**
     * The root of this layout is what init binds with AmbientCareReceiverFeelingCardBinding.
     */
    override val contentLayoutResource: Int
        get() = R.layout.ambient_care_receiver_feeling_card

    override fun shouldShowHeaderArrow(): Boolean {
        return false
    }

    // hide card overlay
    override fun usesCardOverlay(): Boolean {
        return false
    }

    /**
     * Each listener tells the presenter about the tap first, then sends an accessibility-focused
     * event from the same image.
     */
    override fun init(content: View) {
        val binding = AmbientCareReceiverFeelingCardBinding.bind(content)
        binding.feelingGoodImage.setOnClickListener {
            presenter.feelingGoodClicked()
            binding.feelingGoodImage.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        }
        binding.feelingOkImage.setOnClickListener {
            presenter.feelingOkClicked()
            binding.feelingOkImage.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        }

        binding.feelingBadImage.setOnClickListener {
            presenter.feelingBadClicked()
            binding.feelingBadImage.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        }

        // The binding is stored only after all three listeners are set.
        viewBinding = binding
    }

    /**
     * The presenter is built from the application alone; it talks back to the card through
     * AmbientCareReceiverFeelingCardView.
     */
    override fun createPresenter(): AmbientCareReceiverFeelingCardPresenter {
        return AmbientCareReceiverFeelingCardPresenterImpl(alarmApplication)
    }

    override fun onResume(owner: LifecycleOwner) {
        presenter.onResumeCalled()
    }

    /**
     * The card base checks for new data before it attaches the presenter, and attaching clears what
     * the presenter last saw; so the check runs once more with the presenter attached, or a tap
     * before the next dashboard update would find no care receiver data.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (shouldRefreshCard()) {
            doRefreshCard()
        }
    }

    // Snackbars of the card show on its activity.

    override fun showSnackbar(messageResId: Int) {
        mainActivity.showSnackbar(messageResId)
    }

    override fun showSnackbar(message: String) {
        mainActivity.showSnackbar(message)
    }

    override fun showActionableSnackbar(messageResId: Int, actionResId: Int, listener: View.OnClickListener) {
        mainActivity.showActionableSnackbar(messageResId, actionResId, listener)
    }

    /**
     * The base refresh runs first, and the presenter is told afterwards.
     */
    override fun doRefreshCard() {
        super.doRefreshCard()

        presenter.doRefreshCalled()
    }

    /**
     * The presenter alone decides this, both for the base class and for the extra check in
     * onAttachedToWindow.
     */
    override fun shouldRefreshCard(): Boolean {
        return presenter.shouldRefreshCard()
    }

    /**
     * Each of the three feeling updates passes its own image and both date strings to setSelected,
     * which takes care of the other two images.
     */
    override fun updateFeelingStateGood(updateDate: String, updateDateAccessibility: String) {
        setSelected(viewBinding?.feelingGoodImage, updateDate, updateDateAccessibility)
    }

    override fun updateFeelingStateOk(updateDate: String, updateDateAccessibility: String) {
        setSelected(viewBinding?.feelingOkImage, updateDate, updateDateAccessibility)
    }

    override fun updateFeelingStateBad(updateDate: String, updateDateAccessibility: String) {
        setSelected(viewBinding?.feelingBadImage, updateDate, updateDateAccessibility)
    }

    override fun updateFeelingStatusNotSet() {
        // A null view matches none of the bound images, so all three show as unselected, the dates
        // are never used, and the emergency message is hidden.
        setSelected(null, null, null)
    }

    override fun showDataShareTurnedOffDialog() {
        dashboardHelper.showDialog(mainActivity)
    }

    /**
     * Uses the title of the card as the talkback description of the header.
     */
    override fun setHeaderTalkBackActionDescription(view: View?) {
        view?.contentDescription = getString(dashboardCard.cardTitleResource)
    }

    /**
     * Compares each bound image with view and hands each one its feeling number: good 3, OK 2, bad
     * 1. For example, if view is feelingBadImage, good gets (false, 3), OK gets (false, 2) and bad
     * gets (true, 1), and emergencyMessage becomes VISIBLE; any other view leaves it GONE.
     */
    private fun setSelected(view: AmbientFeelingImageView?, updateDate: String?, updateDateAccessibility: String?) {
        viewBinding?.apply {
            val showBadOptionsMsg = feelingBadImage == view
            updateSelection(feelingGoodImage, feelingGoodImage == view, updateDate, 3, updateDateAccessibility)
            updateSelection(feelingOkImage, feelingOkImage == view, updateDate, 2, updateDateAccessibility)
            updateSelection(feelingBadImage, showBadOptionsMsg, updateDate, 1, updateDateAccessibility)

            emergencyMessage.visibility = if (showBadOptionsMsg) View.VISIBLE else View.GONE
        }
    }

    private fun updateSelection(view: AmbientFeelingImageView, isSelected: Boolean, updatedDate: String?, feelingState: Int, updateDateAccessibility: String?) {
        // The label comes from feelingState, so it names the image's own feeling whether or not
        // that image is selected.
        val feelingText = AmbientFeelingViewUtil.getFeelingStatusText(view.context, feelingState)
        if (isSelected) {
            // A selected image is highlighted with its feeling number, shows the label joined with
            // updatedDate, and reads the label with the accessibility date in its description.
            view.setHighlightStatus(feelingState, Typeface.DEFAULT_BOLD)
            view.lastUpdatedDate = getString(R.string.ambient_feeling_selected_template, feelingText, updatedDate)
            view.contentDescription = getString(R.string.ambient_feeling_selected_content_description, feelingText, updateDateAccessibility)
        } else {

            view.contentDescription = getString(R.string.ambient_feeling_not_selected_content_description, feelingText)
            // An unselected image is highlighted with 0, and both its visible text and its
            // description carry only the label, so the date is dropped.
            view.setHighlightStatus(0, Typeface.DEFAULT_BOLD)
            view.lastUpdatedDate = feelingText
        }
    }

    override fun updateCallButton(visible: Boolean, enabled: Boolean) {
        viewBinding?.startCallButton?.apply {

            // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
            this.visibility = if (visible) View.VISIBLE else View.GONE

            // The click handler is only set while the button is enabled
            this.isEnabled = enabled
            this.setOnClickListener(
                    if (enabled) View.OnClickListener {
                        // A tap only starts the presenter's microphone permission flow; the call
                        // itself starts later, from startCall.
                        presenter.startMicrophonePermissionRequestFlow()
                    } else null)
        }
    }

    override fun showAddToCallBottomSheetDialog(voiceContactsList: List<VoiceContactResult>) {
        // The dialog is given this layout and the contacts. When a contact is picked, the result
        // comes back through onDialogFinished with the participant id extra.
        val pickerDialog = VoiceContactPickerDialog.newInstance(
                this@AmbientCareReceiverFeelingCardLayout,
                voiceContactsList
        )

        this@AmbientCareReceiverFeelingCardLayout.showFragmentDialog(pickerDialog)
    }

    override fun startCall(calleeId: String) {
        // The intent is built for calleeId and started as a service on the main activity.
        mainActivity.startService(VoiceIntentProvider().getStartCallServiceAction(mainActivity, calleeId))
    }

    override fun goToAndroidSettings() {
        microphoneRequestViewHelper.goToAndroidSettings()
    }

    override fun requestMicrophonePermissions() {
        microphoneRequestViewHelper.requestMicrophonePermissions()
    }

    /**
     * Satisfies MicrophoneRequestView with the main activity, which the microphone helper uses.
     */
    override fun getActivity(): Activity {
        return mainActivity
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent) {
        // 102: a contact was picked in the contact picker dialog
        if (resultCode == 102) {
            // If the extra is missing, participantId is null and the presenter is not told about
            // any callee.
            val participantId = data.getStringExtra("CLICKED_PARTICIPANT_ID")

            participantId?.let(presenter::calleePicked)
        }

        // Runs for every dialog result, even after a contact pick, so the microphone helper sees
        // each result together with the presenter.
        microphoneRequestViewHelper.onDialogFinished(requestCode, resultCode, presenter)
    }
}
