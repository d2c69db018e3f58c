/*
 * Builds the menu entries for the selected system group and routes every click to the supplied
 * FeatureMenuItemClickListener. The server's menu items for that group come from
 * MultiSystemAccessManager and are filtered by navigation mode. When bottom navigation is off, a
 * divider is added at each section change. Each kept item is looked up in featureMenuResources to
 * get its icon and click lambda. Wallet, About and Logout items are then added after the server
 * items.
 */
package com.lorvirio.alarmmobile.android.menu.view

import android.content.Context
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.enterprise.businessobject.SystemGroupMenuItemEnum
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.permission.MobileCredentialsChecker
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemGroupMenuItem
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class SystemGroupFeatureMenuBuilder(
        private val context: Context,
        private val listener: FeatureMenuItemClickListener,
        menuTheme: MenuTheme,
        private val msaManager: MultiSystemAccessManager = MultiSystemAccessManager()) {
    private val iconColor = menuTheme.iconColorRes
    private val textColor = menuTheme.textColorRes
    /**
     * Evaluated once, at construction: a commercial group gets the enterprise glyph, while a
     * residential or null selection gets the residential glyph. A builder therefore keeps this
     * icon even if the selected group changes later.
     */
    private val locationsIcon = with(msaManager.getSelectedSystemGroup()) {
        if (this != null && isCommercial) GlyphConstants.ENTERPRISE_GROUP else GlyphConstants.RESIDENTIAL_GROUP
    }

    // Icon, click action and visibility flag for each menu item type
    private val featureMenuResources: Map<SystemGroupMenuItemEnum, Triple<Int, () -> Unit, Boolean>> = mapOf(
            SystemGroupMenuItemEnum.DEVICE_ACCESS to Triple(GlyphConstants.RESIDENTIAL_GROUP, { listener.systemGroupDeviceAccessMenuClicked() }, true),
            SystemGroupMenuItemEnum.PERSONAL_SAFETY to Triple(GlyphConstants.PERSONAL_SAFETY, { listener.systemGroupPersonalSafetyMenuClicked() }, true),
            SystemGroupMenuItemEnum.SUMMARY to Triple(locationsIcon, { listener.systemGroupSummaryMenuClicked() }, true),
            SystemGroupMenuItemEnum.FLEET to Triple(GlyphConstants.FLEET, { listener.systemGroupFleetMenuClicked() }, true),
            SystemGroupMenuItemEnum.LOCATIONS_OVERVIEW to Triple(locationsIcon, { listener.systemGroupOverviewMenuClicked() }, true),
            SystemGroupMenuItemEnum.OCCUPANCY to Triple(GlyphConstants.OCCUPANCY, { listener.systemGroupOccupancyMenuClicked() }, true),
            SystemGroupMenuItemEnum.THERMOSTATS to Triple(GlyphConstants.MENU_THERMOSTAT, { listener.systemGroupThermostatsMenuClicked() }, true),
            SystemGroupMenuItemEnum.REPORTS to Triple(GlyphConstants.MENU_REPORT, { listener.systemGroupReportsMenuClicked() }, true),
            SystemGroupMenuItemEnum.USER_ACCESS to Triple(GlyphConstants.READER_MENU_WEB_VIEW, { listener.systemGroupUserAccessMenuClicked() }, true),
            SystemGroupMenuItemEnum.TEMPERATURES to Triple(GlyphConstants.TEMPERATURE_SENSOR, { listener.systemGroupTemperaturesMenuClicked() }, true),
            SystemGroupMenuItemEnum.VIDEO to Triple(GlyphConstants.MENU_VIDEO, { listener.systemGroupVideoMenuClicked() }, true),
            SystemGroupMenuItemEnum.USERS to Triple(GlyphConstants.MENU_USERS, { listener.systemGroupUsersMenuClicked() }, true),
            SystemGroupMenuItemEnum.IDENTITY_PROVIDER_SETUP to Triple(GlyphConstants.MENU_IDENTITY_PROVIDER, { listener.systemGroupIdentityProviderSetupMenuClicked() }, true),
            SystemGroupMenuItemEnum.RESTRICTED_ACCESS to Triple(GlyphConstants.MENU_RESTRICTED_ACCESS, { listener.systemGroupRestrictedAccessMenuClicked() }, true),
            SystemGroupMenuItemEnum.LOGIN_INFORMATION to Triple(GlyphConstants.MENU_LOGIN_INFORMATION, { listener.systemGroupLoginInfoMenuClicked() }, true),
            SystemGroupMenuItemEnum.SUPPORT to Triple(GlyphConstants.MENU_CONTACT, { listener.systemGroupContactSupportMenuClicked() }, true)
    )

    /**
     * Keeps the server's item order and adds local items last, so the result is always non-empty.
     */
    fun buildFeatureMenuItems(): List<FeatureMenuItem> {
        val systemGroupMenuItems = msaManager.getSelectedSystemGroupMenuItems()
        val filteredMenuItems = getFilteredMenuItems()
        val featureMenuList = mutableListOf<FeatureMenuItem>()
        // The starting section comes from the first item before filtering, or from value 0 if the
        // list is empty, so no divider is placed before that item when it is kept.
        var currentSection = getSystemGroupMenuItemEnum(systemGroupMenuItems.firstOrNull()?.menuTypeValue
                ?: 0).section
        // Filtering keeps the original order, and the contains check is a Set lookup.
        val systemGroupMenuItemList = systemGroupMenuItems.filter { filteredMenuItems.contains(it.getSystemGroupMenuItemEnum()) }

        systemGroupMenuItemList.forEach {
            val newSection = it.getSystemGroupMenuItemEnum().section

            // Sections are compared one item after another. For sections A, A, B, A, a divider
            // goes before B and another before the last A.
            if (!Utils.isBottomNavActive() && currentSection != newSection) {
                // Divider between menu sections
                featureMenuList.add(FeatureMenuItem(-1, "", -1, -1, -1, 1, methodCall = null))
                // Updating the current section means items that follow in the same section share a
                // single divider.
                currentSection = newSection
            }

            addFeatureMenuItem(it, featureMenuList)
        }

        // No divider is placed before the local items, even when the last server item is in
        // another section.
        addLocalMenuItems(featureMenuList)

        return featureMenuList
    }

    private fun SystemGroupMenuItem.getSystemGroupMenuItemEnum(): SystemGroupMenuItemEnum {
        return getSystemGroupMenuItemEnum(this.menuTypeValue)
    }

    private fun getSystemGroupMenuItemEnum(value: Int): SystemGroupMenuItemEnum {
        return SystemGroupMenuItemEnum.fromInt(value)
    }

    /**
     * In bottom-nav mode, only enum values flagged visibleInBottomNavMoreMenu are kept. In drawer
     * mode, every value except UNKNOWN is kept.
     */
    private fun getFilteredMenuItems(): Set<SystemGroupMenuItemEnum> {
        return (if (Utils.isBottomNavActive()) {
            SystemGroupMenuItemEnum.values().filter { it.visibleInBottomNavMoreMenu }
        } else {
            SystemGroupMenuItemEnum.values().filter { it != SystemGroupMenuItemEnum.UNKNOWN }
        }).toSet()
    }

    private fun addLocalMenuItems(featureMenuItems: MutableList<FeatureMenuItem>) {
        // A new checker runs on each build, so the Wallet item appears or disappears according to
        // the credential state at that moment.
        if (MobileCredentialsChecker().hasMobileCredentialsDownloaded(context)) FeatureMenuItem(
                R.string.menu_wallet,
                context.getString(R.string.menu_wallet),
                GlyphConstants.MENU_WALLET,
                iconColor,
                textColor,
                methodCall = { listener.walletMenuClicked() })
                .also { featureMenuItems += it }

        // About and Logout are added unconditionally, in this order, so Logout is always the final
        // entry.
        FeatureMenuItem(
                R.string.menu_about,
                context.getString(R.string.menu_about),
                GlyphConstants.MENU_ABOUT,
                iconColor,
                textColor,
                methodCall = { listener.aboutMenuClicked() })
                .also { featureMenuItems += it }

        FeatureMenuItem(
                R.string.menu_logout,
                context.getString(R.string.menu_logout),
                GlyphConstants.MENU_LOG_OUT,
                iconColor,
                textColor,
                methodCall = { listener.logoutMenuClicked() })
                .also { featureMenuItems += it }
    }

    /**
     * Enum values with no entry in featureMenuResources add nothing, and neither do entries whose
     * third (visibility) flag is false.
     */
    private fun addFeatureMenuItem(
            menuItem: SystemGroupMenuItem,
            featureMenuItems: MutableList<FeatureMenuItem>
    ): Unit = with(featureMenuResources[menuItem.getSystemGroupMenuItemEnum()]) {
        if (this != null) when (third) {
            true -> {
                val (icon, onClick, _) = this
                // The enum's title string resource serves as both the item id and the source of
                // the displayed text.
                val resId = menuItem.getSystemGroupMenuItemEnum().title
                val title = context.getString(resId)

                FeatureMenuItem(resId, title, icon, iconColor, textColor, 0, null, methodCall = onClick).also {
                    featureMenuItems.add(element = it)
                }
            }
            false -> return
        }
    }
}
