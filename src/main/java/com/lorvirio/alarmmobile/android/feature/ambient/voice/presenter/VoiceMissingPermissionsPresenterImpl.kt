package com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter

import android.app.NotificationManager
import android.content.Context
import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientUtils
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter.VoicePermissionRowItem
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.VoiceMissingPermissionsView
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoiceInjectorUtils
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoicePermissionTypeEnum
import com.lorvirio.alarmmobile.android.feature.notifications.util.NotificationPermissionHelper
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils

/**
 * The list is worked out again on every resume and after every dialog, so a permission granted in
 * the system settings drops off the list when the user comes back. Each missing permission's row
 * is shown with its toggle off; tapping the toggle asks for that permission.
 */
class VoiceMissingPermissionsPresenterImpl(
    alarmApplication: AlarmApplication,
    private val ambientUtils: AmbientUtils = AmbientUtils(),
    private val voiceInjectorUtils: VoiceInjectorUtils = VoiceInjectorUtils()
) : AlarmPresenterImpl<VoiceMissingPermissionsView, AlarmNoClient>(alarmApplication), VoiceMissingPermissionsPresenter {

    override fun createClient(): AlarmNoClient = AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onResume() {
        super.onResume()
        updateMissingPermissions()
    }

    /** The permissions a voice call needs that this device has not granted, in the order shown. */
    fun getMissingPermissions(): List<VoicePermissionTypeEnum> {
        val context: Context = mAlarmApplication.context
        val missing = mutableListOf<VoicePermissionTypeEnum>()
        if (!ambientUtils.isMicrophonePermissionGranted(context)) {
            missing.add(VoicePermissionTypeEnum.MICROPHONE)
        }
        if (!NotificationPermissionHelper.areNotificationsEnabled(context)) {
            missing.add(VoicePermissionTypeEnum.NOTIFICATION)
        }
        if (BaseVersionUtils.isVersionAtLeast14()) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            if (notificationManager != null && !notificationManager.canUseFullScreenIntent()) {
                missing.add(VoicePermissionTypeEnum.FULL_SCREEN_NOTIFICATION)
            }
        }
        return missing
    }

    private fun updateMissingPermissions() {
        view?.updateUI(getMissingPermissions().map { VoicePermissionRowItem(it, isVisible = true, isChecked = false) })
    }

    override fun permissionRowToggleClicked(permissionType: VoicePermissionTypeEnum) {
        val view = view ?: return
        when (permissionType) {
            VoicePermissionTypeEnum.MICROPHONE -> view.requestMicrophonePermissions()
            VoicePermissionTypeEnum.NOTIFICATION -> view.requestNotificationPermission()
            VoicePermissionTypeEnum.FULL_SCREEN_NOTIFICATION -> view.requestFullScreenNotificationPermission()
        }
    }

    override fun goToAndroidSettings() {
        view?.goToAndroidSettings()
    }

    override fun microphonePermissionDialogDenyClicked() = updateMissingPermissions()

    override fun notificationPermissionDialogAllowClicked() = updateMissingPermissions()

    override fun notificationPermissionDialogDenyClicked() = updateMissingPermissions()

    override fun notificationPermissionDialogCancelClicked() = updateMissingPermissions()

    override fun notificationPermissionDialogGoToSettingsClicked() {
        view?.goToAndroidSettings(voiceInjectorUtils.provideSystemNotificationSettingsIntent(mAlarmApplication.context))
    }

    override fun showFullScreenIntentDialogGoToSettingsClicked() {
        val intent = voiceInjectorUtils.provideFullScreenIntentSettingsIntent(mAlarmApplication.context)
        if (intent != null) {
            view?.goToAndroidSettings(intent)
        } else {
            updateMissingPermissions()
        }
    }

    override fun showFullScreenIntentDialogCancelClicked() = updateMissingPermissions()
}
