/*
 * Provides a dashboard card with two buttons that switch AppCompat's default night mode to always
 * light or always dark. The mode applies process-wide rather than only to this card. The card
 * never refreshes and keeps no data beyond clearing its fields in init.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatDelegate
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse

@SuppressLint("ViewConstructor")
class CardUiThemeTestLayout protected constructor() : AlarmCardLayout<Any>(null, null, null, null) {

    private var mLastResponse: GetDashboardResponse? = null
    private var mRoot: View? = null

    override val contentLayoutResource: Int = 0

    /**
     * init only wires the buttons. Each click calls setDefaultNightMode, which makes AppCompat
     * apply the new mode to its running activities.
     */
    override fun init(content: View) {
        mLastResponse = null
        mRoot = content
        val lightModeButton = content.findViewById<Button>(R.id.light_mode_button)
        lightModeButton.setOnClickListener { AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO) }
        val darkModeButton = content.findViewById<Button>(R.id.dark_mode_button)
        darkModeButton.setOnClickListener { AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES) }
    }

    /**
     * Always returns false, so doRefreshCard, which is empty, is never reached through the refresh
     * check.
     */
    override fun shouldRefreshCard(): Boolean {
        return false
    }

    override fun doRefreshCard() {}

    override fun usesCardOverlay(): Boolean = false
}
