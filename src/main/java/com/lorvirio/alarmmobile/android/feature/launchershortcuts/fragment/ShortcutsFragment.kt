/*
 * Lists the app's launcher shortcuts on a settings screen and lets the user remove them.
 * showShortcuts asks ShortcutManagerCompat for dynamic and pinned shortcuts and keeps only enabled
 * ones. It adds one row per shortcut to an emptied list and shows the empty text when there are
 * none. A tap hands the shortcut id to the ShortcutPreferencesAdapter and then rebuilds the whole
 * list. The removed shortcut is now disabled, so it drops out of the rebuilt list.
 */
package com.lorvirio.alarmmobile.android.feature.launchershortcuts.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.pm.ShortcutManagerCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.ShortcutsFragmentBinding
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.database.ShortcutPreferencesAdapter
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.database.ShortcutPreferencesAdapterImpl
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.util.viewBinding

/**
 * Lists the launcher shortcuts the app has made (dynamic and pinned); tapping one removes it, and a
 * pinned copy then stays disabled on the home screen.
 */
class ShortcutsFragment : AlarmFragment(R.layout.shortcuts_fragment) {

    private val binding by viewBinding(ShortcutsFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showShortcuts()
    }

    private fun showShortcuts() {
        val context = requireContext()
        // A shortcut that is both dynamic and pinned comes back in both sets; distinctBy keeps its
        // first entry, so it gets one row.
        val shortcuts = ShortcutManagerCompat.getShortcuts(
            context, ShortcutManagerCompat.FLAG_MATCH_DYNAMIC or ShortcutManagerCompat.FLAG_MATCH_PINNED
        ).filter { it.isEnabled }.distinctBy { it.id }
        val preferences: ShortcutPreferencesAdapter = ShortcutPreferencesAdapterImpl(context)
        // The list is rebuilt from scratch on every call, so clearing the old rows first is what
        // stops them doubling up after a tap.
        binding.shortcutsList.removeAllViews()
        binding.shortcutsEmptyText.visibility = if (shortcuts.isEmpty()) View.VISIBLE else View.GONE
        for (shortcut in shortcuts) {
            val row = LayoutInflater.from(context).inflate(R.layout.app_settings_row, binding.shortcutsList, false) as TextView
            row.text = shortcut.shortLabel
            row.contentDescription = getString(R.string.shortcuts_remove, shortcut.shortLabel)
            row.setOnClickListener {
                preferences.removeShortcut(context, shortcut.id, getString(R.string.shortcuts_removed_message))
                // Rebuilding right after removal drops the tapped row and shows the empty text if
                // it was the last one.
                showShortcuts()
            }
            binding.shortcutsList.addView(row)
        }
    }

    override fun getTitleResource(): Int = R.string.settings_shortcuts

    override fun hasTitle(): Boolean = true

    override fun showBackArrow(): Boolean = true
}
