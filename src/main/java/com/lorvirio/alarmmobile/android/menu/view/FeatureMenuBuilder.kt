/*
 * Assembles the ordered list of feature menu rows. An ID order is read from integer array
 * resources, and dealer IDs are spliced in after the IDs they are paired with. Those IDs are then
 * matched against items that FeatureMenuItemsPopulator puts into a map keyed by menu ID. The
 * populator receives this builder, with the theme colors, view type and listener the items need,
 * and the tap handlers below are where item clicks lead. Only IDs that have both a place in the
 * order and an entry in the map become rows, so the resource order decides row order.
 */
package com.lorvirio.alarmmobile.android.menu.view

import android.content.Context
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Build the default feature menu item entries.
 */
class FeatureMenuBuilder(
        internal val context: Context,
        internal val listener: FeatureMenuItemClickListener,
        menuTheme: MenuTheme,
        private val menuDesign: MenuDesign
) {
    /**
     * Read once from the theme at construction, so these keep those values for this builder's
     * lifetime.
     */
    internal val iconColor = menuTheme.iconColorRes
    internal val textColor = menuTheme.textColorRes
    internal val menuItemViewType: Int = menuTheme.menuItemViewType

    /**
     * Returns the menu IDs in display order: the design's array, with each dealer ID inserted
     * right after the entry it is paired with. Pairing is by position, so
     * menu_items_before_dealer_items[i] pulls in dealer_menu_items[i]. It is used only when both
     * arrays are non-empty and the same length; otherwise the design's IDs come back unchanged.
     * Example: design [A, B, C], triggers [B], dealer [D] gives [A, B, D, C].
     */
    private fun generateMenuIds(): List<Int> {
        val menuIds: IntArray = context.resources.getIntArray(menuDesign.menuItems)

        val dealerMenuIds: IntArray = context.resources.getIntArray(R.array.dealer_menu_items)
        val menuItemsToReplace: IntArray =
            context.resources.getIntArray(R.array.menu_items_before_dealer_items)
        val hasMenuItemsToReplace: Boolean =
            dealerMenuIds.isNotEmpty() && (dealerMenuIds.size == menuItemsToReplace.size)

        val completeMenuIds: MutableList<Int> = mutableListOf<Int>()

        // after an item listed in menu_items_before_dealer_items, the matching dealer item is inserted
        var lastMenuId: Int = -1
        for (menuId: Int in menuIds) {
            // Before the next ID is added, this checks whether the previous one was a trigger. It
            // repeats so that a dealer ID which is itself a trigger pulls in its own partner too.
            // The -1 start and the isNotEmpty check keep anything from being inserted before the
            // first ID, and negative IDs never trigger.
            while (completeMenuIds.isNotEmpty() && lastMenuId >= 0 && hasMenuItemsToReplace && menuItemsToReplace.contains(lastMenuId)) {
                // indexOf returns the first match, so a trigger listed twice maps to the dealer ID
                // at its first position.
                val replacedIndex: Int = menuItemsToReplace.indexOf(lastMenuId)
                lastMenuId = dealerMenuIds[replacedIndex]
                completeMenuIds.add(lastMenuId)
            }
            completeMenuIds.add(menuId)
            lastMenuId = menuId
        }
        // The same check runs once more after the loop, because the last design ID may be a
        // trigger with no following ID to run the inner check.
        while (completeMenuIds.isNotEmpty() && lastMenuId >= 0 && hasMenuItemsToReplace && menuItemsToReplace.contains(lastMenuId)) {
            val replacedIndex: Int = menuItemsToReplace.indexOf(lastMenuId)
            lastMenuId = dealerMenuIds[replacedIndex]
            completeMenuIds.add(lastMenuId)
        }

        return completeMenuIds
    }

    /**
     * Fills a map through the populator, then walks the ordered IDs. IDs absent from the map are
     * skipped, and an ID that appears twice in the order adds the same item twice.
     */
    fun buildFeatureMenuItems(): MutableList<FeatureMenuItem> {

        // Resource lookups handed to the populator, so it reads integers and strings through this
        // builder's context.
        val getResourceValueInt: (Int) -> Int = { resourceId ->
            context.resources.getInteger(resourceId)
        }

        val getResourceValueString: (Int) -> String = { resourceId ->
            context.resources.getString(resourceId)
        }

        val completeMenuIds: List<Int> = generateMenuIds()
        val featureMenuItemHashMap: HashMap<Int, FeatureMenuItem> = hashMapOf()

        // customers must have permission to certain screens to be able to see them
        val multiSystemAccessManager = MultiSystemAccessManager()
        // The map is read right after this call, so the populator's entries must be in place when
        // it returns.
        multiSystemAccessManager.execWithPermissionsManager(
            FeatureMenuItemsPopulator(featureMenuItemHashMap,
                                      getResourceValueInt,
                                      this,
                                      multiSystemAccessManager,
                                      getResourceValueString)
        )

        val featureMenuItems: MutableList<FeatureMenuItem> = mutableListOf()

        for (menuId in completeMenuIds) {
            featureMenuItemHashMap[menuId]?.let {
                featureMenuItems.add(it)
            }
        }
        addDebugFeatureMenuItems(featureMenuItems)
        return featureMenuItems
    }

    private fun addDebugFeatureMenuItems(featureMenuItems: MutableList<FeatureMenuItem>) {
    }

    /**
     * Builds the Home row. It has no secondary badge and uses the commercial glyph for commercial
     * users and the home glyph otherwise. It takes this builder's colors and view type and calls
     * homeMenuClicked on tap.
     */
    internal fun buildHomeMenuItem(permissionsManager: PermissionsManager,
                                          isUserCommercial: Boolean): FeatureMenuItem {
        val secondaryMenuItem: SecondaryMenuItem? = (null)
        val viewPair = Pair(menuItemViewType, secondaryMenuItem)

        val resName: Int = R.string.menu_alternate_home
        val resIcon: Int =
                if (isUserCommercial) GlyphConstants.COMMERCIAL_OPEN else GlyphConstants.MENU_HOME

        return FeatureMenuItem(
                titleResId = resName,
                title = context.resources.getString(resName),
                iconResId = resIcon,
                iconColorResId = this.iconColor,
                textColorResId = this.textColor,
                viewType = viewPair.first,
                secondaryBadge = viewPair.second,
                methodCall = { listener.homeMenuClicked() }
        )
    }

    // Tap handlers the populated items point at; each forwards to one listener method.
    internal fun onAboutTap() = listener.aboutMenuClicked()
    internal fun onAccessControlTap() = listener.accessControlMenuClicked()
    internal fun onAccessDealerPortalTap() = listener.accessDealerPortalMenuClicked()
    internal fun onAccountManagementTap() = listener.accountManagementMenuClicked()
    internal fun onAcessControlWebTap() = listener.accessControlWebMenuClicked()
    internal fun onActionsTap() = listener.scenesMenuClicked()
    /**
     * Unlike the direct listener calls, this handler and the other Action-based ones build an
     * action object around this builder and invoke it at once. The action receives the builder,
     * whose context and listener are internal rather than private.
     */
    internal fun onAddDevicePress() = AddDeviceWebAction(this)()
    internal fun onAudioTap() = listener.audioMenuClicked()
    internal fun onAutomationTap() = AutomationAction(this)()
    internal fun onBaaTap() = listener.businessActivityAnalyticsClicked()
    internal fun onBillingTap() = listener.billingMenuClicked()
    internal fun onCCReferAFriendTap() = CcReferAFriendAction(this)()
    internal fun onCarsTap() = CarsAction(this)()
    internal fun onCentralStationTap() = listener.centralStationMenuClicked()
    internal fun onChatbotTap() = ChatbotAction(this)()
    internal fun onCommercialReportTap() = listener.commercialReportMenuClicked()
    internal fun onDigitalLockerTap() = listener.digitalLockerMenuClicked()
    internal fun onDiscoverTap() = DiscoverAction(this)()
    internal fun onDoorbellTap() = listener.doorbellMenuClicked()
    internal fun onEnergyTap() = listener.energyMenuClicked()
    internal fun onGarageDoorsTap() = listener.garageMenuClicked()
    internal fun onGateTap() = GateAction(this)()
    internal fun onHomeDealerPortalTap() = listener.homeDealerPortalMenuClicked()
    internal fun onImagesTap() = listener.imagesMenuClicked()
    internal fun onIntercomPress() = IntercomAction(this)()
    internal fun onIrrigationTap() = listener.irrigationMenuClicked()
    internal fun onLightsTap() = listener.lightsMenuClicked()
    internal fun onLinkSystemTap() = LinkASystemAction(this)()
    internal fun onLocksTap() = listener.locksMenuClicked()
    internal fun onLoginInfoTap() = LoginInformationWebAction(this)()
    internal fun onLogoutTap() = listener.logoutMenuClicked()
    internal fun onManageDevicesPress() = ManageDevicesWebAction(this)()
    internal fun onManageLinkedSystemsTap() = ManageLinkedSystemsAction(this)()
    internal fun onManageLoginsTap() = ManageLoginsAction(this)()
    internal fun onMoveTap() = listener.moveDealerPortalMenuClicked()
    internal fun onMovingPortalTap() = MovingPortalWebAction(this)()
    internal fun onMyCirclePressed() = AmbientAction(this)()
    internal fun onMyCircleSettingsPressed() = listener.ambientSettingsClicked()
    internal fun onMyDealerPortalTap() = listener.myDealerPortalMenuClicked()
    internal fun onNoiseSensorTap() = listener.noiseMonitorsClicked()
    internal fun onPeopleTap() = PeopleAction(this)()
    internal fun onPlacesTap() = listener.placesMenuClicked()
    internal fun onPronetMyAccountTap() = listener.pronetMyAccountDealerPortalMenuClicked()
    internal fun onPushTap() = listener.pushMenuClicked()
    internal fun onReferTap() = ReferAFriendAction(this)()
    internal fun onRemotesTap() = listener.remotesMenuClicked()
    internal fun onRestrictedAccessTap() = listener.restrictedAccessClicked()
    internal fun onReviewTap() = ReviewThisAppAction(this)()
    internal fun onRouterLimitsDealerPortalTap() = listener.routerLimitsDealerPortalMenuClicked()
    internal fun onSecurityTap() = listener.securityMenuClicked()
    internal fun onSettingsTap() = listener.settingsMenuClicked()
    internal fun onShadesTap() = ShadesAction(this)()
    internal fun onShopTap() = listener.shopDealerPortalMenuClicked()
    internal fun onSolarTap() = listener.solarMenuClicked()
    internal fun onSupportTap() = ContactSupportAction(this)()
    internal fun onSwitchesTap() = listener.switchesMenuClicked()
    internal fun onThermostatsTap() = listener.thermostatsMenuClicked()
    internal fun onTwitterTap() = DealerNewsAction(this)()
    internal fun onUpsellTap() = FeatureSuggestionAction(this)()
    internal fun onUsersTap() = listener.usersManagementWebMenuClicked()
    internal fun onVideoTap() = listener.videoMenuClicked()
    internal fun onWalletTap() = listener.walletMenuClicked()
    internal fun onWaterTap() = listener.waterMenuClicked()
    internal fun onWellnessTap() = listener.wellnessMenuClicked()
    internal fun onWifiTap() = listener.wiFiClicked()
}
