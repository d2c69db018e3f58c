/*
 * Supplies the voice-call feature with its dependencies: Android system services, preferences,
 * settings intents, Twilio-based clients, use cases, a clock reading and coroutine scopes. Each
 * provider builds or looks up its value only when called. No state is held here, so a caller that
 * needs a shared instance must keep the one it receives. The one exception is
 * provideVoiceDialogFactory, which returns the same object every time.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.util

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.os.SystemClock
import android.os.Vibrator
import android.os.VibratorManager

import androidx.preference.PreferenceManager

import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientInjectorUtils
import com.lorvirio.alarmmobile.android.feature.ambient.voice.client.TwilioGenerateTokenClient
import com.lorvirio.alarmmobile.android.feature.ambient.voice.client.TwilioGenerateTokenClientImpl
import com.lorvirio.alarmmobile.android.feature.ambient.voice.client.VoiceCallClientImpl
import com.lorvirio.alarmmobile.android.feature.ambient.voice.common.VoiceIntentProvider
import com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter.VoiceSDKWrapper
import com.lorvirio.alarmmobile.android.feature.ambient.voice.service.VoiceConferenceManager
import com.lorvirio.alarmmobile.android.feature.ambient.voice.service.VoiceConferenceManagerApi
import com.lorvirio.alarmmobile.android.feature.ambient.voice.service.VoiceRingtonesHandler
import com.lorvirio.alarmmobile.android.feature.ambient.voice.usecases.RegisterPushTokenUseCase
import com.lorvirio.alarmmobile.android.feature.ambient.voice.usecases.UnregisterPushTokenUseCase
import com.lorvirio.alarmmobile.android.feature.notifications.util.NotificationPermissionHelper
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.util.intent.createFullScreenIntentSettingsIntent
import com.twilio.audioswitch.AudioSwitch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The class is open but its functions are not, so a subclass can add providers but cannot replace
 * these ones.
 */
open class VoiceInjectorUtils : AmbientInjectorUtils() {

    /**
     * Returns the app's default preference file, the same one the androidx preference screens read
     * and write.
     */
    fun provideSharedPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    fun createOpenSettingsIntent(context: Context): Intent {
        // The full package name is required: a plain call would resolve to this member function
        // instead of the imported top-level one and recurse forever.
        return com.lorvirio.alarmmobile.util.intent.createOpenSettingsIntent(context)
    }

    fun provideVoiceSDKWrapper(): VoiceSDKWrapper {
        return VoiceSDKWrapper()
    }

    fun provideVoiceRingtonesHandler(context: Context): VoiceRingtonesHandler {
        return VoiceRingtonesHandler(context)
    }

    fun provideDefaultRingtone(context: Context): Ringtone {
        // Reads the user's current default ringtone setting rather than a fixed sound; the
        // Ringtone returned is not playing, and the caller must start and stop it.
        val defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
        return RingtoneManager.getRingtone(context, defaultRingtoneUri)
    }

    fun provideDefaultVibrator(context: Context): Vibrator {
        // VibratorManager exists only from API 31; older versions offer just the single vibrator
        // service, which is why the deprecation warning is suppressed there.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorService = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorService.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        }
    }

    fun provideVoiceIntentProvider(): VoiceIntentProvider {
        return VoiceIntentProvider()
    }

    fun provideVoiceConferenceManager(alarmApplication: AlarmApplication): VoiceConferenceManagerApi {
        // Returns the interface type, so callers depend only on VoiceConferenceManagerApi.
        return VoiceConferenceManager(alarmApplication)
    }

    fun provideTwilioGenerateTokenClient(
        lazyAlarmApplication: AlarmApplication,
        delegate: AlarmClient.AlarmClientListener
    ): TwilioGenerateTokenClient {
        // A new RequestProcessor is built for each client, unlike provideVoiceCallClient, which
        // takes its processor from the caller.
        return TwilioGenerateTokenClientImpl(lazyAlarmApplication, RequestProcessor(), delegate)
    }

    fun provideUnregisterPushTokenUseCase(accessToken: String, firebaseToken: String): UnregisterPushTokenUseCase {
        // Both arguments are Strings, so swapping them still compiles; keep the order access
        // token, then Firebase token.
        return UnregisterPushTokenUseCase(accessToken, firebaseToken)
    }

    fun provideRegisterPushTokenUseCase(twilioToken: String, newFirebaseToken: String): RegisterPushTokenUseCase {
        // Same ordering risk as the unregister case: the Twilio token comes first, then the new
        // Firebase token.
        return RegisterPushTokenUseCase(twilioToken, newFirebaseToken)
    }

    fun provideVoiceDialogFactory(): VoiceDialogFactory {
        // VoiceDialogFactory is an object declaration, so every call returns the same single
        // instance.
        return VoiceDialogFactory
    }

    fun provideCoroutineScope(coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main): CoroutineScope {
        // Each call creates a new scope on the main dispatcher by default; the caller owns it and
        // must cancel it.
        return CoroutineScope(coroutineDispatcher)
    }

    fun provideElapsedRealTime(): Long {
        // Milliseconds since boot, counting deep sleep; it is not affected by wall-clock changes,
        // so it suits measuring durations.
        return SystemClock.elapsedRealtime()
    }

    fun provideVoiceCallClient(
        application: AlarmApplication,
        requestProcessor: IRequestProcessor,
        listener: AlarmClient.AlarmClientListener
    ): VoiceCallClientImpl {
        return VoiceCallClientImpl(application, requestProcessor, listener)
    }

    fun provideVoiceToastDispatcher(context: Context): VoiceToastDispatcher {
        return VoiceToastDispatcher(context)
    }

    fun provideAudioSwitch(
        appContext: Context,
        audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener
    ): AudioSwitch {
        // A named argument is used, so the constructor's remaining parameters keep their defaults.
        return AudioSwitch(appContext, audioFocusChangeListener = audioFocusChangeListener)
    }

    fun provideAudioManager(appContext: Context): AudioManager {
        return appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    fun provideNotificationManager(context: Context): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    fun provideSystemNotificationSettingsIntent(context: Context): Intent {
        return NotificationPermissionHelper.getSystemNotificationSettingsIntent(context)
    }

    fun provideFullScreenIntentSettingsIntent(context: Context): Intent? {
        // May return null, and callers must handle that case before launching the intent.
        return createFullScreenIntentSettingsIntent(context)
    }
}
