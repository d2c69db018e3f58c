package com.lorvirio.alarmmobile.android.tv.activity

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.lorvirio.alarmmobile.android.R

/**
 * The TV app's settings: how long each camera shows before the camera wall moves on to the next.
 * A choice is kept at once and the screen closes; the wall reads the delay when it starts again.
 */
class TvSettingsActivity : BaseTvActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.tv_settings_camera_switch_delay_title)

        val listView = ListView(this)
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        listView.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_single_choice,
            CAMERA_SWITCH_DELAYS_SECONDS.map { getString(R.string.tv_settings_camera_switch_delay_seconds, it) }
        )
        val current = CAMERA_SWITCH_DELAYS_SECONDS.indexOf(tvPreferencesHelper.cameraSwitchDelay / 1000)
        if (current >= 0) {
            listView.setItemChecked(current, true)
            listView.setSelection(current)
        }
        listView.setOnItemClickListener { _, _, position, _ ->
            tvPreferencesHelper.setCameraSwitchDelay(CAMERA_SWITCH_DELAYS_SECONDS[position] * 1000)
            finish()
        }
        setContentView(listView)
    }

    private companion object {
        /** The delays offered, in seconds; the wall's default (30 s) is among them. */
        val CAMERA_SWITCH_DELAYS_SECONDS = listOf(10, 20, 30, 60, 120)
    }
}
