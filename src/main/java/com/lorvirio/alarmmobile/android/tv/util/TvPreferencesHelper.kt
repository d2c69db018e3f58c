package com.lorvirio.alarmmobile.android.tv.util

import android.content.Context
import android.util.SparseArray

/**
 * The TV app's own settings, kept on the device: whether the menu-button tutorial was seen, how
 * long each camera shows before the wall rotates, and which cameras are locked to which frames for
 * each customer.
 */
class TvPreferencesHelper(context: Context) {

    private companion object {
        const val PREFERENCES_NAME = "tv_preferences"
        const val KEY_SEEN_MENU_TUTORIAL = "has_seen_long_press_dpad_center_for_menu_dialog"
        const val KEY_CAMERA_SWITCH_DELAY = "camera_switch_delay"
        const val KEY_LOCKED_FRAMES = "locked_frames_"

        /** Cameras rotate every 30 seconds unless set otherwise. */
        const val DEFAULT_CAMERA_SWITCH_DELAY_MS = 30_000

        const val ENTRY_SEPARATOR = ';'
        const val VALUE_SEPARATOR = '='
    }

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    val hasSeenLongPressDpadCenterForMenuDialog: Boolean
        get() = preferences.getBoolean(KEY_SEEN_MENU_TUTORIAL, false)

    fun setHasSeenLongPressDpadCenterForMenuDialog() {
        preferences.edit().putBoolean(KEY_SEEN_MENU_TUTORIAL, true).apply()
    }

    /**
     * How long (ms) each camera shows before the wall moves on to the next.
     */
    val cameraSwitchDelay: Int
        get() = preferences.getInt(KEY_CAMERA_SWITCH_DELAY, DEFAULT_CAMERA_SWITCH_DELAY_MS)

    fun setCameraSwitchDelay(delayMs: Int) {
        preferences.edit().putInt(KEY_CAMERA_SWITCH_DELAY, delayMs).apply()
    }

    /**
     * Keeps the customer's locked frames: frame id to the MAC address of its camera.
     */
    fun setLockedFrames(customerId: Int, lockedFrames: SparseArray<String>) {
        val value = (0 until lockedFrames.size()).joinToString(ENTRY_SEPARATOR.toString()) { i ->
            "${lockedFrames.keyAt(i)}$VALUE_SEPARATOR${lockedFrames.valueAt(i)}"
        }
        preferences.edit().putString(KEY_LOCKED_FRAMES + customerId, value).apply()
    }

    /**
     * The customer's locked frames (empty when none were kept).
     */
    fun getLockedFrames(customerId: Int): SparseArray<String> {
        val lockedFrames = SparseArray<String>()
        preferences.getString(KEY_LOCKED_FRAMES + customerId, null)
            ?.split(ENTRY_SEPARATOR)
            ?.forEach { entry ->
                val frameId = entry.substringBefore(VALUE_SEPARATOR).toIntOrNull() ?: return@forEach
                lockedFrames.put(frameId, entry.substringAfter(VALUE_SEPARATOR))
            }
        return lockedFrames
    }
}
