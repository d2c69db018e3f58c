/*
 * Shows an incoming voice-call screen with reject and accept buttons, passing button presses to a
 * presenter and carrying out the presenter's requests to finish, start activities or start
 * services. A mic-permission flag goes from newInstance into the fragment arguments. It reaches
 * the presenter at creation and again through onNewArgumentsHandler. Microphone permission
 * requests, settings navigation and dialog results go through MicrophoneRequestViewHelper. The
 * fragment passes itself as the success listener when it asks for a voice call handler, and keeps
 * the handler it receives.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.VoiceIncomingCallFragmentBinding
import com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter.VoiceIncomingCallPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter.VoiceIncomingCallPresenterImpl
import com.lorvirio.alarmmobile.android.feature.ambient.voice.service.VoiceCallHandler
import com.lorvirio.alarmmobile.android.feature.ambient.voice.service.VoiceCallHandlerProviderImpl
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.VoiceIncomingCallView
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoiceBackPressedHandler
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.viewBinding

class VoiceIncomingCallFragment :
    AlarmMvpFragment<AlarmNoClient, VoiceIncomingCallView, VoiceIncomingCallPresenter>(
        R.layout.voice_incoming_call_fragment
    ), VoiceIncomingCallView, VoiceCallHandler.OnSuccessListener {
    private val viewBinding by viewBinding(VoiceIncomingCallFragmentBinding::bind)

    private var voiceCallHandler: VoiceCallHandler? = null
    /**
     * Built eagerly with this fragment. The presenter is passed in on each dialog result instead
     * of being stored here.
     */
    private val microphoneRequestViewHelper: MicrophoneRequestViewHelper =
        MicrophoneRequestViewHelper(this)

    companion object {
        fun newInstance(
            requestMicPermission: Boolean
        ): VoiceIncomingCallFragment {
            val fragment = VoiceIncomingCallFragment()
            val bundle = Bundle().apply {
                // This key must match the string read in createPresenter and
                // onNewArgumentsHandler, or the flag reads back as false.
                putBoolean("REQUEST_MIC_PERMISSION_EXTRA", requestMicPermission)
            }
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The return value is ignored. The handler arrives through onSuccess, because this
        // fragment is passed as the listener.
        VoiceCallHandlerProviderImpl.getVoiceCallHandler(getAlarmApplication(), this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.run {
            rejectButton.setOnClickListener {
                presenter.declineButtonClicked()
            }

            acceptButton.setOnClickListener {
                // Accepting does not start the call directly. It first runs the presenter's
                // microphone permission flow.
                presenter.startMicrophonePermissionRequestFlow()
            }
        }

        // Back presses from the activity's dispatcher are handed to presenter::onBackPressed.
        activity?.onBackPressedDispatcher?.addCallback(
            VoiceBackPressedHandler(presenter::onBackPressed)
        )
    }

    override fun createPresenter(): VoiceIncomingCallPresenterImpl {
        val requestMicPermission =
            arguments?.getBoolean("REQUEST_MIC_PERMISSION_EXTRA") ?: false

        return VoiceIncomingCallPresenterImpl(
            alarmApplication = getAlarmApplication(),
            requestMicrophonePermission = requestMicPermission
        )
    }

    override fun exitCallScreen() {
        // Closes the whole host activity, not just this fragment. Nothing happens if the fragment
        // is detached.
        activity?.finish()
    }

    override fun startVoiceCallActivity(intent: Intent) {
        startActivity(intent)
    }

    override fun startService(intent: Intent) {
        // Uses the activity to start the service, so the call is skipped while the fragment is
        // detached.
        activity?.startService(intent)
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        // The data intent is dropped. Only the codes and the presenter reach the helper.
        microphoneRequestViewHelper.onDialogFinished(requestCode, resultCode, presenter)
    }

    override fun onNewArgumentsHandler(bundle: Bundle?) {
        // Uses the same key and false default as createPresenter, so a new bundle updates the
        // presenter's flag.
        val micPermissionRequest = bundle?.getBoolean("REQUEST_MIC_PERMISSION_EXTRA") ?: false
        presenter.onNewArguments(micPermissionRequest)
    }

    override fun goToAndroidSettings() {
        microphoneRequestViewHelper.goToAndroidSettings()
    }

    override fun requestMicrophonePermissions() {
        microphoneRequestViewHelper.requestMicrophonePermissions()
    }

    override fun onSuccess(voiceCallHandler: VoiceCallHandler) {
        // A later callback replaces any handler stored earlier.
        this.voiceCallHandler = voiceCallHandler
    }
}
