/*
 * Hosts the voice-call screens and makes them visible over the lock screen with the display
 * switched on. The view model drives the screen through one-shot navigation and service events,
 * which are observed in onCreate. Each navigation event selects the active-call fragment or the
 * incoming-call fragment, and a service event starts the service that accepts the incoming call.
 * Intents that arrive through onNewIntent are stored as the activity's intent. onResume forwards
 * the stored intent's action to the view model and then clears the intent.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.activity

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import androidx.activity.viewModels
import androidx.fragment.app.Fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.BaseAlarmFragmentActivity
import com.lorvirio.alarmmobile.android.feature.ambient.voice.common.VoiceIntentProvider
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.fragment.VoiceCallFragment
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.fragment.VoiceIncomingCallFragment
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.NewArgumentsHandler
import com.lorvirio.alarmmobile.android.feature.ambient.voice.viewmodel.VoiceCallActivityViewModel
import com.lorvirio.alarmmobile.android.feature.ambient.voice.viewmodel.VoiceCallActivityViewModel.NavigationEvent
import com.lorvirio.alarmmobile.android.feature.ambient.voice.viewmodel.VoiceCallActivityViewModel.NavigationEvent.VOICE_CALL_FRAGMENT
import com.lorvirio.alarmmobile.android.feature.ambient.voice.viewmodel.VoiceCallActivityViewModel.NavigationEvent.VOICE_INCOMING_CALL_FRAGMENT
import com.lorvirio.alarmmobile.android.feature.ambient.voice.viewmodel.VoiceCallActivityViewModel.NavigationEvent.VOICE_INCOMING_CALL_FRAGMENT_NO_MIC_PERMISSION
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest

class VoiceCallActivity : BaseAlarmFragmentActivity() {
    override fun getFragmentContainerId(): Int = R.id.fragment_container

    private val voiceCallActivityViewModel by viewModels<VoiceCallActivityViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // On API 27 and later, lock-screen and screen-on behaviour comes from activity methods;
        // older versions get the same effect from window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            with(applicationContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager) {
                // The callback is null, so the result of the keyguard dismissal is never observed.
                requestDismissKeyguard(this@VoiceCallActivity, null)
            }
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
            )
        }

        super.onCreate(savedInstanceState)

        setContentView(R.layout.voice_call_activity)

        // Only content that getContentIfNotHandled still returns leads to navigation.
        voiceCallActivityViewModel.navigationActionLiveData.observe(this) { event ->
            event?.getContentIfNotHandled()?.let(::interpretNavigationEvent)
        }

        voiceCallActivityViewModel.serviceActionLiveData.observe(this) { event ->
            event?.getContentIfNotHandled()?.let {
                // The event's content is ignored, and any unhandled service event starts the
                // accept-incoming-call service intent.
                startService(VoiceIntentProvider().getAcceptIncomingCallServiceAction(alarmApplication.context))
            }
        }
    }

    private fun interpretNavigationEvent(navigationAction: NavigationEvent) {
        when (navigationAction) {
            VOICE_CALL_FRAGMENT -> showFragment<VoiceCallFragment>(VoiceCallFragment())
            VOICE_INCOMING_CALL_FRAGMENT -> showFragment<VoiceIncomingCallFragment>(VoiceIncomingCallFragment())
            // This case passes true to newInstance and shares the fragment type with
            // VOICE_INCOMING_CALL_FRAGMENT. Switching between the two therefore hands new
            // arguments to the shown fragment instead of replacing it.
            VOICE_INCOMING_CALL_FRAGMENT_NO_MIC_PERMISSION ->
                showFragment<VoiceIncomingCallFragment>(VoiceIncomingCallFragment.newInstance(true))
        }
    }

    // Passes the new arguments to an already shown fragment of the same type, otherwise attaches the new one
    private inline fun <reified T : Fragment> showFragment(fragment: Fragment) {
        // When a fragment of type T is already shown, the freshly built fragment is discarded. If
        // the shown fragment does not implement NewArgumentsHandler, nothing changes. Otherwise
        // the new fragment is attached, tagged with T's simple class name.
        getFragmentById(fragmentContainerId)
            .also { shownFragment ->
                if (shownFragment is T) {
                    BaseLogger.d("Fragment already shown: $shownFragment")
                    (shownFragment as? NewArgumentsHandler)?.onNewArgumentsHandler(fragment.arguments)
                } else attachFragment(
                    R.id.fragment_container,
                    fragment,
                    false,
                    true,
                    T::class.java.simpleName
                )
            }
    }

    override fun onResume() {
        super.onResume()
        intent.let { intent ->
            BaseLogger.d("onResume Action= ${intent?.action}")
            // Clearing the intent after forwarding keeps a later onResume, for example after
            // returning from the background, from replaying the same action. An intent without an
            // action stays in place.
            intent?.action?.let { action ->
                voiceCallActivityViewModel.onResumeWithIntentAction(action)
                this.intent = null
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        BaseLogger.d("onNewIntent Action= ${intent?.action}")
        // A null intent keeps the previous one, and a non-null one replaces it so that the
        // following onResume processes its action.
        intent?.let { this.intent = it }
    }

    override fun updateForFragmentProperties(alarmFragment: AlarmFragment) {
        // The screen orientation follows whichever fragment is being updated.
        requestedOrientation = getOrientationForFragment(alarmFragment)
    }

    /**
     * A missing connection triggers no handling on this screen.
     */
    override fun <T : BaseRequest<*>> handleNoConnection(request: T) {}

    override fun onBackStackChanged() {}

    override fun setFooterVisibility(visibility: Int) {}

    /**
     * No action tag counts as a relevant update here.
     */
    override fun isUpdateRelevant(actionTag: String) = false
}
