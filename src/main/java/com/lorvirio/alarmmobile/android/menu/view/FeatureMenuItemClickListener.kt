package com.lorvirio.alarmmobile.android.menu.view

/**
 * One callback per menu entry. Builders wrap these in each item's action, so a new method must be
 * handled by every implementer.
 */
interface FeatureMenuItemClickListener {
    fun ambientClicked()
    fun homeMenuClicked()
    fun discoverMenuClicked()
    fun digitalLockerMenuClicked()
    fun walletMenuClicked()
    fun pushMenuClicked()
    fun carsMenuClicked()
    fun wellnessMenuClicked()
    fun scenesMenuClicked()
    fun automationMenuClicked()
    fun chatbotMenuClicked()
    fun solarMenuClicked()

    fun lightsMenuClicked()
    fun locksMenuClicked()
    fun switchesMenuClicked()
    fun shadesMenuClicked()
    fun irrigationMenuClicked()
    fun energyMenuClicked()
    fun waterMenuClicked()
    fun thermostatsMenuClicked()
    fun gateMenuClicked()

    fun garageMenuClicked()
    fun doorbellMenuClicked()
    fun centralStationMenuClicked()
    fun accessControlMenuClicked()
    fun peopleMenuClicked()
    fun videoMenuClicked()
    fun imagesMenuClicked()
    fun placesMenuClicked()
    fun audioMenuClicked()

    /**
     * wiFiClicked and ambientSettingsClicked are two of the four callbacks FeatureMenuBuilder
     * wires into the default menu.
     */
    fun wiFiClicked()
    fun ambientSettingsClicked()
    fun linkASystemClicked()
    fun manageLinkedSystemsClicked()
    fun accountManagementMenuClicked()
    fun myDealerPortalMenuClicked()
    fun shopDealerPortalMenuClicked()
    fun accessDealerPortalMenuClicked()
    fun movingPortalWebMenuClicked()
    fun accessControlWebMenuClicked()
    fun manageDevicesWebMenuClicked()
    fun loginInformationWebMenuClicked()
    fun addDeviceWebMenuClicked()
    fun usersManagementWebMenuClicked()
    fun homeDealerPortalMenuClicked()

    fun moveDealerPortalMenuClicked()
    fun billingMenuClicked()
    fun pronetMyAccountDealerPortalMenuClicked()

    fun routerLimitsDealerPortalMenuClicked()
    /**
     * restrictedAccessClicked is also wired into the default menu by FeatureMenuBuilder.
     */
    fun restrictedAccessClicked()
    fun manageLoginsClicked()
    fun dealerNewsMenuClicked()

    fun contactSupportMenuClicked()
    fun reviewThisAppMenuClicked()
    fun featureSuggestionMenuClicked()
    fun commercialReportMenuClicked()
    fun referAFriendMenuClicked()
    fun ccReferAFriendMenuClicked()
    fun aboutMenuClicked()
    fun logoutMenuClicked()
    fun remotesMenuClicked()

    fun intercomClicked()
    fun noiseMonitorsClicked()

    fun settingsMenuClicked()

    fun systemGroupOverviewMenuClicked()
    fun systemGroupSummaryMenuClicked()
    fun systemGroupThermostatsMenuClicked()
    fun systemGroupTemperaturesMenuClicked()
    fun systemGroupPersonalSafetyMenuClicked()
    fun systemGroupUserAccessMenuClicked()
    fun systemGroupUsersMenuClicked()
    fun systemGroupDeviceAccessMenuClicked()
    fun systemGroupVideoMenuClicked()

    fun systemGroupRestrictedAccessMenuClicked()
    fun systemGroupOccupancyMenuClicked()
    fun systemGroupReportsMenuClicked()
    fun systemGroupLoginInfoMenuClicked()
    fun systemGroupContactSupportMenuClicked()
    fun systemGroupIdentityProviderSetupMenuClicked()
    fun systemGroupFleetMenuClicked()

    /**
     * Used by FeatureMenuBuilder as the third default menu entry.
     */
    fun businessActivityAnalyticsClicked()
}
