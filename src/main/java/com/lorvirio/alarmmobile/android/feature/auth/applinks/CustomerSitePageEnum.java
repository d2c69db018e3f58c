/*
 * Maps the page token of a deep-redirect link to an action code, a flag for showing the
 * system-change dialog and a string resource for the page name. AppLinkParser resolves the token
 * with getPageEnum and then switches on appLinkActionCode. Several constants share a code:
 * EVENT_HISTORY and EMBER_EVENT_HISTORY both use 1, EMBER_REPORTS and REFER_A_FRIEND both use 21,
 * and LOGIN and UNKNOWN both use -1. The token match ignores case, and UNKNOWN is the fallback.
 */
package com.lorvirio.alarmmobile.android.feature.auth.applinks;

import com.lorvirio.alarmmobile.android.R;

public enum CustomerSitePageEnum {
    EVENT_HISTORY("EventHistory", 1, R.string.chatbot_link_event_history),
    EMBER_EVENT_HISTORY("EmberEventHistory", 1, R.string.chatbot_link_event_history),
    EDIT_NOTIFICATIONS("NotificationsCenter", 12, R.string.chatbot_link_notifications),
    VIEW_VIDEO_CLIP("VideoViewClips", 13, R.string.chatbot_link_saved_clips),
    WELCOME_LETTER("WelcomeLetter", 107, R.string.chatbot_link_account_setup),
    LOGIN("LandingPage", -1, R.string.chatbot_link_dashboard),
    EMBER_SCENES("EmberScenes", 19, R.string.chatbot_link_add_scene),
    EMBER_ALERTS_ISSUES("EmberAlertsIssues", 20, R.string.chatbot_link_ember_alert_issues),
    EMBER_REPORTS("EmberReports", 21, R.string.chatbot_link_ember_reports),
    REFER_A_FRIEND("ReferAFriend", 21, R.string.chatbot_link_refer_a_friend),
    DEALER_SSO_MY_ACCOUNT("EmberSSOMyAccount", 24, R.string.chatbot_link_ember_my_account),
    EMBER_SERVICE_APPOINTMENT("EmberServiceAppointment", 25, R.string.chatbot_link_ember_service_appointment),
    EMBER_HVAC_DASHBOARD_SUMMARY("EmberHvacDashboardSummary", 27, R.string.chatbot_link_ember_hvac_dashboard_summary),
    EMBER_VIDEO_RULES("EmberVideoRules", 28, R.string.chatbot_link_ember_video_rules),
    /**
     * The four-argument form sets isSystemChangeAllowed. Only this constant and ADD_CAR_CONNECTOR
     * pass true, which makes the parser add EXTRA_SHOW_SYSTEM_CHANGE_DIALOG.
     */
    QR_CODE_ADD_VIDEO_DEVICE("QRCodeAddVideoDevice", 30, true, R.string.chatbot_link_add_video_device),
    EMBER_LOGIN_INFORMATION("EmberLoginInformation", 31, R.string.chatbot_link_login_information),
    EMBER_USERS("EmberUsers", 32, R.string.chatbot_link_users),
    BILLING("Billing", 33, R.string.chatbot_link_billing),
    PASSWORD("EmberPassword", 34, R.string.chatbot_link_password),
    EMBER_DEVICE_REQUEST("EmberDeviceLinkRequest", 36, R.string.chatbot_link_device_link_request),
    CAR_SETTINGS("CarSettings", 37, R.string.chatbot_link_car_settings),
    ADD_CAR_CONNECTOR("AddCarConnector", 38, true, R.string.chatbot_link_add_car),
    EMBER_TWO_FACTOR_AUTHENTICATION("EmberTwoFactorAuthentication", 40, R.string.chatbot_link_2fa),
    EMBER_MANAGE_DEVICES("EmberManageDevices", 42, R.string.chatbot_link_manage_devices),
    /**
     * Code 44 has no case in the parser's switch, so a deep-redirect link to this page gets no
     * ACTIVITY_TO_LAUNCH from it.
     */
    EMBER_GENERIC_WIZARD("EmberGenericWizardDeepLinkLanding", 44, R.string.chatbot_link_generic_wizard),
    EMBER_ADD_DEVICE_START("EmberAddDeviceStart", 45, R.string.chatbot_link_add_device),
    EMBER_TROUBLE_CONDITION("EmberAlertsIssuesTroubleCondition", 46, R.string.chatbot_link_trouble_conditions),
    MOBILE_CREDENTIALS("MobileCredential", 47, R.string.chatbot_link_mobile_credentials),
    EMBER_SMART_COVERAGE_GET_STARTED("EmberSmartCoverageGetStarted", 48, R.string.chatbot_link_smart_coverage),
    EMBER_REPORTS_CENTER("ReportsCenter", 23, R.string.chatbot_link_reports),
    BAA_RULE_CREATION("EmberVideoBusinessActivityAnalytics", 54, R.string.chatbot_link_video_business_analytics),
    PANEL_WIFI("EmberPanelWifi", 55, R.string.chatbot_link_panel_wifi),
    GENERIC_REDIRECT("GenericRedirect", 56, R.string.chatbot_link_generic_redirect),
    PRIVACY_ZONES_SETTINGS("EmberVideoPrivacyZonesSettings", 58, R.string.chatbot_link_video_privacy_zones),
    EMBER_SMART_ARMING("EmberSmartArming", 59, R.string.chatbot_link_smart_arming),
    EMBER_USERS_USER_ACCESS_REVIEW("EmberUsersUserAccessReview", 64, R.string.chatbot_link_user_access),
    EMBER_VIDEO_CLIPS("EmberVideoClips", 66, R.string.chatbot_link_video_clips),
    CAR_DOCUMENTS("CarDocuments", 67, R.string.chatbot_link_car_documents),
    CAR_MAINTENANCE_SCHEDULES("CarMaintenanceSchedules", 68, R.string.chatbot_link_car_maintenance_schedules),
    VEHICLE_INFORMATION("CarSettingsVehicleInformation", 69, R.string.chatbot_link_car_vehicle_information),
    VIEW_SCENE("ViewScene", 70, R.string.chatbot_link_view_scene),
    /**
     * Uses the two-argument constructor, so its name resource is the generic go-to-page string.
     */
    EMBER_DISCOVER("EmberDiscover", 71),
    /**
     * Returned for null, empty or unmatched tokens. A token of NotDefined in any case also matches
     * this constant directly.
     */
    UNKNOWN("NotDefined", -1, R.string.unknown);

    /**
     * The path token that getPageEnum compares against, read back through toString.
     */
    public final String pageEnumString;
    public final int appLinkActionCode;
    public final boolean isSystemChangeAllowed;
    public final int pageNameResourceId;

    /**
     * Defaults to no system-change dialog and the generic go-to-page name resource.
     */
    CustomerSitePageEnum(String enumString, int appLinkActionCode) {
        this(enumString, appLinkActionCode, false, R.string.chatbot_link_go_to_page);
    }

    CustomerSitePageEnum(String enumString, int appLinkActionCode, int pageNameResourceId) {
        this(enumString, appLinkActionCode, false, pageNameResourceId);
    }

    CustomerSitePageEnum(String enumString, int appLinkActionCode, boolean isSystemChangeAllowed, int pageNameResourceId) {
        this.pageEnumString = enumString;
        this.appLinkActionCode = appLinkActionCode;
        this.isSystemChangeAllowed = isSystemChangeAllowed;
        this.pageNameResourceId = pageNameResourceId;
    }

    @Override
    public String toString() {
        return this.pageEnumString;
    }

    public static CustomerSitePageEnum getPageEnum(String pageEnum) {
        if (pageEnum != null) {
            for (CustomerSitePageEnum val : CustomerSitePageEnum.values()) {
                // Both sides are lowercased, so billing and BILLING both resolve to BILLING.
                // Constants are scanned in declaration order and the first match wins.
                if (val.toString().toLowerCase().equals(pageEnum.toLowerCase())) {
                    return val;
                }
            }
        }
        // Reached for a null argument or when no constant matches.
        return UNKNOWN;
    }
}
