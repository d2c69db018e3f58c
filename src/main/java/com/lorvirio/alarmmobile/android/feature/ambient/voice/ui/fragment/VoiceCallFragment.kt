/*
 * Drives the voice call screen as the view half of an MVP pair: button clicks, back presses and
 * dialog results go to the presenter, and the presenter calls back into the update methods here to
 * change the bound layout. onViewCreated must run before those updates, since it builds the
 * participant list adapter and wires every listener. The details card, the callback button and the
 * active-call controls share screen space, so showInCallAlert and showOrHideActiveCallViewElements
 * each switch parts of that same group.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.fragment

import android.content.res.ColorStateList
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.CompositeAdapter
import com.lorvirio.alarmmobile.android.databinding.VoiceCallFragmentBinding
import com.lorvirio.alarmmobile.android.feature.ambient.voice.client.VoiceCallClient
import com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter.VoiceCallPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter.VoiceCallPresenterImpl
import com.lorvirio.alarmmobile.android.feature.ambient.voice.service.VoiceCallService
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter.CallScreenRowItem
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter.HeaderRowAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter.ParticipantRowAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.VoiceCallView
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoiceBackPressedHandler
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoiceCallDetailsCardUiModel
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoiceDialogFactory
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.viewBinding
import java.util.concurrent.TimeUnit

class VoiceCallFragment :
    AlarmMvpFragment<VoiceCallClient, VoiceCallView, VoiceCallPresenter>(
        R.layout.voice_call_fragment
    ),
    VoiceCallView {

    /**
     * Assigned only in onViewCreated; calling updateCallParticipantList before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callScreenListAdapter: CompositeAdapter
    /**
     * Every view update below goes through this binding, built by the viewBinding delegate with
     * VoiceCallFragmentBinding::bind.
     */
    private val voiceCallFragmentBinding: VoiceCallFragmentBinding by viewBinding(VoiceCallFragmentBinding::bind)

    override fun createPresenter() = VoiceCallPresenterImpl(getAlarmApplication())

    override fun locksToPortrait() = true

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // create the recycler view adapter
        callScreenListAdapter = CompositeAdapter.Builder()
            .add(HeaderRowAdapterDelegate())
            .add(ParticipantRowAdapterDelegate())
            .build()

        with(voiceCallFragmentBinding) {
            // set up the recycler view
            inThisCallRecyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = callScreenListAdapter
            }

            // Each click only reports the event; the presenter decides the new state and pushes it
            // back through methods such as updateMuteStatus or updateSpeakerStatus.
            endCallButton.setOnClickListener { presenter.endCallButtonClicked() }
            speakerButton.setOnClickListener { presenter.speakerButtonClicked() }
            muteButton.setOnClickListener { presenter.muteMicrophoneButtonClicked() }
            callBackButton.setOnClickListener { presenter.callBackButtonClicked() }

            // These act on the incoming call panel, whose visibility is set by
            // showOrHideIncomingCallView.
            acceptIncomingCallButton.setOnClickListener { presenter.acceptNewIncomingCall() }
            cancelIncomingCallButton.setOnClickListener { presenter.rejectNewIncomingCall() }
        }

        // override the back button handling
        activity?.apply {
            // Back presses reach the activity's dispatcher and are forwarded to
            // presenter.onBackButtonPressed; when no activity is attached, no callback is
            // registered.
            onBackPressedDispatcher?.addCallback(VoiceBackPressedHandler(presenter::onBackButtonPressed))
        }
    }

    /**
     * elapsedTime is in milliseconds and is truncated to whole seconds before formatting, e.g.
     * 125900 ms becomes 125 s, shown as "02:05".
     */
    override fun updateTimer(elapsedTime: Long) {
        voiceCallFragmentBinding.chronometer.text = DateUtils.formatElapsedTime(
            TimeUnit.MILLISECONDS.toSeconds(
                elapsedTime
            )
        )
    }

    override fun exitCallScreen() {
        // Closing the host activity closes the call screen; when detached this does nothing.
        activity?.finish()
    }

    override fun updateMuteStatus(isMuted: Boolean) {
        // Green marks the toggle as on, translucent white as off, the same scheme the speaker
        // button uses.
        val backgroundTintColor =
            if (isMuted) R.color.adc_accent_green else R.color.white_translucent_20_percent
        voiceCallFragmentBinding.muteButton.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(getViewContext(), backgroundTintColor))
    }

    override fun updateSpeakerStatus(isSpeakerOn: Boolean) {
        val backgroundTintColor =
            if (isSpeakerOn) R.color.adc_accent_green else R.color.white_translucent_20_percent
        voiceCallFragmentBinding.speakerButton.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(getViewContext(), backgroundTintColor))
    }

    override fun updateCallParticipantList(callParticipants: List<CallScreenRowItem>) {
        // toList hands the adapter a new list, so later changes to the caller's list do not alter
        // the one submitted.
        callScreenListAdapter.submitList(callParticipants.toList())
    }

    override fun stopVoiceCallService() {
        // Stops VoiceCallService through an explicit intent, and only while attached to an
        // activity.
        activity?.stopService(Intent(context, VoiceCallService::class.java))
    }

    override fun showInCallAlert(
        voiceCallDetailsCardUiModel: VoiceCallDetailsCardUiModel,
        participantName: String
    ) {
        with(voiceCallFragmentBinding) {
            // Message and image change only when the model gives a resource; a null keeps what the
            // card showed before. The message resource is formatted with participantName.
            voiceCallDetailsCardUiModel.callDetailMessageResource?.let {
                callDetailsMessage.text = getString(it, participantName)
            }
            voiceCallDetailsCardUiModel.callDetailImageResource?.let {
                callDetailsImage.setImageResource(it)
            }

            callDetailsView.isVisible = voiceCallDetailsCardUiModel.shouldViewBeVisible
            // The callback button takes the place of mute and speaker: when it is shown, those two
            // are hidden, and the reverse.
            callBackButton.isVisible = voiceCallDetailsCardUiModel.shouldCallBackBeVisible
            muteButton.isVisible = !voiceCallDetailsCardUiModel.shouldCallBackBeVisible
            speakerButton.isVisible = !voiceCallDetailsCardUiModel.shouldCallBackBeVisible

            // Only dismissible cards get a tap listener on the image; hideErrorMessage removes it
            // again.
            if (voiceCallDetailsCardUiModel.isDismissible) {
                callDetailsImage.setOnClickListener { presenter.dismissErrorMessageClicked() }
            }
        }
    }

    override fun showOrHideIncomingCallView(isVisible: Boolean) {
        voiceCallFragmentBinding.incomingCallView.isVisible = isVisible
    }

    override fun showOrHideProgressBar(isVisible: Boolean) {
        voiceCallFragmentBinding.inThisCallRecyclerViewProgressBar.isVisible = isVisible
    }

    override fun hideErrorMessage() {
        with(voiceCallFragmentBinding) {
            // Clearing the listener stops a hidden card from sending another dismiss to the
            // presenter.
            callDetailsImage.setOnClickListener(null)
            callDetailsView.isGone = true
        }
    }

    override fun showErrorToast(messageResId: Int) {
        Toast.makeText(context, getString(messageResId), Toast.LENGTH_LONG).show()
    }

    override fun showRemoveCallParticipantDialog(
        participantId: String,
        participantName: String
    ) {
        // The dialog is built and shown only while attached to an activity; its confirmation comes
        // back through onDialogFinished.
        activity?.let {
            showFragmentDialog(
                VoiceDialogFactory.buildRemoveCallParticipantDialog(
                    this,
                    getAlarmApplication().context,
                    participantId,
                    participantName
                )
            )
        }
    }

    override fun showOrHideActiveCallViewElements(isVisible: Boolean) {
        with(voiceCallFragmentBinding) {
            // The chronometer uses INVISIBLE, so it keeps its space, while the other controls use
            // GONE; muteButtonLabel's isGone = !isVisible gives the same result as isVisible =
            // isVisible.
            chronometer.isInvisible = !isVisible
            // The details card and the callback views are always hidden here, whatever the value
            // of isVisible.
            callDetailsView.isGone = true
            inThisCallRecyclerView.isVisible = isVisible
            endCallButton.isVisible = isVisible
            endCallLabel.isVisible = isVisible
            speakerButton.isVisible = isVisible
            speakerButtonLabel.isVisible = isVisible
            muteButton.isVisible = isVisible
            muteButtonLabel.isGone = !isVisible

            // turn off the callback views
            callBackButton.isGone = true
            callBackButtonLabel.isGone = true
        }
    }

    /**
     * Only a result with request code 32, result code 1 and non-null data is handled; any other
     * result is ignored.
     */
    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        // confirmation result of the remove participant dialog
        if (requestCode == 32
            && resultCode == 1
            && data != null
        ) {
            // The id sits under key "CALL_PARTICIPANT_ID" inside the "extra_args" bundle; if
            // either is missing, no removal is confirmed.
            data.getBundleExtra("extra_args")?.getString("CALL_PARTICIPANT_ID")?.let {
                presenter.removeParticipantConfirmed(it)
            }
        }
    }

    companion object
}
