package com.lorvirio.alarmmobile.android.feature.enterprise.businessobject

import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R

/**
 * The entries the web service can put in a system group's menu, by their MenuType value. Entries of
 * one section are shown together, with a divider between sections; the ones flagged
 * visibleInBottomNavMoreMenu are also listed under More when the bottom navigation is on.
 */
enum class SystemGroupMenuItemEnum(
    val value: Int,
    val section: Int,
    @StringRes val title: Int,
    val visibleInBottomNavMoreMenu: Boolean
) {
    UNKNOWN(0, SECTION_OVERVIEW, R.string.system_group_menu_unknown, false),
    SUMMARY(1, SECTION_OVERVIEW, R.string.system_group_menu_summary, false),
    LOCATIONS_OVERVIEW(2, SECTION_OVERVIEW, R.string.system_group_menu_locations_overview, false),
    OCCUPANCY(3, SECTION_OVERVIEW, R.string.system_group_menu_occupancy, true),
    FLEET(4, SECTION_OVERVIEW, R.string.system_group_menu_fleet, true),
    PERSONAL_SAFETY(5, SECTION_OVERVIEW, R.string.system_group_menu_personal_safety, true),
    DEVICE_ACCESS(6, SECTION_DEVICES, R.string.system_group_menu_device_access, false),
    THERMOSTATS(7, SECTION_DEVICES, R.string.system_group_menu_thermostats, true),
    TEMPERATURES(8, SECTION_DEVICES, R.string.system_group_menu_temperatures, true),
    VIDEO(9, SECTION_DEVICES, R.string.system_group_menu_video, false),
    REPORTS(10, SECTION_MANAGE, R.string.system_group_menu_reports, true),
    USERS(11, SECTION_MANAGE, R.string.system_group_menu_users, true),
    USER_ACCESS(12, SECTION_MANAGE, R.string.system_group_menu_user_access, true),
    IDENTITY_PROVIDER_SETUP(13, SECTION_MANAGE, R.string.system_group_menu_identity_provider_setup, true),
    RESTRICTED_ACCESS(14, SECTION_MANAGE, R.string.system_group_menu_restricted_access, true),
    LOGIN_INFORMATION(15, SECTION_MANAGE, R.string.system_group_menu_login_information, true),
    SUPPORT(16, SECTION_SUPPORT, R.string.system_group_menu_support, true);

    companion object {
        /**
         * Values the app does not know read as UNKNOWN.
         */
        @JvmStatic
        fun fromInt(value: Int): SystemGroupMenuItemEnum = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}

private const val SECTION_OVERVIEW = 0
private const val SECTION_DEVICES = 1
private const val SECTION_MANAGE = 2
private const val SECTION_SUPPORT = 3
