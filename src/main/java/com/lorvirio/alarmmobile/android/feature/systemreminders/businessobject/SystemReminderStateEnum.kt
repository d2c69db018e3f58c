package com.lorvirio.alarmmobile.android.feature.systemreminders.businessobject

/**
 * The transitions the app can ask for on one system reminder; [value] is sent as "ReminderState".
 */
enum class SystemReminderStateEnum(val value: Int) {
    DISMISS(1),
    POSTPONE(2),
    START_ACTION(3)
}
