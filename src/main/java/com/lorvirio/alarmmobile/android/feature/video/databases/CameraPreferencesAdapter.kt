/*
 * Stores every customer's video camera settings as one JSON text, plus three flags for one-time
 * live video instruction dialogs, under fixed keys. Callers read allCustomersVideoCameraSettings,
 * change the parsed settings, then hand the whole text back to
 * saveAllCustomersVideoCameraSettings. Each flag reads false until its showed method writes true,
 * and nothing here clears a flag again.
 */
package com.lorvirio.alarmmobile.android.feature.video.databases

import android.content.Context
import com.lorvirio.alarmmobile.core.database.BasePreferencesAdapter

/**
 * Keeps the camera settings in their own private preferences file. With nothing saved yet the
 * settings read as an empty JSON object, i.e. no customer has any.
 */
class CameraPreferencesAdapter(context: Context) :
    BasePreferencesAdapter(context.getSharedPreferences(CAMERA_PREF_KEY, Context.MODE_PRIVATE)), CameraSettingsAdapter {

    /**
     * The elvis keeps the property non-null even if getString returns null despite its default, so
     * callers can always parse the result.
     */
    override val allCustomersVideoCameraSettings: String
        get() = getString(ALL_CUSTOMERS_VIDEO_CAMERA_SETTINGS, EMPTY_SETTINGS) ?: EMPTY_SETTINGS

    /**
     * Replaces the whole stored text for all customers at once; the text is stored as given and is
     * not checked to be JSON.
     */
    override fun saveAllCustomersVideoCameraSettings(settingsJson: String) {
        putString(ALL_CUSTOMERS_VIDEO_CAMERA_SETTINGS, settingsJson)
    }

    /**
     * Reads false on a fresh install or after the preferences file is cleared.
     */
    override fun hasShownPantiltInstructionDialog(): Boolean = getBoolean(SHOWN_PANTILT_INSTRUCTION_DIALOG, false)

    override fun showedPantiltInstructionDialog() {
        putBoolean(SHOWN_PANTILT_INSTRUCTION_DIALOG, true)
    }

    override fun hasShownSingleTapToExpandInstructionDialog(): Boolean = getBoolean(SHOWN_SINGLE_TAP_TO_EXPAND_INSTRUCTION_DIALOG, false)

    override fun showedSingleTapToExpandInstructionDialog() {
        putBoolean(SHOWN_SINGLE_TAP_TO_EXPAND_INSTRUCTION_DIALOG, true)
    }

    override fun hasShownSeasonalInstructionDialog(): Boolean = getBoolean(SHOWN_SEASONAL_INSTRUCTION_DIALOG, false)

    override fun showedSeasonalInstructionInstructionDialog() {
        putBoolean(SHOWN_SEASONAL_INSTRUCTION_DIALOG, true)
    }

    companion object {
        /**
         * This is the name of the preferences file itself; a different name would open an empty
         * file and lose every saved setting and flag.
         */
        private const val CAMERA_PREF_KEY = "CAMERA_PREF_KEY"
        private const val ALL_CUSTOMERS_VIDEO_CAMERA_SETTINGS = "ALL_CUSTOMERS_VIDEO_CAMERA_SETTINGS"
        private const val SHOWN_PANTILT_INSTRUCTION_DIALOG = "SHOWN_PANTILT_INSTRUCTION_DIALOG"
        private const val SHOWN_SINGLE_TAP_TO_EXPAND_INSTRUCTION_DIALOG = "SHOWN_SINGLE_TAP_TO_EXPAND_INSTRUCTION_DIALOG"
        private const val SHOWN_SEASONAL_INSTRUCTION_DIALOG = "SHOWN_SEASONAL_INSTRUCTION_DIALOG"
        private const val EMPTY_SETTINGS = "{}"
    }
}
