package com.lorvirio.alarmmobile.android.feature.video.autoplaysettings

import android.content.Context
import androidx.annotation.StringRes
import androidx.preference.PreferenceManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.core.util.network.Connectivity

/**
 * When live video starts playing by itself on the video screens: always, only on Wi-Fi, or never.
 * The choice is kept on the device.
 */
enum class AutoplayVideoSetting(@StringRes val textResId: Int) {
    ALWAYS(R.string.autoplay_video_settings_option_always),
    WIFI_ONLY(R.string.autoplay_video_settings_option_wifi),
    NEVER(R.string.autoplay_video_settings_option_never);

    /**
     * Whether live video may start by itself now, on the connection the device has.
     */
    fun allowsAutoplay(context: Context): Boolean = when (this) {
        ALWAYS -> true
        WIFI_ONLY -> Connectivity.isConnectedWifi(context)
        NEVER -> false
    }

    companion object {
        private const val AUTOPLAY_VIDEO_SETTING = "AUTOPLAY_VIDEO_SETTING"

        /**
         * The saved choice; Wi-Fi only until one is made, so autoplay spends no mobile data.
         */
        @JvmStatic
        fun load(context: Context): AutoplayVideoSetting =
            PreferenceManager.getDefaultSharedPreferences(context).getString(AUTOPLAY_VIDEO_SETTING, null)
                ?.let { saved -> values().firstOrNull { it.name == saved } } ?: WIFI_ONLY

        @JvmStatic
        fun save(context: Context, setting: AutoplayVideoSetting) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(AUTOPLAY_VIDEO_SETTING, setting.name).apply()
        }
    }
}
