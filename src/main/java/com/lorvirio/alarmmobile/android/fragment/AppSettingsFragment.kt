/*
 * Builds the settings screen by inflating a container layout and adding one text row for each
 * entry the settings builder returns, in the builder's order. The rows are rebuilt every time the
 * view is created, so the list always matches the builder's answer at that moment.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R

/**
 * The app settings screen (drawer: App Settings): one row per entry that the [SettingItemBuilder]
 * gives for this device and customer; a tap opens the entry's screen.
 */
class AppSettingsFragment : AlarmFragment() {

    /**
     * The builder is handed this fragment in onCreateView, and every row comes from its list.
     */
    private val settingItemBuilder: SettingItemBuilder = NormalSettingItemsBuilder()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.app_settings_fragment, container, false)
        val list = view.findViewById<LinearLayout>(R.id.app_settings_list)
        for (item in settingItemBuilder.buildSettingItems(this)) {
            val row = inflater.inflate(R.layout.app_settings_row, list, false) as TextView
            row.setText(item.titleResource)
            // A row that can't be clicked is disabled and gets no listener, so tapping it does
            // nothing.
            row.isEnabled = item.isClickable
            if (item.isClickable) {
                row.setOnClickListener { item.onClick() }
            }
            list.addView(row)
        }
        return view
    }

    override fun getTitleResource(): Int = R.string.menu_app_settings

    override fun hasTitle(): Boolean = true
}
