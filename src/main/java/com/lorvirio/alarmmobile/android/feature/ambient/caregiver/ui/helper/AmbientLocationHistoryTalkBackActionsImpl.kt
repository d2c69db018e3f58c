/*
 * Makes the location history usable with a screen reader. The constructor wires the screen
 * overlay's scroll actions to the presenter's swipe callbacks and the switch overlay's tap to a
 * day change. The update methods then rewrite the overlays' content descriptions as the data
 * changes. All view access goes through the nullable binding, so with a null binding every call
 * does nothing.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper

import android.text.format.DateFormat
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientCareGiverLocationHistoryFragmentBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientLocationHistoryPresenterActionsModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientEventsUtil
import com.lorvirio.alarmmobile.android.feature.ambient.core.model.LocationEvent
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Describes the location history to a screen reader on the screen overlay and turns its scroll
 * gestures into steps through the positions; the day switch changes the day.
 */
class AmbientLocationHistoryTalkBackActionsImpl(
    private val alarmApplication: AlarmApplication,
    private val binding: AmbientCareGiverLocationHistoryFragmentBinding?,
    private val actions: AmbientLocationHistoryPresenterActionsModel
) : AmbientLocationHistoryTalkBackActions {

    private val eventsUtil = AmbientEventsUtil()

    init {
        binding?.screenOverlay?.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun performAccessibilityAction(host: View, action: Int, args: android.os.Bundle?): Boolean = when (action) {
                // A screen reader's scroll forward acts as a swipe up and scroll backward as a
                // swipe down; returning true reports the action as handled.
                AccessibilityNodeInfo.ACTION_SCROLL_FORWARD -> {
                    actions.onSwipeUp()
                    true
                }
                AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD -> {
                    actions.onSwipeDown()
                    true
                }
                else -> super.performAccessibilityAction(host, action, args)
            }
        }
        binding?.switchOverlay?.setOnClickListener {
            // The switch is toggled here before reporting, so onDayChanged receives the switch's
            // new checked state.
            binding.daysSwitch.isChecked = !binding.daysSwitch.isChecked
            actions.onDayChanged(binding.daysSwitch.isChecked)
        }
    }

    override fun updateTalkBackWithLocations(nickName: String, locationEvents: List<LocationEvent>, isSelectedDayToday: Boolean) {
        val context = alarmApplication.context
        // Follows the device's 12- or 24-hour setting.
        val is24Hour = DateFormat.is24HourFormat(context)
        val times = locationEvents.joinToString(", ") { eventsUtil.getEventTimeFormatted(it.timeStamp, is24Hour) }
        // The template receives the nickname, the number of events and their comma-joined times;
        // three events give a count of 3 and three times separated by commas.
        binding?.screenOverlay?.contentDescription = context.getString(
            if (isSelectedDayToday) R.string.ambient_accessibility_locations_today else R.string.ambient_accessibility_locations_yesterday,
            nickName, locationEvents.size, times
        )
    }

    override fun updateTalkBackWithNoLocationInfo(isSelectedDayToday: Boolean) {
        binding?.screenOverlay?.contentDescription = alarmApplication.context.getString(
            if (isSelectedDayToday) R.string.ambient_accessibility_no_locations_today else R.string.ambient_accessibility_no_locations_yesterday
        )
    }

    override fun updateTalkBackWithPrivacyModeEnabled() {
        // The description is set only while the banner is visible, and is cleared to null
        // otherwise so the reader says nothing for a hidden banner. Call this after the banner's
        // visibility has changed.
        val bannerShown = binding?.privacyModeLayout?.visibility == View.VISIBLE
        binding?.privacyModeLayoutOverlay?.contentDescription =
            if (bannerShown) alarmApplication.context.getString(R.string.ambient_privacy_mode_enabled) else null
    }
}
