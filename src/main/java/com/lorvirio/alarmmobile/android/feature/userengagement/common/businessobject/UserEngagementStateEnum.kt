package com.lorvirio.alarmmobile.android.feature.userengagement.common.businessobject

/**
 * Where the login stands in the user engagement wizards, as the login reply's "ms" value gives it:
 * nothing to show, the new-user setup wizard, the app settings migration wizard, or migration done.
 */
enum class UserEngagementStateEnum(val value: Int) {
    NOT_SET(0),
    ONBOARDING(1),
    MIGRATE_READY(2),
    MIGRATED(3);

    companion object {
        /**
         * The state with the given value; an unknown value (such as the -1 of a missing extra)
         * gives NOT_SET.
         */
        @JvmStatic
        fun fromInt(value: Int): UserEngagementStateEnum =
            entries.firstOrNull { it.value == value } ?: NOT_SET
    }
}
