/*
 * Keeps the user's dark mode choice in a private SharedPreferences file, applies it to the app's
 * night mode and reports it to analytics. Writing darkModePreference stores the value, then calls
 * setTheme and logDarkMode, and both of them read the value back through the getter. setTheme uses
 * UiModeManager when BaseVersionUtils.isVersionAtLeast12() holds and AppCompatDelegate otherwise.
 */
package com.lorvirio.alarmmobile.android.feature.appearancesettings

import android.app.UiModeManager
import android.content.Context

import androidx.appcompat.app.AppCompatDelegate

import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.core.database.BasePreferencesAdapter
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils

import java.util.HashMap

class AppearancePreferencesAdapter(private val context: Context) :
        BasePreferencesAdapter(context.getSharedPreferences(APPEARANCE_PREFERENCE_KEY, Context.MODE_PRIVATE)) {

    // Stored preference values: 0 = dark, 1 = light, 2 = automatic
    var darkModePreference: Int
        get() = getInt(DARK_MODE_PREFERENCE, 2)
        set(value) {
            // The value is written before setTheme and logDarkMode run, since both read it back
            // through the getter and would otherwise see the old choice.
            putInt(DARK_MODE_PREFERENCE, value)
            setTheme()
            logDarkMode(location = "Dark Mode Toggle")
        }

    fun setTheme() {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // When Utils.isDarkThemeEnabled() is false, the stored choice is ignored and light mode is
        // forced; a stored value outside 0 to 2 matches no branch, so the night mode is left
        // unchanged.
        if (Utils.isDarkThemeEnabled()) {
            if (BaseVersionUtils.isVersionAtLeast12()) {
                when (darkModePreference) {
                    1 -> uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_NO)
                    0 -> uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_YES)
                    2 -> uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_AUTO)
                }

            } else {
                when (darkModePreference) {
                    1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    0 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    // Automatic maps to MODE_NIGHT_AUTO on the UiModeManager path but to
                    // MODE_NIGHT_FOLLOW_SYSTEM here.
                    2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
            }
        } else {
            if (BaseVersionUtils.isVersionAtLeast12()) {
                uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_NO)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
    }

    /**
     * mode defaults to the stored preference, so a call passing only location logs the current
     * choice; for example, a stored 3 is logged as NOT SET.
     */
    fun logDarkMode(mode: Int = darkModePreference, location: String) {
        val map = HashMap<String, String>()
        val currentUiMode = when (mode) {
            1 -> "LIGHT MODE"
            0 -> "DARK MODE"
            2 -> "AUTOMATIC"
            else -> "NOT SET"
        }

        // Only explicit yes or no are named; any other system night mode, automatic included, is
        // reported as NOT SET.
        val systemMode = when ((context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).nightMode) {
            UiModeManager.MODE_NIGHT_YES -> "DARK MODE"
            UiModeManager.MODE_NIGHT_NO -> "LIGHT MODE"
            else -> "NOT SET"
        }
        map["SYSTEM_SETTING"] = systemMode

        // Only the exact location Dashboard counts as a launch event; the setter passes Dark Mode
        // Toggle, so every change made through it is logged as a toggle.
        val event = if(location == "Dashboard") "Dark Mode On Launch" else "Dark Mode Toggle"

        ADCAnalyticsUtilsActions.feature(event, location, currentUiMode, map)
    }

    companion object {
        private const val DARK_MODE_PREFERENCE = "DARK_MODE_PREFERENCE"
        private const val APPEARANCE_PREFERENCE_KEY = "APPEARANCE_PREFERENCE_KEY"
    }

}
