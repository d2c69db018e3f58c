/*
 * Fills a caller-supplied map with FeatureMenuItem entries for a feature menu, deciding for each
 * entry whether the current permissions, the device type, stored mobile credentials or the
 * linked-system state allow it. The class is itself a function of PermissionsManager: each call
 * runs permission checkers against that manager and, for each check that passes, stores an item
 * keyed by menuId applied to an R.integer resource. FeatureMenuBuilder supplies the colors, the
 * default view type, an Android context and the tap handlers bound as methodCall, while getString
 * turns string resources into titles. Headers, a spacer and a few core entries are stored without
 * any check, and the map is only written to, never cleared.
 */
package com.lorvirio.alarmmobile.android.menu.view

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.accesscontrol.permission.AccessControlReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.accesscontrol.permission.AccessControlWebViewPermissionChecker
import com.lorvirio.alarmmobile.android.feature.accountmanagement.permission.AccountManagementReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.adddevice.permission.AddDeviceWebViewPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.permission.AmbientCareGiverPermissionChecker
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.permissions.AmbientCareReceiverPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.permissions.AmbientElevatedCareReceiverPermissionChecker
import com.lorvirio.alarmmobile.android.feature.audio.permission.AudioReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.automaticcallerid.database.CallerIDSharedPreferences
import com.lorvirio.alarmmobile.android.feature.cars.permission.CarsReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.chatbot.permission.ChatbotPermissionChecker
import com.lorvirio.alarmmobile.android.feature.csintegration.permissions.ExportContactReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.csintegration.permissions.ViewChangeCentralStationInfoPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.discover.permission.DiscoverReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.energy.permission.EnergyConsumptionPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.garage.permission.GarageDoorsReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.gates.permission.GatesReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.geoservices.permission.GeoServicesPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.imagesensor.permission.ImageSensorReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.intercom.permissions.IntercomReadPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.lights.permission.LightsInAppReadPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.locks.permission.LocksInAppReadPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.logininformation.permission.LoginInformationWebViewPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.managedevices.permission.ManageDevicesPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.managelogins.permission.ManageLoginsReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.permission.MobileCredentialsChecker
import com.lorvirio.alarmmobile.android.feature.movingportal.permissions.MovingPortalWebViewPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.noisemonitor.permission.NoiseSensorReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.rules.permissions.RulesWebViewPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.security.permission.ArmingReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.shades.permissions.ShadesReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.solar.permission.SolarPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.switches.permissions.SwitchesReadPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.thermostat.permission.ThermostatsReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.usersmanagement.permission.UsersManagementWebViewPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.water.permission.WaterReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.wellness.permission.WellnessPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.wifi.permission.WifiReadPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.zwavescenes.permission.ZWaveScenesPermissionChecker
import com.lorvirio.alarmmobile.android.permission.AccessDealerPortalPermissionsChecker
import com.lorvirio.alarmmobile.android.permission.AddEquipmentDealerPortalPermissionChecker
import com.lorvirio.alarmmobile.android.permission.BaaScreenPermissionChecker
import com.lorvirio.alarmmobile.android.permission.BillingViewBillingHistoryPermissionsChecker
import com.lorvirio.alarmmobile.android.permission.CCReferAFriendPermissionsChecker
import com.lorvirio.alarmmobile.android.permission.DealerBasedReferAFriendPermissionsChecker
import com.lorvirio.alarmmobile.android.permission.DigitalLockerPermissionsChecker
import com.lorvirio.alarmmobile.android.permission.DoorbellReadPermissionChecker
import com.lorvirio.alarmmobile.android.permission.ExecuteActionsWritePermissionChecker
import com.lorvirio.alarmmobile.android.permission.FCMPermissionsChecker
import com.lorvirio.alarmmobile.android.permission.HomeDealerPortalPermissionsChecker
import com.lorvirio.alarmmobile.android.permission.IrrigationPermissionsChecker
import com.lorvirio.alarmmobile.android.permission.MyDealerPortalPermissionsChecker
import com.lorvirio.alarmmobile.android.permission.PronetMyAccountPermissionsChecker
import com.lorvirio.alarmmobile.android.permission.ReferAFriendPermissionsChecker
import com.lorvirio.alarmmobile.android.permission.ReportPermissionsChecker
import com.lorvirio.alarmmobile.android.permission.RestrictedAccessPermissionChecker
import com.lorvirio.alarmmobile.android.permission.ReviewThisAppPermissionsChecker
import com.lorvirio.alarmmobile.android.permission.RouterLimitsDealerPortalPermissionsChecker
import com.lorvirio.alarmmobile.android.permission.ShopDealerPortalPermissionsChecker
import com.lorvirio.alarmmobile.android.permission.TwitterPermissionsChecker
import com.lorvirio.alarmmobile.android.permission.UpsellMenuPermissionsChecker
import com.lorvirio.alarmmobile.android.permission.VideoPermissionsChecker
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager
import com.google.android.gms.common.util.DeviceProperties

import java.util.HashMap

/**
 * Implements the function type (PermissionsManager) -> Unit, so a caller runs an instance like a
 * function, for example populator(permissionsManager), and gets nothing back; the only result is
 * the writes into menuItemsMap, which the caller owns and reads afterwards. menuId converts each
 * R.integer resource into the map key and getString converts each R.string resource into the
 * stored title. msaManager is asked for two things: whether the selected customer is a commercial
 * unit, and whether more than one customer exists.
 */
class FeatureMenuItemsPopulator(
    private val menuItemsMap: HashMap<Int, FeatureMenuItem>,
    private val menuId: (Int) -> Int,
    private val builder: FeatureMenuBuilder,
    private val msaManager: MultiSystemAccessManager,
    private val getString: (Int) -> String,
) : (PermissionsManager) -> Unit {

    /**
     * Writes entries in section order: home and a spacer, then the account header with monitoring
     * and control features, the settings header with setup, dealer and account features, and
     * finally the about header with its closing entries. A HashMap does not keep insertion order,
     * so this sequence does not order the menu; the keys produced by menuId are the only ordering
     * data stored. A put under an existing key replaces the old item and nothing is removed, so an
     * item written by an earlier call stays in the map when a later call's check fails, unless the
     * caller clears the map first.
     */
    override operator fun invoke(permissionsManager: PermissionsManager) {
        // The commercial flag comes from whichever customer msaManager has selected at call time
        // and is passed only to the home item, so after the selected customer changes, the home
        // entry reflects it only once this function is invoked again.
        val isCommercial = msaManager.isCommercialUnit(msaManager.getSelectedCustomerId())

        // Home
        menuItemsMap[menuId(R.integer.menu_home)] = builder.buildHomeMenuItem(permissionsManager, isCommercial)

        // Section spacer
        menuItemsMap[menuId(R.integer.menu_section)] = FeatureMenuItem(-1, "", -1, -1, -1, 1, methodCall = null)

        // Manage
        menuItemsMap[menuId(R.integer.menu_account_header)] = FeatureMenuItem(R.string.menu_account_header, getString(R.string.menu_account_header), -1, -1, builder.textColor, 4, isHeader = true, methodCall = null)

        // Monitor and Control
        if (ExecuteActionsWritePermissionChecker().hasSufficientPermissions(permissionsManager)) {
            // Each feature block creates a new checker and asks it about the manager passed in;
            // checkers are not cached across blocks or calls, so every answer reflects the current
            // permissionsManager. When a check returns false the key is simply not written in this
            // call.
            menuItemsMap[menuId(R.integer.menu_scenes)] =
                FeatureMenuItem(R.string.action_set_title, getString(R.string.action_set_title), GlyphConstants.MENU_SCENES, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onActionsTap)
        }

        if (ArmingReadPermissionChecker().hasSufficientPermissions(permissionsManager)) {
            // The security entry uses the MENU_SYSTEM glyph and binds onSecurityTap; as with every
            // gated entry, its key exists in the map only when ArmingReadPermissionChecker passes,
            // or when a previous call wrote it.
            menuItemsMap[menuId(R.integer.menu_security)] =
                FeatureMenuItem(R.string.menu_security, getString(R.string.menu_security), GlyphConstants.MENU_SYSTEM, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onSecurityTap)
        }

        // Monitor and View the Activity Feed
        if (ImageSensorReadPermissionChecker().hasSufficientPermissions(permissionsManager)) {
            // Images are gated by the image sensor read checker; the title and the id both come
            // from the same menu_images string resource, which is the pattern most entries below
            // follow.
            menuItemsMap[menuId(R.integer.menu_images)] =
                FeatureMenuItem(R.string.menu_images, getString(R.string.menu_images), GlyphConstants.MENU_IMAGES, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onImagesTap)
        }

        if (AccessControlReadPermissionChecker().hasSufficientPermissions(permissionsManager)) {
            // This in-app access control entry, with the READER_CLOSED glyph, is separate from the
            // web-view access control entry written further down by its own checker under a
            // different key, so a user may end up with either entry, both or neither.
            menuItemsMap[menuId(R.integer.menu_access_control)] =
                FeatureMenuItem(
                    R.string.menu_access_control, getString(R.string.menu_access_control), GlyphConstants.READER_CLOSED,
                    builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onAccessControlTap)
        }

        if (LocksInAppReadPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            // Locks, garage doors, doorbell, video and lights below are independent checks with
            // independent keys; the outcome of one never affects whether another is written.
            menuItemsMap[menuId(R.integer.menu_locks)] =
                FeatureMenuItem(R.string.menu_locks, getString(R.string.menu_locks), GlyphConstants.MENU_LOCKS, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onLocksTap)
        }
        if (GarageDoorsReadPermissionChecker().hasSufficientPermissions(permissionsManager)) {
            menuItemsMap[menuId(R.integer.menu_garage)] =
                FeatureMenuItem(
                    R.string.menu_garage, getString(R.string.menu_garage), GlyphConstants.MENU_GARAGE, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onGarageDoorsTap)
        }
        if (DoorbellReadPermissionChecker().hasSufficientPermissions(permissionsManager)) {
            // Unlike the feature-package checkers around it, the doorbell checker comes from the
            // shared permission package, and the title uses the doorbell string rather than a
            // menu_ prefixed one.
            menuItemsMap[menuId(R.integer.menu_doorbell)] = FeatureMenuItem(
                R.string.doorbell, getString(R.string.doorbell), GlyphConstants.MENU_DOORBELL, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onDoorbellTap
            )
        }
        if (VideoPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            menuItemsMap[menuId(R.integer.menu_video)] =
                FeatureMenuItem(R.string.menu_video, getString(R.string.menu_video), GlyphConstants.MENU_VIDEO, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onVideoTap)
        }
        if (LightsInAppReadPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            menuItemsMap[menuId(R.integer.menu_lights)] =
                FeatureMenuItem(R.string.menu_lights, getString(R.string.menu_lights), GlyphConstants.MENU_LIGHTS, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onLightsTap)
        }
        if (SwitchesReadPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            // This call passes no view type, so the FeatureMenuItem constructor's default for that
            // parameter applies instead of builder.menuItemViewType; the wallet, noise sensor and
            // both ambient entries are built the same way.
            menuItemsMap[menuId(R.integer.menu_switches)] = FeatureMenuItem(
                R.string.menu_switches, getString(R.string.menu_switches), GlyphConstants.MENU_SWITCHES, builder.iconColor, builder.textColor, methodCall = builder::onSwitchesTap
            )
        }
        // Manage Assets & Wallet Cards
        if (MobileCredentialsChecker().hasMobileCredentialsDownloaded(builder.context)) {
            // Wallet visibility does not consult permissionsManager at all; it depends only on
            // whether mobile credentials have been downloaded, checked through builder.context.
            // Its presence can therefore change between calls with no change in permissions.
            menuItemsMap[menuId(R.integer.menu_wallet)] =
                FeatureMenuItem(R.string.menu_wallet, getString(R.string.menu_wallet), GlyphConstants.MENU_WALLET, builder.iconColor, builder.textColor, methodCall = builder::onWalletTap)
        }
        if (NoiseSensorReadPermissionChecker().hasSufficientPermissions(permissionsManager)) {
            // The key is menu_noise_sensor while the title uses the menu_noise_monitors string, so
            // searching by one name will not find the other.
            menuItemsMap[menuId(R.integer.menu_noise_sensor)] = FeatureMenuItem(
                R.string.menu_noise_monitors, getString(R.string.menu_noise_monitors), GlyphConstants.MENU_NOISE_SENSOR, builder.iconColor, builder.textColor, methodCall = builder::onNoiseSensorTap
            )
        }

        // hvac
        if (ThermostatsReadPermissionChecker().hasSufficientPermissions(permissionsManager)) {
            // Thermostats and irrigation are checked separately, so having one of these
            // permissions never implies the other entry.
            menuItemsMap[menuId(R.integer.menu_thermostats)] =
                FeatureMenuItem(R.string.menu_thermostats, getString(R.string.menu_thermostats), GlyphConstants.MENU_THERMOSTAT, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onThermostatsTap)
        }
        if (IrrigationPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            menuItemsMap[menuId(R.integer.menu_irrigation)] =
                FeatureMenuItem(R.string.menu_irrigation, getString(R.string.menu_irrigation), GlyphConstants.MENU_IRRIGATION, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onIrrigationTap)
        }

        // Energy
        if (EnergyConsumptionPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            // Energy and solar use separate checkers and keys; a user with solar permission but no
            // energy consumption permission gets only the solar entry.
            menuItemsMap[menuId(R.integer.menu_energy)] =
                FeatureMenuItem(R.string.menu_energy, getString(R.string.menu_energy), GlyphConstants.MENU_ENERGY, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onEnergyTap)
        }
        if (SolarPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            menuItemsMap[menuId(R.integer.menu_solar)] =
                FeatureMenuItem(R.string.menu_solar, getString(R.string.menu_solar), GlyphConstants.MENU_SOLAR, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onSolarTap)
        }

        if (WaterReadPermissionChecker().hasSufficientPermissions(permissionsManager)) {
            // Water is checked on its own; no other flag or earlier result influences it.
            menuItemsMap[menuId(R.integer.menu_water)] =
                FeatureMenuItem(R.string.menu_water, getString(R.string.menu_water), GlyphConstants.MENU_WATER, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onWaterTap)
        }

        // Wellness
        if (WellnessPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            // Wellness shares its MENU_WELLNESS glyph with both ambient entries near the end, so
            // these items can carry the same icon while being different keys with different
            // handlers.
            menuItemsMap[menuId(R.integer.menu_wellness)] =
                FeatureMenuItem(R.string.menu_wellness, getString(R.string.menu_wellness), GlyphConstants.MENU_WELLNESS, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onWellnessTap)
        }
        if (AudioReadPermissionChecker().hasSufficientPermissions(permissionsManager)) {
            // Audio is the last entry written before the settings header.
            menuItemsMap[menuId(R.integer.menu_audio)] =
                FeatureMenuItem(R.string.menu_audio, getString(R.string.menu_audio), GlyphConstants.MENU_AUDIO, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onAudioTap)
        }

        // Setup & Support
        menuItemsMap[menuId(R.integer.menu_settings_header)] = FeatureMenuItem(
            R.string.menu_settings_header, getString(R.string.menu_settings_header), -1, -1, builder.textColor, 4, isHeader = true, methodCall = null)

        if (DigitalLockerPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            // Digital locker uses the digital_locker string for both id and title and its own
            // glyph.
            menuItemsMap[menuId(R.integer.menu_digital_locker)] = FeatureMenuItem(
                R.string.digital_locker, getString(R.string.digital_locker), GlyphConstants.MENU_DIGITAL_LOCKER, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onDigitalLockerTap
            )
        }
        if (FCMPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            // Push notifications are gated by the FCM checker; the handler is onPushTap.
            menuItemsMap[menuId(R.integer.menu_push)] =
                FeatureMenuItem(R.string.menu_push, getString(R.string.menu_push), GlyphConstants.MENU_NOTIFICATIONS, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onPushTap)
        }

        if (RulesWebViewPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            // Automation is shown based on the rules web-view checker, and it uses the
            // FEATURE_AUTOMATION glyph instead of a MENU_ one.
            menuItemsMap[menuId(R.integer.menu_automation)] =
                FeatureMenuItem(R.string.menu_automation, getString(R.string.menu_automation), GlyphConstants.FEATURE_AUTOMATION, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onAutomationTap)
        }
        if (AccessControlWebViewPermissionChecker().hasSufficientPermissions(permissionsManager)) {
            // Pairs with the in-app access control entry above; this one uses the
            // READER_MENU_WEB_VIEW glyph and binds onAcessControlWebTap, spelled as the builder
            // declares it.
            menuItemsMap[menuId(R.integer.menu_access_control_web)] =
                FeatureMenuItem(
                    R.string.menu_access_control_web, getString(R.string.menu_access_control_web), GlyphConstants.READER_MENU_WEB_VIEW, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onAcessControlWebTap)
        }
        if (AccountManagementReadPermissionChecker().hasSufficientPermissions(permissionsManager)) {
            // Account management is gated by its read checker and binds onAccountManagementTap.
            menuItemsMap[menuId(R.integer.menu_account_management)] = FeatureMenuItem(
                R.string.menu_account_management, getString(R.string.menu_account_management), GlyphConstants.MENU_ACC_MANAGEMENT, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onAccountManagementTap
            )
        }
        // These three checks run on every call, tablets included, although their results are used
        // only in the non-tablet branch below.
        val geoServicesMenuItemEnabled: Boolean = GeoServicesPermissionsChecker().hasSufficientPermissions(permissionsManager)
        val isCareReceiver = AmbientCareReceiverPermissionsChecker().hasSufficientPermissions(permissionsManager)
        // Worked cases for hasMenuItemPermission: a care receiver that is not elevated gives
        // !(true && true) = false, so places is withheld; an elevated care receiver gives !(true
        // && false) = true; a user who is not a care receiver gives !(false && ...) = true.
        val isElevatedCareReceiver = AmbientElevatedCareReceiverPermissionChecker().hasSufficientPermissions(permissionsManager)
        /**
         * We will only remove the users from the cc_places_menu if they have the permission check for a care receiver,
         * but does not have the permission check for an elevated care receiver
         */
        val hasMenuItemPermission = !(isCareReceiver && !isElevatedCareReceiver)
        // DeviceProperties from Google Play services judges tablet status from the given
        // Resources, so the result follows the current device configuration.
        val isTablet = DeviceProperties.isTablet(builder.context.resources)

        // Places menu item is excluded on tablets
        if (!isTablet) {
            // Places needs all three conditions: not a tablet, geo services permission and
            // hasMenuItemPermission. For example, a phone user with geo services who is a
            // non-elevated care receiver gets no places entry.
            if (geoServicesMenuItemEnabled && hasMenuItemPermission) {
                menuItemsMap[menuId(R.integer.menu_places)] = FeatureMenuItem(
                    R.string.menu_places, getString(R.string.menu_places), GlyphConstants.MENU_GEO_SERVICES, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onPlacesTap
                )
            }
        }


        if (ZWaveScenesPermissionChecker().hasSufficientPermissions(permissionsManager)) {
            // The remotes entry is gated by the Z-Wave scenes checker and uses the
            // MENU_SCENES_BUTTON glyph, which is distinct from the MENU_SCENES glyph on the
            // actions entry.
            menuItemsMap[menuId(R.integer.menu_remotes)] =
                FeatureMenuItem(R.string.menu_remotes, getString(R.string.menu_remotes), GlyphConstants.MENU_SCENES_BUTTON, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onRemotesTap)
        }
        if (BillingViewBillingHistoryPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            // Billing is gated by the billing-history view checker and titled with billing_title.
            menuItemsMap[menuId(R.integer.menu_billing)] =
                FeatureMenuItem(R.string.billing_title, getString(R.string.billing_title), GlyphConstants.MENU_BILLING, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onBillingTap)
        }

        // Central station settings appear when the view/change permission passes, or when the
        // export-contact permission passes and the caller ID preferences hold a non-empty phone
        // list. Short-circuiting means the preferences are read only when the first check fails
        // and the export check passes; for example, with no view/change permission, export
        // permission and an empty list, no entry is written.
        if (ViewChangeCentralStationInfoPermissionsChecker().hasSufficientPermissions(permissionsManager) ||
            (ExportContactReadPermissionChecker().hasSufficientPermissions(permissionsManager) &&
                CallerIDSharedPreferences(builder.context).getPhoneList().isNotEmpty())) {
            menuItemsMap[menuId(R.integer.menu_central_station)] = FeatureMenuItem(
                R.string.cs_settings, getString(R.string.cs_settings), GlyphConstants.MENU_CENTRAL_STATION, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onCentralStationTap
            )
        }

        if (!"".isNullOrEmpty() && PronetMyAccountPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            menuItemsMap[menuId(R.integer.menu_pronet_my_account_dealer_portal)] = FeatureMenuItem(
                R.string.my_account, getString(R.string.my_account), GlyphConstants.MENU_PRONET_MY_ACCOUNT, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onPronetMyAccountTap
            )
        }

        // Discover uses the nav_discover string and the DISCOVER glyph.
        if (DiscoverReadPermissionChecker().hasSufficientPermissions(permissionsManager)) {
            menuItemsMap[menuId(R.integer.menu_discover)] = FeatureMenuItem(
                R.string.nav_discover, getString(R.string.nav_discover), GlyphConstants.DISCOVER, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onDiscoverTap
            )
        }

        // Upsell
        if (UpsellMenuPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            // The upsell entry is stored under menu_feature_suggestion, a key whose name differs
            // from its menu_upsell title.
            menuItemsMap[menuId(R.integer.menu_feature_suggestion)] = FeatureMenuItem(
                R.string.menu_upsell, getString(R.string.menu_upsell), GlyphConstants.MENU_UPSELL, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onUpsellTap
            )
        }

        // CC Refer-A- Friend Menu Item
        if (CCReferAFriendPermissionsChecker().hasSufficientPermissions(permissionsManager) ||
            DealerBasedReferAFriendPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            // Either the CC or the dealer-based refer-a-friend check is enough, and both lead to
            // the same key and onCCReferAFriendTap. The later ReferAFriendPermissionsChecker
            // writes a different key, so both refer entries can be in the map at once.
            menuItemsMap[menuId(R.integer.menu_cc_refer_a_friend)] = FeatureMenuItem(
                R.string.menu_cc_refer_a_friend, getString(R.string.menu_cc_refer_a_friend), GlyphConstants.MENU_CC_REFER_A_FRIEND, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onCCReferAFriendTap
            )
        }

        // Contact support is written with no check, so it is present after every call.
        menuItemsMap[menuId(R.integer.menu_contact_support)] =
            FeatureMenuItem(R.string.menu_support, getString(R.string.menu_support), GlyphConstants.MENU_CONTACT, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onSupportTap)

        if (ReviewThisAppPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            // Review this app depends only on its own checker.
            menuItemsMap[menuId(R.integer.menu_review_this_app)] =
                FeatureMenuItem(R.string.menu_review, getString(R.string.menu_review), GlyphConstants.MENU_FEEDBACK, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onReviewTap)
        }
        if (ReferAFriendPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            menuItemsMap[menuId(R.integer.menu_refer_a_friend)] =
                FeatureMenuItem(R.string.menu_refer_a_friend, getString(R.string.menu_refer_a_friend), GlyphConstants.MENU_REFER, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onReferTap)
        }
        if (TwitterPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            // the feature "Dealer News and Tips" is implemented with the help of "Twitter".
            // Access to the feature has the same permissions as access to Twitter.
            menuItemsMap[menuId(R.integer.menu_dealer_news)] =
                FeatureMenuItem(R.string.menu_twitter, getString(R.string.menu_twitter), GlyphConstants.MENU_DEALER_NEWS, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onTwitterTap)
        }

        if (CarsReadPermissionChecker().hasSufficientPermissions(permissionsManager)) {
            // Cars and shades are independent read checks, each with its own glyph and handler.
            menuItemsMap[menuId(R.integer.menu_cars)] =
                FeatureMenuItem(R.string.menu_cars, getString(R.string.menu_cars), GlyphConstants.MENU_CARS, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onCarsTap)
        }

        if (ShadesReadPermissionChecker().hasSufficientPermissions(permissionsManager)) {
            menuItemsMap[menuId(R.integer.menu_shades)] =
                FeatureMenuItem(R.string.menu_shades, getString(R.string.menu_shades), GlyphConstants.MENU_SHADES, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onShadesTap)
        }

        // The moving portal entry uses the MENU_TRUCK glyph and the moving_portal string and binds
        // onMovingPortalTap.
        if (!"https://www.portal.example/internal/move/control".isNullOrEmpty() && MovingPortalWebViewPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            menuItemsMap[menuId(R.integer.menu_moving_portal_web)] = FeatureMenuItem(
                R.string.moving_portal, getString(R.string.moving_portal), GlyphConstants.MENU_TRUCK, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onMovingPortalTap
            )
        }

        if (GatesReadPermissionChecker().hasSufficientPermissions(permissionsManager)) {
            // Gates uses the singular menu_gate string under the plural menu_gates key.
            menuItemsMap[menuId(R.integer.menu_gates)] = FeatureMenuItem(
                R.string.menu_gate, getString(R.string.menu_gate), GlyphConstants.MENU_GATE, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onGateTap
            )
        }
        if (MyDealerPortalPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            // My dealer portal and the home dealer portal below share the my_dealer_title string
            // but have different keys, glyphs and handlers, so when both checks pass the map holds
            // two entries with the same title.
            menuItemsMap[menuId(R.integer.menu_my_dealer_portal)] = FeatureMenuItem(
                R.string.my_dealer_title, getString(R.string.my_dealer_title), GlyphConstants.MENU_MY_DEALER_PORTAL,
                builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onMyDealerPortalTap
            )
        }
        if (HomeDealerPortalPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            menuItemsMap[menuId(R.integer.menu_home_dealer_portal)] = FeatureMenuItem(
                R.string.my_dealer_title, getString(R.string.my_dealer_title), GlyphConstants.MENU_HOME_DEALER_PORTAL,
                builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onHomeDealerPortalTap
            )
        }
        if (AddEquipmentDealerPortalPermissionChecker().hasSufficientPermissions(permissionsManager)) {
            // The add-equipment checker gates the menu_access_dealer_portal key with the
            // add_equipment title and onAccessDealerPortalTap, while
            // AccessDealerPortalPermissionsChecker further down gates menu_move_dealer_portal with
            // onMoveTap; tracing a key means following these pairings as written.
            menuItemsMap[menuId(R.integer.menu_access_dealer_portal)] = FeatureMenuItem(
                R.string.add_equipment, getString(R.string.add_equipment), GlyphConstants.MENU_ADD_EQUIPMENT_DEALER_PORTAL,
                builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onAccessDealerPortalTap
            )
        }

        if (ShopDealerPortalPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            // Shop uses the shop string and the MENU_SHOP_PORTAL glyph and binds onShopTap.
            menuItemsMap[menuId(R.integer.menu_shop_dealer_portal)] = FeatureMenuItem(
                R.string.shop, getString(R.string.shop), GlyphConstants.MENU_SHOP_PORTAL,
                builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onShopTap
            )
        }
        if (RouterLimitsDealerPortalPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            // Router limits is titled with the internet string and the MENU_INTERNET glyph.
            menuItemsMap[menuId(R.integer.menu_router_limits_dealer_portal)] = FeatureMenuItem(
                R.string.internet, getString(R.string.internet), GlyphConstants.MENU_INTERNET,
                builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onRouterLimitsDealerPortalTap
            )
        }
        if (AccessDealerPortalPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            // The move entry is written under menu_move_dealer_portal and bound to onMoveTap.
            menuItemsMap[menuId(R.integer.menu_move_dealer_portal)] = FeatureMenuItem(
                R.string.move, getString(R.string.move), GlyphConstants.MENU_MOVE, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onMoveTap
            )
        }

        if (ReportPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            // Commercial reports depend only on ReportPermissionsChecker; the isCommercial flag
            // computed above plays no part here.
            menuItemsMap[menuId(R.integer.menu_commercial_report)] = FeatureMenuItem(
                R.string.menu_commercial_reports, getString(R.string.menu_commercial_reports), GlyphConstants.MENU_REPORT, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onCommercialReportTap
            )
        }

        if (UsersManagementWebViewPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            // Both this entry and the people entry use the MENU_USERS glyph under separate keys
            // and handlers. People is nested, so it needs both the users-management web permission
            // and Utils.isPeopleMenuEnabled(); either one alone writes no people entry.
            menuItemsMap[menuId(R.integer.menu_users_management_web)] =
                FeatureMenuItem(
                    R.string.menu_users_management_web, getString(R.string.menu_users_management_web), GlyphConstants.MENU_USERS, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onUsersTap
                )
            if (Utils.isPeopleMenuEnabled()) {
                menuItemsMap[menuId(R.integer.menu_people)] =
                    FeatureMenuItem(R.string.menu_people, getString(R.string.menu_people), GlyphConstants.MENU_USERS, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onPeopleTap)
            }
        }
        if (ManageLoginsReadPermissionChecker().hasSufficientPermissions(permissionsManager)) {
            // Manage logins depends only on its read checker and uses the MANAGE_LOGINS glyph.
            menuItemsMap[menuId(R.integer.menu_manage_logins)] =
                FeatureMenuItem(R.string.menu_manage_logins, getString(R.string.menu_manage_logins), GlyphConstants.MANAGE_LOGINS, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onManageLoginsTap)
        }
        if (LoginInformationWebViewPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            menuItemsMap[menuId(R.integer.menu_login_information_web)] = FeatureMenuItem(
                R.string.menu_login_information_web, getString(R.string.menu_login_information_web), GlyphConstants.MENU_LOGIN_INFORMATION,
                builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onLoginInfoTap
            )
            // Inside the login information branch exactly one linked-system entry is written per
            // call: manage linked systems when msaManager reports multiple customers, otherwise
            // link a system. Without the login-information permission neither is written, and
            // since nothing is removed, both keys can sit in the map if the customer count changes
            // between calls without a clear.
            if (msaManager.hasMultipleCustomers()) {
                menuItemsMap[menuId(R.integer.menu_manage_linked_systems)] = FeatureMenuItem(
                    R.string.linked_systems_manage_linked_systems, getString(R.string.linked_systems_manage_linked_systems), GlyphConstants.LINK,
                    builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onManageLinkedSystemsTap
                )
            } else {
                menuItemsMap[menuId(R.integer.menu_link_a_system)] = FeatureMenuItem(
                    R.string.linked_systems_link_a_system, getString(R.string.linked_systems_link_a_system), GlyphConstants.ADD,
                    builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onLinkSystemTap
                )
            }
        }

        if (ChatbotPermissionChecker().hasSufficientPermissions(permissionsManager)) {
            // Chatbot is gated by its own checker and binds onChatbotTap.
            menuItemsMap[menuId(R.integer.menu_chatbot)] = FeatureMenuItem(
                R.string.menu_chatbot, getString(R.string.menu_chatbot), GlyphConstants.MENU_CHATBOT,
                builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onChatbotTap
            )
        }
        if (AddDeviceWebViewPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            // Add device uses the ADD glyph, the same glyph as link a system, and binds
            // onAddDevicePress.
            menuItemsMap[menuId(R.integer.menu_add_device_web)] =
                FeatureMenuItem(R.string.menu_add_device_web, getString(R.string.menu_add_device_web), GlyphConstants.ADD, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onAddDevicePress)
        }
        if (ManageDevicesPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            // Manage devices binds onManageDevicesPress, matching the Press naming of the add
            // device handler.
            menuItemsMap[menuId(R.integer.menu_manage_devices_web)] = FeatureMenuItem(
                R.string.menu_manage_devices_web, getString(R.string.menu_manage_devices_web), GlyphConstants.MENU_MANAGE_DEVICES, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onManageDevicesPress
            )
        }
        if (IntercomReadPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            // Intercom is titled with intercom_title and binds onIntercomPress.
            menuItemsMap[menuId(R.integer.menu_intercom)] = FeatureMenuItem(
                R.string.intercom_title, getString(R.string.intercom_title), GlyphConstants.INTERCOM, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onIntercomPress
            )
        }

        if (AmbientCareGiverPermissionChecker().hasSufficientPermissions(permissionsManager)) {
            // The caregiver entry is titled ambient_my_circle, uses the wellness glyph and falls
            // back to the default view type.
            menuItemsMap[menuId(R.integer.menu_ambient)] =
                FeatureMenuItem(R.string.ambient_my_circle, getString(R.string.ambient_my_circle), GlyphConstants.MENU_WELLNESS, builder.iconColor, builder.textColor, methodCall = builder::onMyCirclePressed)
        }

        if (AmbientCareReceiverPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            // This repeats the care-receiver check behind isCareReceiver with a new checker, so
            // every care receiver, elevated or not, gets the settings entry, whereas the places
            // entry is withheld from non-elevated receivers. A user who passes both ambient checks
            // gets both entries.
            menuItemsMap[menuId(R.integer.menu_ambient_settings)] = FeatureMenuItem(
                R.string.ambient_my_circle_settings, getString(R.string.ambient_my_circle_settings), GlyphConstants.MENU_WELLNESS, builder.iconColor, builder.textColor, methodCall = builder::onMyCircleSettingsPressed
            )
        }

        if (WifiReadPermissionsChecker().hasSufficientPermissions(permissionsManager)) {
            // Wifi is gated by the read checker and stored under menu_wifi_web.
            menuItemsMap[menuId(R.integer.menu_wifi_web)] =
                FeatureMenuItem(R.string.menu_wifi, getString(R.string.menu_wifi), GlyphConstants.MENU_WIFI, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onWifiTap)
        }
        if (BaaScreenPermissionChecker().hasSufficientPermissions(permissionsManager)) {
            // Business activity analytics is gated by BaaScreenPermissionChecker and binds
            // onBaaTap.
            menuItemsMap[menuId(R.integer.menu_business_activity_analytics)] = FeatureMenuItem(
                R.string.business_analytics, getString(R.string.business_analytics), GlyphConstants.BUSINESS_ACTIVITY_ANALYTICS, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onBaaTap
            )
        }
        if (RestrictedAccessPermissionChecker().hasSufficientPermissions(permissionsManager)) {
            // Restricted access is the last permission-gated entry in this function.
            menuItemsMap[menuId(R.integer.menu_restricted_access)] = FeatureMenuItem(
                R.string.menu_restricted_access, getString(R.string.menu_restricted_access), GlyphConstants.MENU_RESTRICTED_ACCESS, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onRestrictedAccessTap
            )
        }

        // The about header and the three entries after it are written with no checks, so the about
        // header, app settings, about and log out are present after every call.
        menuItemsMap[menuId(R.integer.menu_about_header)] =
            FeatureMenuItem(R.string.menu_about_header, getString(R.string.menu_about_header), -1, -1, builder.textColor, 4, isHeader = true, methodCall = null)
        // The settings key is menu_settings while the title uses menu_app_settings.
        menuItemsMap[menuId(R.integer.menu_settings)] = FeatureMenuItem(
            R.string.menu_app_settings, getString(R.string.menu_app_settings), GlyphConstants.MENU_SETTINGS, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onSettingsTap
        )
        menuItemsMap[menuId(R.integer.menu_about)] =
            FeatureMenuItem(R.string.menu_about, getString(R.string.menu_about), GlyphConstants.MENU_ABOUT, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onAboutTap)
        // Log out is the final write; like the other unconditional entries, it replaces any
        // earlier item under the same key.
        menuItemsMap[menuId(R.integer.menu_log_out)] = FeatureMenuItem(
            R.string.menu_logout, getString(R.string.menu_logout), GlyphConstants.MENU_LOG_OUT, builder.iconColor, builder.textColor, builder.menuItemViewType, methodCall = builder::onLogoutTap
        )
    }
}
