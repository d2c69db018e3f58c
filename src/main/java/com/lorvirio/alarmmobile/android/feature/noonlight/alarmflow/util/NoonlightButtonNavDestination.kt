/*
 * Names each place the safety button screen can navigate to and maps it to a fragment. The when
 * expression covers every constant, so each destination has exactly one fragment class.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.util

import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.ui.fragment.HelpIsOnTheWayFragment
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.ui.fragment.NoonlightAlarmCanceledFragment
import com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.ui.fragment.HowToUseFragment
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.fragment.NoonlightSettingsFragment
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.ui.fragment.TimelineListFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

enum class NoonlightButtonNavDestination {
    ALARM_CANCELED,
    HELP_IS_ON_THE_WAY,
    SETTINGS,
    HOW_TO_USE,
    TIMELINE;

    /**
     * A new instance is built on every call, so two calls never share a fragment object. Because
     * the when is used as an expression over the enum, a new constant without a branch here fails
     * to compile.
     */
    fun getFragmentInstance(): AlarmFragment {
        return when (this) {
            ALARM_CANCELED -> NoonlightAlarmCanceledFragment()
            HELP_IS_ON_THE_WAY -> HelpIsOnTheWayFragment()
            SETTINGS -> NoonlightSettingsFragment()
            HOW_TO_USE -> HowToUseFragment()
            TIMELINE -> TimelineListFragment()
        }
    }
}
