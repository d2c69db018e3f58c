package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.fragment

import android.content.Context
import android.content.SharedPreferences
import com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter.MicrophonePermissionPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.MicrophonePermissionViewExtension
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.MicrophoneRequestView
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.AmbientVoiceUtils
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoiceDialogFactory
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoiceInjectorUtils
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoicePreferencesWrapper

/**
 * A helper class for the [MicrophoneRequestView].
 *
 * @property microphoneRequestView The view being assisted.
 */
class MicrophoneRequestViewHelper(private val microphoneRequestView: MicrophoneRequestView,
                                  private val injectorUtils: VoiceInjectorUtils = VoiceInjectorUtils(),
                                  private val voicePreferencesWrapper: VoicePreferencesWrapper = VoicePreferencesWrapper(),
                                  private val ambientVoiceUtils: AmbientVoiceUtils = VoiceInjectorUtils().provideVoiceUtils(),
                                  private val voiceDialogFactory: VoiceDialogFactory = VoiceInjectorUtils().provideVoiceDialogFactory()) : MicrophonePermissionViewExtension {

    /**
     * Use the voice preferences wrapper to determine whether the required permissions have been
     * requested before or not.
     *
     * This also updates the state of the permissions requested to reflect the permission requests
     * which are about to be made.
     *
     * @return `true` if permissions were requested before, otherwise `false`.
     */
    private fun haveRequestedRequiredPermissions(context: Context): Boolean {
        val sharedPreferences = injectorUtils.provideSharedPreferences(context)

        // This reads the flag and then sets it. The first call returns false and stores true, so
        // later calls read true.
        val haveRequestedRequiredPermissions = voicePreferencesWrapper.getMicPermissionBoolean(sharedPreferences)
        if (!haveRequestedRequiredPermissions) {
            voicePreferencesWrapper.setMicPermissionBooleanToTrue(sharedPreferences)
        }

        return haveRequestedRequiredPermissions
    }

    /**
     * @see MicrophonePermissionViewExtension#goToAndroidSettings
     */
    override fun goToAndroidSettings() {
        // Without an attached activity, no settings screen is opened.
        microphoneRequestView.getActivity()?.run {
            startActivity(injectorUtils.createOpenSettingsIntent(this))
        }
    }

    /**
     * Present a dialog explaining that the microphone is necessary.
     */
    fun showEnableMicrophoneDialog() {
        // Nothing is shown when the view has no activity. The factory receives the application
        // context, not the activity.
        microphoneRequestView.getActivity()?.let { activity ->
            microphoneRequestView.showFragmentDialog(voiceDialogFactory.buildEnableMicrophoneDialog(
                    microphoneRequestView, activity.applicationContext))
        }
    }

    /**
     * @see MicrophonePermissionViewExtension#requestMicrophonePermissions
     */
    override fun requestMicrophonePermissions() {
        microphoneRequestView.getActivity()?.run {
            // The preference check runs first and also records the request. So on the first call
            // the rationale check is skipped and the permission is requested directly. On later
            // calls the dialog appears only when no rationale should be shown.
            if (haveRequestedRequiredPermissions(applicationContext) &&
                    !ambientVoiceUtils.shouldShowRequestPermissionRationale(this)) {
                showEnableMicrophoneDialog()
            }
            else {
                ambientVoiceUtils.requestMicrophonePermission(this)
            }
        }
    }

    /**
     * Opens the Android settings when the enable-microphone dialog (request code 31)
     * finishes with result 1.
     */
    fun onDialogFinished(requestCode: Int, resultCode: Int,
                         presenter: MicrophonePermissionPresenter) {
        // Only result 1 from request 31 opens the settings. Any other pair is ignored.
        if (requestCode == 31 &&
                resultCode == 1) {
            presenter.goToAndroidSettings()
        }
    }

    companion object
}
