package com.lorvirio.alarmmobile.android.feature.launchershortcuts.database

import android.content.Context

/**
 * Keeps the app's launcher shortcuts in step with the session.
 */
interface ShortcutPreferencesAdapter {

    /**
     * Enables again the launcher shortcuts of the given customers that the last logout disabled.
     */
    fun restoreShortcuts(context: Context, customerIds: Set<Int>)

    /**
     * Removes the launcher shortcut [shortcutId]; a pinned copy stays disabled and shows
     * [disabledMessage] when tapped.
     */
    fun removeShortcut(context: Context, shortcutId: String?, disabledMessage: CharSequence)
}
