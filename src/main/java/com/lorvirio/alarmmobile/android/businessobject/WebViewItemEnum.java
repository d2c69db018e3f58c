/*
 * Maps each web view screen to a fixed integer code and to a flag saying whether the screen must
 * keep the orientation it was opened in. getValue turns a constant into its code, and fromInt
 * turns a code back into a constant, falling back to NOT_SET. The codes have gaps (3, 11 and 26
 * are absent), and a separate range starting at 4001 holds the system group ids.
 */
package com.lorvirio.alarmmobile.android.businessobject;

public enum WebViewItemEnum {
    /**
     * NOT_SET is also what fromInt returns for any code with no constant, so callers see a lookup
     * of 0 and a lookup of an unused code such as 3 the same way.
     */
    NOT_SET(0),
    ENERGY_CONSUMPTION(1),
    ACCOUNT_SETUP(2),
    ENERGY_ASSISTANT(4),
    ENERGY_ENROLLMENT(5),
    OFFER(6),
    MANAGE_NOTIFICATIONS(7),
    ADDRESS_BOOK(8),
    WEBSITE_MESSAGE(9),
    TWITTER_FEED(10),
    THERMOSTAT_SETUP_WIZARD(12),
    THERMOSTAT_SETTINGS_HELP(13),
    ABERRATION_ENGINE(14),
    DOORBELL_NOTIFICATIONS(15),
    DOORBELL_ADDITIONAL_INFORMATION(16),
    UPSELL_OFFERS_DASHBOARD(17),
    UPSELL_OFFER_DETAIL(18),
    MY_DEALER_PORTAL(19),
    ADD_EQUIPMENT_DEALER_PORTAL(20),
    REPORT(21),
    /**
     * This is the only constant built with the two-argument constructor and true. Every other
     * constant goes through the one-argument constructor with false, so
     * shouldLockToCurrentOrientation is true only here.
     */
    ACCESS_CONTROL_PLANS(22, true),
    EMBER_HOME(23),
    SHOP_DEALER_PORTAL(24),
    ACCESS_CONTROL_USERS(25),
    IRRIGATION_PROVISIONING(27),
    CC_REFER_A_FRIEND(28),
    ZWAVE_SCENE(29),
    HOME_VIEW(30),
    PANEL_WIFI_SETTINGS(31),
    DEALER_SURVEY(32),
    ROUTER_LIMITS(33),
    PRONET_MY_ACCOUNT(35),
    EVENT_MESSAGE_DASHBOARD(36),
    EVENT_MESSAGE_DETAIL(37),
    ADD_NOTIFICATION(38),
    EDIT_NOTIFICATION(39),

    MOVE_DEALER_PORTAL(40),

    EMBER_CACHING(50),
    USERS_MANAGEMENT(51),
    LOGIN_INFORMATION(52),
    INSTALL_TROUBLESHOOTING_WIZARD(53),
    INSTALLATION_WIZARD(54),
    SVR_SETUP(56),
    ADD_DEVICE(57),
    CLIP_DONATION_AGREEMENT_EMBER(58),
    EMBER_SERVICE_REQUEST(59),
    EMBER_HVAC_DASHBOARD(60),
    CALIBRATE_CAMERA(61),
    SONOS_PROVISIONING(62),
    VIDEO_RULES(63),
    EMBER_HELP(64),
    VIDEO_LED_REFERENCE_GUIDE(65),
    RULES(66),
    ADD_DEVICE_START(67),
    BUTTERFLY_MX_PROVISIONING(68),
    PASSWORD(69),
    MANAGE_DEVICES(70),
    DEVICE_REQUEST(71),
    ADD_CAR_CONNECTOR(73),
    POWER_CHECK(74),
    WEDGE_SELECT(75),
    CHIME_SELECT(76),
    ANALYTICS_RULE_CREATION(77),
    EMBER_TWO_FACTOR_AUTHENTICATION(80),
    EMBER_TROUBLE_CONDITION(82),
    EMBER_GENERIC_WIZARD(84),
    PEAKPROTECT(85),
    SUPPORT(88),
    VARIFOCAL(89),
    EMBER_SMART_COVERAGE(90),
    ACCOUNT_ALREADY_LINKED(92),
    SMART_SCHEDULES_AUDIT_HISTORY(93),
    EMBER_WIFI_CUSTOMER_NETWORKS(94),
    NOISE_SETTINGS(95),
    NOISE_SENSOR_ACTIVITY(96),
    CHIME_SETTINGS(97),
    SMART_ARMING_DISARM_EDIT(98),
    SMART_ARMING_ARM_EDIT(99),
    ACCOUNT_MANAGEMENT(100),
    VIDEO_BUSINESS_ACTIVITY_ANALYTICS(101),
    ONVIF_INSTALLATION(102),
    SD_CARD_INFO_SETTINGS(103),
    PRIVACY_ZONES_SETTINGS(105),
    EMBER_IQR_WIFI_DEVICES(107),
    EMBER_IQR_WIFI_PROFILES(108),
    EMBER_IQR_WIFI_SETTINGS(109),
    PRESENCE_STATE_SETTINGS(110),
    VIDEO_DEVICE_SIGNAL_STRENGTH(111),
    MANAGE_CAMERA_LINKING(112),

    EMBER_VIDEO_FAMILIAR_SUBJECTS(114),
    EMBER_FAMILIAR_VEHICLE(115),
    MULTI_SYSTEM_ACCESS(116),
    MULTI_SYSTEM_ACCESS_SETUP(117),
    SIGNAL_STRENGTH_SETTINGS(119),
    MANAGE_LOGINS(121),
    LIGHT_GUARD_MOTION_DETECTION_SETTINGS(122),
    LIGHT_GUARD_TRIGGER_SETTINGS(123),
    FAMILIAR_SUBJECTS_ENROLLMENT(125),
    DISCOVER_ARTICLE(127),
    EMBER_VIDEO_ALERTS_SETTINGS(128),
    EMBER_VIDEO_GENERAL_SETTINGS(129),
    EMBER_VIDEO_NETWORK_INFO_SETTINGS(130),
    EMBER_VIDEO_AUDIO_SETTINGS(131),
    EMBER_VIDEO_CONFIGURATION_SETTINGS(132),
    USER_ACCESS_REVIEW(133),
    EMBER_VIDEO_LIGHTS_SETTINGS_OVERVIEW(134),
    VIEW_USAGE_REPORT(135),
    EMBER_PEOPLE(136),
    VIDEO_ADD_SVR_RECORDING_SCHEDULE(139),
    VIDEO_ONBOARD_SCHEDULE(140),
    RESTRICTED_ACCESS(141),
    EMBER_VIDEO_SETTINGS_STREAM_TO_PANEL(143),
    EMBER_VIDEO_LIGHTS_SETTINGS(144),

    // System group IDs
    SYSTEM_GROUP_SUMMARY(4001),
    SYSTEM_GROUP_THERMOSTATS(4002),
    SYSTEM_GROUP_REPORTS(4003),
    SYSTEM_GROUP_USER_ACCESS(4004),
    SYSTEM_GROUP_TEMPERATURES(4005),
    SYSTEM_GROUP_VIDEO(4006),
    SYSTEM_GROUP_USERS(4007),
    SYSTEM_GROUP_OCCUPANCY(4008),
    SYSTEM_GROUP_LOGIN_INFORMATION(4009),
    SYSTEM_GROUP_CONTACT_SUPPORT(4010),
    SYSTEM_GROUP_LOCATIONS_OVERVIEW(4012),
    SYSTEM_GROUP_FLEET(4013),
    SYSTEM_GROUP_PERSONAL_SAFETY(4014),
    SYSTEM_GROUP_DEVICE_ACCESS(4015),
    SYSTEM_GROUP_IDENTITY_PROVIDER_SETUP(4016),
    SYSTEM_GROUP_RESTRICTED_ACCESS(4021);

    private final int mValue;
    /**
     * This is a boxed Boolean that shouldLockToCurrentOrientation unboxes, so a constant built
     * with null would throw NullPointerException there. Every current constant passes a literal
     * true or false.
     */
    private final Boolean mLocksToCurrentOrientation;

    /**
     * Delegates with false, so a new constant written with one argument never locks orientation.
     */
    WebViewItemEnum(final int value) {
        this(value, false);
    }

    WebViewItemEnum(final int value, final Boolean locksToCurrentOrientation) {
        mValue = value;
        mLocksToCurrentOrientation = locksToCurrentOrientation;
    }

    public int getValue() {
        return mValue;
    }

    public boolean shouldLockToCurrentOrientation() {
        return mLocksToCurrentOrientation;
    }

    /**
     * Scans values(), which copies the constant array on each call, in declaration order and
     * returns the first constant whose code matches. For example, fromInt(25) gives
     * ACCESS_CONTROL_USERS, while fromInt(26) finds no match and gives NOT_SET.
     */
    public static WebViewItemEnum fromInt(final int value) {
        for (WebViewItemEnum wvie : values()) {
            if (wvie.getValue() == value) {
                return wvie;
            }
        }

        return NOT_SET;
    }

    /**
     * Gives callers a single method that returns CLIP_DONATION_AGREEMENT_EMBER, code 58.
     */
    public static WebViewItemEnum getClipDonationWebViewId() {
        return CLIP_DONATION_AGREEMENT_EMBER;
    }
}
