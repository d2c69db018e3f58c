package com.lorvirio.alarmmobile.android.feature.launchershortcuts.database

import android.content.Context
import android.content.pm.ShortcutManager
import androidx.annotation.RequiresApi
import android.os.Build

/**
 * A shortcut's id starts with the id of the customer (site) it belongs to, e.g. "12-5-3" for gate 5
 * of site 12, so the shortcuts of a customer are found by that prefix.
 */
class ShortcutPreferencesAdapterImpl(@Suppress("UNUSED_PARAMETER") context: Context) : ShortcutPreferencesAdapter {

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    override fun restoreShortcuts(context: Context, customerIds: Set<Int>) {
        val shortcutManager = context.getSystemService(ShortcutManager::class.java) ?: return
        val shortcutIds = shortcutManager.pinnedShortcuts
            .map { it.id }
            .filter { it.substringBefore('-').toIntOrNull() in customerIds }
        if (shortcutIds.isNotEmpty()) {
            shortcutManager.enableShortcuts(shortcutIds)
        }
    }

    override fun removeShortcut(context: Context, shortcutId: String?, disabledMessage: CharSequence) {
        shortcutId ?: return
        val shortcutManager = context.getSystemService(ShortcutManager::class.java) ?: return
        shortcutManager.removeDynamicShortcuts(listOf(shortcutId))
        shortcutManager.disableShortcuts(listOf(shortcutId), disabledMessage)
    }
}
