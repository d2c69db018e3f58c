/*
 * Maps readable names to Android drawable resource IDs, so that menus, scenes, device states,
 * video controls, weather and other screens can refer to an icon by its role instead of by
 * resource file. Every field is a public static final int. Most take an ID straight from the app's
 * generated R.drawable class, two take it from the commonui module's R class, and the rest copy
 * another field of this class, so several names resolve to one drawable. Those copies form chains
 * that must be followed back to their source; for example, DOOR_FORCED_OPEN leads to WARNING, then
 * to WATER_SENSOR_WET, then to icn_warning. The class has no methods or mutable state, and its
 * fields are set in declaration order when the class loads.
 */
package com.lorvirio.alarmmobile.android.businessobject;

import com.lorvirio.alarmmobile.android.R;

/**
 * This class is used to store the glyph constants.
 */
public class GlyphConstants {

    // Menu Items
    public static final int MENU_HOME = R.drawable.icn_feature_home;

    /**
     * Most menu glyphs here are raw R.drawable IDs, but later sections copy several of them:
     * MENU_SWITCHES, MENU_WELLNESS, MENU_WHATS_NEW_V2, MENU_AUDIO, MENU_TRUCK, MENU_WIFI and
     * MENU_CHATBOT. Changing the drawable of any of these also changes every alias that copies it.
     */
    public static final int MENU_PROPERTY_SINGLE = R.drawable.icn_property_single;

    public static final int MENU_CONTACT = R.drawable.icn_feature_contact;

    public static final int MENU_ABOUT = R.drawable.icn_feature_about;

    public static final int MENU_DEALER_NEWS = R.drawable.icn_feature_dealernews;

    public static final int MENU_DIGITAL_LOCKER = R.drawable.icn_feature_digital_locker;

    public static final int MENU_ENERGY = R.drawable.icn_feature_energy;

    public static final int MENU_SOLAR = R.drawable.icn_solar_production;

    public static final int MENU_FEEDBACK = R.drawable.icn_feature_feedback;

    public static final int MENU_GARAGE = R.drawable.icn_feature_garage;

    /**
     * Names the same icn_gate_closed drawable as SCENE_GATE_CLOSED through a separate R.drawable
     * reference, not an alias. The two ints compare equal, but editing one line does not move the
     * other.
     */
    public static final int MENU_GATE = R.drawable.icn_gate_closed;

    public static final int MENU_ACC_MANAGEMENT = R.drawable.icn_account_management;

    public static final int MENU_GEO_SERVICES = R.drawable.icn_feature_geo_services;

    public static final int MENU_IMAGES = R.drawable.icn_feature_images;

    public static final int MENU_LIGHTS = R.drawable.icn_feature_lights;

    /**
     * Starts a three-step chain: GENERIC_SWITCH copies this value and SWITCH_ON copies
     * GENERIC_SWITCH, so all three resolve to icn_switch_on. SWITCH_OFF has its own icn_switch_off
     * drawable.
     */
    public static final int MENU_SWITCHES = R.drawable.icn_switch_on;

    public static final int MENU_LOCKS = R.drawable.icn_feature_locks;

    public static final int MENU_NOTIFICATIONS = R.drawable.icn_feature_notifications;

    public static final int MENU_REFER = R.drawable.icn_feature_refer;

    public static final int MENU_SCENES = R.drawable.icn_feature_scenes;

    public static final int MENU_SETTINGS = R.drawable.icn_feature_settings;

    public static final int MENU_SYSTEM = R.drawable.icn_feature_system;

    public static final int MENU_THERMOSTAT = R.drawable.icn_feature_thermostat;

    public static final int MENU_TOUR = R.drawable.icn_feature_tour;

    public static final int MENU_UPSELL = R.drawable.icn_feature_upsell;

    public static final int MENU_VIDEO = R.drawable.icn_feature_video;

    public static final int MENU_WATER = R.drawable.icn_feature_water;

    /**
     * PERSONAL_SAFETY in the commercial section copies this ID, so both names show
     * icn_feature_wellness.
     */
    public static final int MENU_WELLNESS = R.drawable.icn_feature_wellness;

    /**
     * WHATS_NEW_ANNOUNCEMENT copies this value, so the announcement glyph and this menu entry are
     * the same icn_announcement resource.
     */
    public static final int MENU_WHATS_NEW_V2 = R.drawable.icn_announcement;

    public static final int MENU_LOG_OUT = R.drawable.icn_logout;

    public static final int MENU_DOORBELL = R.drawable.icn_feature_doorbell;

    public static final int MENU_IRRIGATION = R.drawable.icn_feature_irrigation;

    public static final int MENU_BILLING = R.drawable.icn_feature_billing;

    public static final int MENU_CENTRAL_STATION = R.drawable.icn_feature_centralstation;

    public static final int MENU_CARS = R.drawable.icn_feature_car;

    public static final int MENU_MY_DEALER_PORTAL = R.drawable.icn_feature_dealerportal_my;

    public static final int MENU_HOME_DEALER_PORTAL = R.drawable.icn_feature_dealerportal_home;

    public static final int MENU_ADD_EQUIPMENT_DEALER_PORTAL = R.drawable.icn_feature_dealerportal_addequipment;

    public static final int MENU_REPORT = R.drawable.icn_feature_reports;

    public static final int MENU_SHOP_PORTAL = R.drawable.icn_feature_dealerportal_shop;

    public static final int MENU_INTERNET = R.drawable.icn_feature_fluent_internet;

    public static final int MENU_MOVE = R.drawable.icn_feature_dealerportal_move;

    /**
     * SOUND_HIGH in the dimmer section copies this ID, so the audio menu icon and the loudest
     * volume level share icn_sound. SOUND_LOW, SOUND_MUTE and SOUND_OFF each name their own
     * drawable.
     */
    public static final int MENU_AUDIO = R.drawable.icn_sound;

    public static final int MENU_SCENES_BUTTON = R.drawable.icn_feature_scenes_button;

    public static final int MENU_CC_REFER_A_FRIEND = R.drawable.icn_group;

    public static final int MENU_USERS = R.drawable.icn_feature_users;

    public static final int MENU_WALLET = R.drawable.icn_mobile_credential;

    public static final int MENU_LOGIN_INFORMATION = R.drawable.icn_feature_login_info;

    public static final int MENU_PRONET_MY_ACCOUNT = R.drawable.icn_feature_pronet;

    /**
     * Unlike the other fields in this block, this one has a FEATURE_ prefix instead of MENU_, so a
     * search for menu glyphs by prefix will not find it.
     */
    public static final int FEATURE_AUTOMATION = R.drawable.icn_feature_automation;

    public static final int MENU_ADDITIONAL_SERVICES = R.drawable.icn_additional_services;

    /**
     * Names icn_shades_closed directly, the same resource as SCENE_SHADE_CLOSED and therefore
     * SHADES_DOWN. All three values compare equal even though none of them copies this field.
     */
    public static final int MENU_SHADES = R.drawable.icn_shades_closed;

    /**
     * FLEET in the commercial section copies this value, so it also shows icn_truck.
     */
    public static final int MENU_TRUCK = R.drawable.icn_truck;

    public static final int MENU_MANAGE_DEVICES = R.drawable.icn_feature_manage_devices;

    public static final int MENU_NOISE_SENSOR = R.drawable.icn_noise_sensor_idle;

    public static final int MENU_ALTERNATE_HOME_APP = R.drawable.icn_feature_alternate_home_app;

    /**
     * WIFI copies this value. WIFI_OFF and WIFI_SECURE use separate drawables.
     */
    public static final int MENU_WIFI = R.drawable.icn_wifi;

    /**
     * LUTRON in the Lutron section copies this ID, so this entry and LUTRON both resolve to
     * icn_lutron.
     */
    public static final int MENU_CHATBOT = R.drawable.icn_lutron;

    public static final int MENU_IDENTITY_PROVIDER = R.drawable.w_most_cloudy_hd;

    public static final int MENU_DRONE = R.drawable.icn_drone;

    /**
     * Names icn_system_armed_away, the same resource as SYSTEM_ARMED_AWAY, through its own
     * R.drawable reference, so the two ints are equal.
     */
    public static final int MENU_RESTRICTED_ACCESS = R.drawable.icn_system_armed_away;

    // Scene Glyphs
    public static final int SCENE_HOME = R.drawable.icn_scenes_home;

    /**
     * Most scene glyphs use icn_scenes_* drawables. The device-state scene glyphs from
     * SCENE_PADLOCK_CLOSED onward mostly use the devices' own icons, and later sections copy them
     * as their plain state icons.
     */
    public static final int SCENE_AWAY = R.drawable.icn_scenes_away;

    public static final int SCENE_WAKE_UP = R.drawable.icn_scenes_wake_up;

    public static final int SCENE_SLEEP = R.drawable.icn_scenes_sleep;

    public static final int SCENE_LIGHT_ON = R.drawable.icn_scenes_light;

    public static final int SCENE_SAVINGS = R.drawable.icn_scenes_savings;

    public static final int SCENE_DAYLIGHT = R.drawable.icn_scenes_daylight;

    public static final int SCENE_VACATION = R.drawable.icn_scenes_vacation;

    public static final int SCENE_GAME = R.drawable.icn_scenes_game;

    public static final int SCENE_ROMANTIC = R.drawable.icn_scenes_romantic;

    public static final int SCENE_PETS = R.drawable.icn_scenes_pet;

    public static final int SCENE_PARTY = R.drawable.icn_scenes_party;

    public static final int SCENE_STUDY = R.drawable.icn_scenes_study;

    public static final int SCENE_DINNER = R.drawable.icn_scenes_dinner;

    public static final int SCENE_CAR = R.drawable.icn_scenes_car;

    public static final int SCENE_GENERIC_1 = R.drawable.icn_scenes_generic_1;

    public static final int SCENE_GENERIC_2 = R.drawable.icn_scenes_generic_2;

    public static final int SCENE_GENERIC_3 = R.drawable.icn_scenes_generic_3;

    public static final int SCENE_COMMERCIAL_OPEN = R.drawable.icn_scenes_commercial_open;

    public static final int SCENE_COMMERCIAL_CLOSED = R.drawable.icn_scenes_commercial_closed;

    public static final int SCENE_COMMERCIAL_OCCUPIED = R.drawable.icn_scenes_commercial_occupied;

    public static final int SCENE_MOVIE = R.drawable.icn_scenes_movie;

    public static final int SCENE_SECURITY = R.drawable.icn_scenes_security;

    /**
     * LOCK_LOCKED copies this value, so the lock section's locked icon and this scene icon are the
     * same icn_lock_locked resource. The HD lock variants do not derive from it.
     */
    public static final int SCENE_PADLOCK_CLOSED = R.drawable.icn_lock_locked;

    /**
     * LOCK_UNLOCKED copies this value, so both resolve to icn_lock_unlocked.
     */
    public static final int SCENE_PADLOCK_OPEN = R.drawable.icn_lock_unlocked;

    /**
     * GARAGE_CLOSED copies this value and GARAGE_OPEN copies SCENE_GARAGE_OPENED. GARAGE_UNKNOWN
     * names its own drawable and has no scene counterpart.
     */
    public static final int SCENE_GARAGE_CLOSED = R.drawable.icn_garage_closed;

    public static final int SCENE_GARAGE_OPENED = R.drawable.icn_garage_open;

    /**
     * Shares icn_gate_closed with MENU_GATE through a separate reference, and GATE_CLOSED copies
     * it, so three names give one ID.
     */
    public static final int SCENE_GATE_CLOSED = R.drawable.icn_gate_closed;

    public static final int SCENE_GATE_OPENED = R.drawable.icn_gate_open;

    public static final int SCENE_LIGHT_OFF = R.drawable.icn_scenes_light_off;

    /**
     * THERMOSTAT in the thermostat section copies this value (icn_thermostat). MENU_THERMOSTAT
     * uses the separate icn_feature_thermostat.
     */
    public static final int SCENE_THERMOSTAT = R.drawable.icn_thermostat;

    /**
     * Names icn_feature_scenes, the same resource as MENU_SCENES, through its own reference.
     * SCENE_DEFAULT_PRESENTABLE_ICON is a different resource, icn_scenes_alias.
     */
    public static final int SCENE_DEFAULT_ICON = R.drawable.icn_feature_scenes;

    public static final int SCENE_DEFAULT_PRESENTABLE_ICON = R.drawable.icn_scenes_alias;

    /**
     * SHADES_UP copies this value, and SHADES_DOWN copies SCENE_SHADE_CLOSED.
     */
    public static final int SCENE_SHADE_OPEN = R.drawable.icn_shades_open;

    public static final int SCENE_SHADE_CLOSED = R.drawable.icn_shades_closed;

    public static final int SCENE_FEATURE_SPEAKER = R.drawable.icn_speaker;

    // System Glyphs
    public static final int SYSTEM = R.drawable.icn_system;

    public static final int SYSTEM_DISARMED = R.drawable.icn_system_disarmed;

    public static final int SYSTEM_ARMED_STAY = R.drawable.icn_system_armed_stay;

    /**
     * Same icn_system_armed_away resource as MENU_RESTRICTED_ACCESS. Its HD counterpart
     * SYSTEM_ARMED_AWAY_HD is a different drawable.
     */
    public static final int SYSTEM_ARMED_AWAY = R.drawable.icn_system_armed_away;

    public static final int SYSTEM_ARMED_NIGHT = R.drawable.icn_system_armed_night;

    public static final int SYSTEM_ARMING_REMINDER = R.drawable.icn_arming_reminder;

    public static final int SYSTEM_UNKNOWN = R.drawable.icn_system_unknown;

    public static final int SYSTEM_HIDDEN = R.drawable.icn_system_hidden;

    public static final int SYSTEM_HIDDEN_HD = R.drawable.icn_system_hidden_hd;

    public static final int SYSTEM_ALARM = R.drawable.icn_system_alarm;

    /**
     * The HD system glyphs from here to SYSTEM_UNKNOWN_HD point at *_hd_alias drawables.
     * SYSTEM_HIDDEN_HD names icn_system_hidden_hd directly, and SYSTEM_ALARM_HD names an
     * adt_-prefixed resource.
     */
    public static final int SYSTEM_DISARMED_HD = R.drawable.icn_system_disarmed_hd_alias;

    public static final int SYSTEM_ARMED_STAY_HD = R.drawable.icn_system_armed_stay_hd_alias;

    public static final int SYSTEM_ARMED_AWAY_HD = R.drawable.icn_system_armed_away_hd_alias;

    public static final int SYSTEM_ARMED_NIGHT_HD = R.drawable.icn_system_armed_night_hd_alias;

    public static final int SYSTEM_UNKNOWN_HD = R.drawable.icn_system_unknown_hd_alias;

    public static final int SYSTEM_ALARM_HD = R.drawable.adt_icn_system_alarm_hd;

    /**
     * Separate from SYSTEM_ALARM: this is icn_alarm and that is icn_system_alarm, so the two ints
     * differ.
     */
    public static final int ALARM = R.drawable.icn_alarm;

    // Lock Glyphs
    public static final int LOCK = R.drawable.icn_lock;

    /**
     * Copies SCENE_PADLOCK_CLOSED, so it must stay below that field, because Java rejects a
     * simple-name forward reference in a static field initializer.
     */
    public static final int LOCK_LOCKED = SCENE_PADLOCK_CLOSED;

    /**
     * Copies SCENE_PADLOCK_OPEN and so resolves to icn_lock_unlocked.
     */
    public static final int LOCK_UNLOCKED = SCENE_PADLOCK_OPEN;

    public static final int LOCK_UNKNOWN = R.drawable.icn_lock_unknown;

    public static final int LOCK_LOCKED_HD = R.drawable.icn_lock_locked_hd_alias;

    public static final int LOCK_UNLOCKED_HD = R.drawable.icn_lock_unlocked_hd_alias;

    public static final int LOCK_UNKNOWN_HD = R.drawable.icn_lock_unknown_hd_alias;

    /**
     * Unlike the other lock HD glyphs, this one names icn_lock_hidden_hd without the _alias
     * suffix, matching SYSTEM_HIDDEN_HD.
     */
    public static final int LOCK_HIDDEN_HD = R.drawable.icn_lock_hidden_hd;

    // Garage and Gate Glyphs
    public static final int GARAGE_OPEN = SCENE_GARAGE_OPENED;

    /**
     * GARAGE_OPEN and this field copy the scene garage IDs, so changing the scene drawables also
     * changes the garage icons. The three garage HD variants are independent _hd_alias resources.
     */
    public static final int GARAGE_CLOSED = SCENE_GARAGE_CLOSED;

    public static final int GARAGE_UNKNOWN = R.drawable.icn_garage_unknown;

    public static final int GARAGE_OPEN_HD = R.drawable.icn_garage_open_hd_alias;

    public static final int GARAGE_CLOSED_HD = R.drawable.icn_garage_closed_hd_alias;

    public static final int GARAGE_UNKNOWN_HD = R.drawable.icn_garage_unknown_hd_alias;

    /**
     * Copies SCENE_GATE_OPENED (icn_gate_open). Both gate aliases depend on the scene fields being
     * declared earlier in the class.
     */
    public static final int GATE_OPEN = SCENE_GATE_OPENED;

    public static final int GATE_CLOSED = SCENE_GATE_CLOSED;

    public static final int GATE_OPEN_HD = R.drawable.icn_gate_open_hd_alias;

    public static final int GATE_CLOSED_HD = R.drawable.icn_gate_closed_hd_alias;

    /**
     * GATE_UNKNOWN and GATE_UNKNOWN_HD follow the open and closed HD pair, unlike in the garage
     * block. Declaration order matters only for aliases, and these two are not aliases.
     */
    public static final int GATE_UNKNOWN = R.drawable.icn_gate_unknown;

    public static final int GATE_UNKNOWN_HD = R.drawable.icn_gate_unknown_hd_alias;

    // Light Glyphs
    public static final int LIGHT_SINGLE = R.drawable.icn_light;

    /**
     * Single lights have a plain set and an HD set for the on, off and no-state glyphs. Groups
     * below have only the base LIGHT_GROUP icon plus HD states.
     */
    public static final int LIGHT_SINGLE_ON = R.drawable.icn_light_on;

    public static final int LIGHT_SINGLE_OFF = R.drawable.icn_light_off;

    public static final int LIGHT_SINGLE_NO_STATE = R.drawable.icn_light_no_state;

    public static final int LIGHT_SINGLE_ON_HD = R.drawable.icn_light_on_hd_alias;

    public static final int LIGHT_SINGLE_OFF_HD = R.drawable.icn_light_off_hd_alias;

    public static final int LIGHT_SINGLE_NO_STATE_HD = R.drawable.icn_light_no_state_hd_alias;

    public static final int LIGHT_GROUP = R.drawable.icn_light_group;

    public static final int LIGHT_GROUP_ON_HD = R.drawable.icn_light_group_on_hd_alias;

    public static final int LIGHT_GROUP_OFF_HD = R.drawable.icn_light_group_off_hd_alias;

    public static final int LIGHT_GROUP_NO_STATE_HD = R.drawable.icn_light_group_no_state_hd_alias;

    /**
     * Besides the on, off and no-state glyphs above, the group HD set has separate drawables for
     * the all-on, all-off and mixed states.
     */
    public static final int LIGHT_GROUP_ALL_ON_STATE_HD = R.drawable.icn_light_group_all_on_state_hd_alias;

    public static final int LIGHT_GROUP_ALL_OFF_STATE_HD = R.drawable.icn_light_group_all_off_state_hd_alias;

    public static final int LIGHT_GROUP_MIXED_STATE_HD = R.drawable.icn_light_group_mixed_state_hd_alias;

    public static final int LIGHT_COLOR = R.drawable.icn_light_color;

    public static final int LIGHT_WHITE = R.drawable.icn_light_white;

    // Lutron glyphs
    public static final int PICO_DEVICE = R.drawable.icn_lutron_pico;

    /**
     * BRIGHTNESS_MAX later copies PICO_ON. BRIGHTNESS_MIN names icn_brightness_min, not this
     * icn_brightness_off, so off and minimum brightness are different resources.
     */
    public static final int PICO_OFF = R.drawable.icn_brightness_off;

    public static final int PICO_ON = R.drawable.icn_brightness_max;

    public static final int KEYPAD_DEVICE = R.drawable.icn_lutron_keypad;

    /**
     * SHADES_UP and SHADES_DOWN copy the scene shade glyphs. SHADES_DOWN therefore also equals
     * MENU_SHADES, since both end at icn_shades_closed.
     */
    public static final int SHADES_UP = SCENE_SHADE_OPEN;

    public static final int SHADES_DOWN = SCENE_SHADE_CLOSED;

    /**
     * Copies MENU_CHATBOT, which is defined as icn_lutron, and must be declared after it.
     */
    public static final int LUTRON = MENU_CHATBOT;

    /**
     * GENERIC_SWITCH copies MENU_SWITCHES and SWITCH_ON copies this field, so the generic switch
     * icon and the on-state icon are the same icn_switch_on.
     */
    public static final int GENERIC_SWITCH = MENU_SWITCHES;

    public static final int SWITCH_ON = GENERIC_SWITCH;

    public static final int SWITCH_OFF = R.drawable.icn_switch_off;

    // Sensor Glyphs
    public static final int SENSOR_OPEN = R.drawable.icn_sensor_open;

    /**
     * Open and closed sensor states have one drawable each here, with no HD or unknown variant,
     * unlike locks and garages.
     */
    public static final int SENSOR_CLOSED = R.drawable.icn_sensor_closed;

    public static final int MOTION_ACTIVE = R.drawable.icn_motion_active;

    public static final int MOTION_IDLE = R.drawable.icn_motion_idle;

    public static final int GLASSBREAK_ACTIVE = R.drawable.icn_glassbreak_active;

    public static final int GLASSBREAK_IDLE = R.drawable.icn_glassbreak_idle;

    public static final int OIL_FULL = R.drawable.icn_oil_full;

    public static final int OIL_LOW = R.drawable.icn_oil_low;

    public static final int DEFAULT_SENSOR_ICON = R.drawable.icn_activity_event;

    // Thermostat Glyphs
    public static final int HEAT = R.drawable.icn_heat;

    public static final int COOL = R.drawable.icn_cool;

    public static final int AUTO = R.drawable.icn_auto_c;

    public static final int HEAT_EMERGENCY = R.drawable.icn_heat_emergency;

    public static final int SCHEDULES = R.drawable.icn_schedule;

    public static final int SMART_SCHEDULE = R.drawable.icn_schedule_smart;

    public static final int FAN_ON = R.drawable.icn_fan_on; // TODO Are
                                                            // these really the
                                                            // fan icons? or
                                                            // status?

    public static final int FAN_AUTO = R.drawable.icn_fan_off;

    public static final int FAN_CIRCULATE = R.drawable.icn_fan_circulate;

    public static final int TEMPERATURE_SENSOR = R.drawable.icn_remote_temperature;

    /**
     * Copies SCENE_THERMOSTAT, so the thermostat device glyph and the thermostat scene glyph are
     * one icn_thermostat resource.
     */
    public static final int THERMOSTAT = SCENE_THERMOSTAT;

    /**
     * SCHEDULE_AWAY, SCHEDULE_HOME and SCHEDULE_SLEEP use icn_thermostat_* drawables, separate
     * from MODE_AWAY, MODE_HOME and MODE_SLEEP in the global climate section.
     */
    public static final int SCHEDULE_AWAY = R.drawable.icn_thermostat_away;

    /**
     * WRENCH in the Other section copies this value, so custom schedules and the wrench glyph
     * share icn_schedule_custom.
     */
    public static final int SCHEDULE_CUSTOM = R.drawable.icn_schedule_custom;

    public static final int SCHEDULE_HOME = R.drawable.icn_thermostat_home;

    public static final int SCHEDULE_SLEEP = R.drawable.icn_thermostat_sleep;

    public static final int HUMIDITY = R.drawable.icn_humidity;

    /**
     * The four ring glyphs use adt_-prefixed drawables. NO_STATE_RING_HD points at
     * adt_icn_thermostat_off_hd.
     */
    public static final int HEAT_RING_HD = R.drawable.adt_icn_thermostat_heat_hd;

    public static final int COOL_RING_HD = R.drawable.adt_icn_thermostat_cool_hd;

    public static final int AUTO_RING_HD = R.drawable.adt_icn_thermostat_auto_hd;

    public static final int NO_STATE_RING_HD = R.drawable.adt_icn_thermostat_off_hd;

    // Global Climate Glyphs
    public static final int TEMP_INCREASE = R.drawable.icn_temperature_increase;

    public static final int TEMP_DECREASE = R.drawable.icn_temperature_decrease;

    public static final int MODE_HOME = R.drawable.icn_mode_home;

    public static final int MODE_AWAY = R.drawable.icn_mode_away;

    public static final int MODE_SLEEP = R.drawable.icn_mode_sleep;

    // Rainbird Glyphs
    public static final int RAINBIRD_LOGO = R.drawable.logo_rainbird;

    public static final int RAIN_DELAY = R.drawable.icn_rain_delay;

    public static final int SEASONAL_ADJUST = R.drawable.icn_seasonal_adjust;

    public static final int WATERING_LARGE = R.drawable.icn_watering_large;

    public static final int WATERING_SMALL = R.drawable.icn_watering_small;

    // Other
    public static final int LOCATION_PIN = R.drawable.icn_location;

    /**
     * A different resource from MENU_ENERGY (icn_feature_energy), so the two values are not
     * interchangeable.
     */
    public static final int ENERGY = R.drawable.icn_energy;

    public static final int ENERGY_MONITOR = R.drawable.icn_energy_monitor;

    public static final int CAMERA = R.drawable.icn_camera;

    public static final int IMAGE_SENSOR = R.drawable.icn_image_sensor;

    public static final int PLAY = R.drawable.icn_play;

    public static final int PAUSE = R.drawable.icn_pause;

    public static final int STOP = R.drawable.icn_stop;

    public static final int VIDEO_CAMERA = R.drawable.icn_video_camera;

    public static final int VIDEO_FULLSCREEN = R.drawable.icn_video_fullscreen;

    public static final int VIDEO_MINIMIZE = R.drawable.icn_video_minimize;

    public static final int VIDEO_RECORD = R.drawable.icn_video_record;

    public static final int VIDEO_PAN_TILT = R.drawable.icn_video_pantilt;

    public static final int VIDEO_PAN_TILT_CENTER = R.drawable.icn_video_pt_center;

    public static final int VIDEO_PAN_TILT_FULLVIEW = R.drawable.icn_video_pt_fullview;

    public static final int VIDEO_PAN_TILT_BOTTOM_LEFT = R.drawable.icn_video_pt_preset_bl;

    public static final int VIDEO_PAN_TILT_TOP_LEFT = R.drawable.icn_video_pt_preset_tl;

    public static final int CIRCLE_PLAY = R.drawable.icn_circle_play;

    public static final int LIST = R.drawable.icn_list;

    public static final int FAST_FORWARD = R.drawable.icn_fast_forward;

    public static final int VIDEO_HD = R.drawable.icn_video_hd;

    public static final int DONATE_SAVED_CLIP = R.drawable.icn_donate_clip;

    public static final int SINGLE_VIEW = R.drawable.icn_single_view;

    public static final int GRID_VIEW = R.drawable.icn_grid_view;

    public static final int SYNC = R.drawable.icn_sync;

    public static final int FEEDBACK_BUTTON = R.drawable.icn_overlay_feedback_btn;

    public static final int REPLAY_BUTTON = R.drawable.icn_overlay_replay_btn;

    public static final int OPEN_EYE_LOGO = R.drawable.icn_openeye_cloud;

    public static final int VIDEO_ANALYTICS_PERSON = R.drawable.icn_va_person;

    public static final int VIDEO_ANALYTICS_ANIMAL = R.drawable.icn_va_animal;

    public static final int VIDEO_ANALYTICS_VEHICLE = R.drawable.icn_va_vehicle;

    public static final int VIDEO_ANALYTICS_UNKNOWN = R.drawable.icn_va_generic;

    /**
     * Names icn_doorbell_alias, a different resource from MENU_DOORBELL (icn_feature_doorbell).
     */
    public static final int DOORBELL = R.drawable.icn_doorbell_alias;

    public static final int DOORBELL_BUTTON_PRESS = R.drawable.icn_button_press;

    public static final int COMMAND = R.drawable.icn_tap;

    public static final int WATER_VALVE_OPEN = R.drawable.icn_water_valve_open;

    public static final int WATER_VALVE_CLOSED = R.drawable.icn_water_valve_closed;

    public static final int WATER_VALVE_UNKNOWN = R.drawable.icn_water_valve_unknown;

    /**
     * The water valve HD glyphs use plain _hd drawables rather than _hd_alias ones, unlike the
     * system, lock, garage and gate HD sets.
     */
    public static final int WATER_VALVE_OPEN_HD = R.drawable.icn_water_valve_open_hd;

    public static final int WATER_VALVE_CLOSED_HD = R.drawable.icn_water_valve_closed_hd;

    public static final int WATER_VALVE_UNKNOWN_HD = R.drawable.icn_water_valve_unknown_hd;

    public static final int WATER_METER_EXTENDED_HD = R.drawable.icn_watermeter_extended_hd;

    public static final int WATER_METER_LEAK_HD = R.drawable.icn_watermeter_leak_hd;

    public static final int WATER_METER_IDLE_HD = R.drawable.icn_watermeter_idle_hd;

    public static final int WATER_METER_UNKNOWN_HD = R.drawable.icn_watermeter_unknown_hd;

    public static final int WATER_SENSOR_DRY = R.drawable.icn_water_sensor_dry;

    /**
     * The wet state uses the generic icn_warning drawable. WARNING copies this field and
     * DOOR_FORCED_OPEN copies WARNING, so all three are one ID. Pointing this line at a
     * water-specific drawable would also change the warning and forced-door icons.
     */
    public static final int WATER_SENSOR_WET = R.drawable.icn_warning;

    public static final int WATER_SENSOR_UNKNOWN = R.drawable.icn_water_sensor_unknown;

    public static final int SUMP_PUMP = R.drawable.icn_sumppump;

    public static final int SUMP_PUMP_RUNNING = R.drawable.icn_sumppump_running;

    public static final int SUMP_PUMP_IDLE = R.drawable.icn_sumppump_idle;

    /**
     * SUMP_PUMP_POSSIBLE_ISSUE points at the running_critical drawable and SUMP_PUMP_CRITICAL at
     * the critical one. The HD set below keeps the same pairing but has no unknown variant.
     */
    public static final int SUMP_PUMP_POSSIBLE_ISSUE = R.drawable.icn_sumppump_running_critical;

    public static final int SUMP_PUMP_CRITICAL = R.drawable.icn_sumppump_critical;

    public static final int SUMP_PUMP_UNKNOWN = R.drawable.icn_sumppump_unknown;

    public static final int SUMP_PUMP_RUNNING_HD = R.drawable.icn_sump_pump_running_hd;

    public static final int SUMP_PUMP_IDLE_HD = R.drawable.icn_sump_pump_idle_hd;

    public static final int SUMP_PUMP_POSSIBLE_ISSUE_HD = R.drawable.icn_sump_pump_running_critical_hd;

    public static final int SUMP_PUMP_CRITICAL_HD = R.drawable.icn_sump_pump_critical_hd;

    public static final int CAR = R.drawable.icn_car;

    public static final int CAR_ACCELERATION = R.drawable.icn_car_acceleration;

    public static final int CAR_CHECK_ENGINE = R.drawable.icn_car_checkengine;

    public static final int CAR_LOW_BATTERY = R.drawable.icn_car_lowbattery;

    /**
     * Uses the generic icn_issue drawable. ISSUE copies this field, so this is also the general
     * issue glyph.
     */
    public static final int CAR_CONNECTOR_NOT_RESPONDING = R.drawable.icn_issue;

    public static final int CAR_SPEED = R.drawable.icn_car_speed;

    public static final int CAR_DASHBOARD = R.drawable.icn_car_dashboard;

    public static final int CAR_HARD_BRAKE = R.drawable.icn_car_hardbrake;

    public static final int CAR_EFFICIENCY = R.drawable.icn_car_efficiency;

    public static final int CAR_TRIP_DISTANCE = R.drawable.icn_car_trip_distance;

    public static final int CAR_FUEL = R.drawable.icn_car_fuel;

    public static final int CAR_START = R.drawable.icn_car_start;

    public static final int CAR_STOP = R.drawable.icn_car_stop;

    public static final int CAR_UNAUTHORIZED_MOVEMENT = R.drawable.icn_car_unauthorized;

    public static final int CAR_BATTERY = R.drawable.icn_car_battery;

    public static final int CAR_LOWFUEL = R.drawable.icn_car_lowfuel;

    public static final int CAR_ARMED = R.drawable.icn_car_armed;

    public static final int CAR_DISARMED = R.drawable.icn_car_disarmed;

    public static final int CAR_ALERT_PIN = R.drawable.icn_car_alert_pin;

    public static final int CAR_LOCATION_PIN_C = R.drawable.icn_car_location_pin_circle;

    public static final int CAR_TRIP_BEGIN = R.drawable.icn_car_trip_begin;

    public static final int CAR_TRIP_END = R.drawable.icn_car_trip_end;

    public static final int CAR_NAVIGATION_PIN = R.drawable.icn_car_navigation_pin;

    public static final int CAR_NAVIGATION_PIN_SHADOW = R.drawable.icn_car_navigation_pin_shadow;

    public static final int LIGHTNING = R.drawable.icn_lightning;

    public static final int TREE = R.drawable.icn_tree;

    /**
     * Points at icn_low_fuel, a different resource from CAR_LOWFUEL (icn_car_lowfuel), so the two
     * ints differ.
     */
    public static final int GAS = R.drawable.icn_low_fuel;

    public static final int MEDIA = R.drawable.icn_media;

    public static final int DESKTOP = R.drawable.icn_desktop;

    public static final int HISTORY = R.drawable.icn_activity_history_with_inset;

    public static final int CHEVRON_UP = R.drawable.icn_chevron_up;

    public static final int CHEVRON_DOWN = R.drawable.icn_chevron_down;

    public static final int CHEVRON_LEFT = R.drawable.icn_chevron_left;

    public static final int CHEVRON_RIGHT = R.drawable.icn_chevron_right;

    /**
     * Taken from the commonui module's R class rather than this app's R, so the resource lives in
     * that module. This field and COG are the only ones here that read from outside the app's own
     * R.
     */
    public static final int NONE_GLYPH = com.lorvirio.alarmmobile.commonui.R.drawable.color_picker_pointer_gone;

    public static final int QUESTION_MARK = R.drawable.icn_help;

    public static final int TRASH = R.drawable.icn_trash;

    public static final int MAGNIFYING_GLASS = R.drawable.icn_search;

    public static final int UPLOAD = R.drawable.icn_upload;

    public static final int DOWNLOAD = R.drawable.icn_download;

    public static final int CLOSE = R.drawable.icn_close;

    public static final int NOTIFICATIONS = R.drawable.icn_notifications;

    public static final int PHONE = R.drawable.icn_phone;

    public static final int EMAIL = R.drawable.icn_email;

    public static final int INFO = R.drawable.icn_info;

    public static final int FILTER = R.drawable.icn_filter;

    public static final int FILTER_ACTIVE = R.drawable.icn_filter_active;

    public static final int CHECK = R.drawable.icn_check;

    /**
     * Copies SCHEDULE_CUSTOM, so the wrench glyph is icn_schedule_custom. To give it its own
     * drawable, change only this line; custom schedules stay as they are.
     */
    public static final int WRENCH = SCHEDULE_CUSTOM;

    public static final int POWER = R.drawable.icn_power;

    public static final int FAVORITE = R.drawable.icn_favorite;

    public static final int CIRCLE_X = R.drawable.icn_circle_x;

    /**
     * Like NONE_GLYPH, read from the commonui module's R class.
     */
    public static final int COG = com.lorvirio.alarmmobile.commonui.R.drawable.icn_cog;

    public static final int EDIT = R.drawable.icn_edit;

    public static final int REFRESH = R.drawable.icn_refresh;
    
    public static final int TIMER = R.drawable.icn_timer;
    
    public static final int SORT = R.drawable.icn_sort;

    // Dimmer Glyphs
    public static final int BRIGHTNESS_MAX = PICO_ON;

    /**
     * BRIGHTNESS_MAX above copies PICO_ON (icn_brightness_max), while this minimum glyph names its
     * own resource.
     */
    public static final int BRIGHTNESS_MIN = R.drawable.icn_brightness_min;

    /**
     * Copies MENU_AUDIO (icn_sound). Among the sound levels, only this one copies another
     * constant.
     */
    public static final int SOUND_HIGH = MENU_AUDIO;

    public static final int SOUND_LOW = R.drawable.icn_sound_low;

    public static final int SOUND_MUTE = R.drawable.icn_sound_mute;

    public static final int SOUND_OFF = R.drawable.icn_sound_off;

    public static final int STATUS_BATTERY_CHARGING = R.drawable.icn_status_battery_charging;

    public static final int ACCESS_NONE = R.drawable.icn_access_none;

    public static final int REORDER = R.drawable.icn_reorder;

    public static final int ADD = R.drawable.icn_add;

    public static final int LINK = R.drawable.icn_link;

    public static final int MIC = R.drawable.icn_mic;

    public static final int MIC_MUTED = R.drawable.icn_mic_muted;

    public static final int CALL_END = R.drawable.icn_call_end;

    public static final int DROPDOWN_ARROW = R.drawable.icn_dropdown_arrow;

    public static final int CIRCLE = R.drawable.icn_circle_o;

    public static final int CIRCLE_CHECK = R.drawable.icn_circle_check;

    public static final int CIRCLE_CHECK_O = R.drawable.icn_circle_check_o;

    public static final int WIFI_OFF = R.drawable.icn_wifi_off;

    public static final int WIFI_SECURE = R.drawable.icn_wifi_secure;

    /**
     * Copies MENU_WIFI and is declared after it, as the forward-reference rule requires.
     */
    public static final int WIFI = MENU_WIFI;

    public static final int CELLULAR_OFF = R.drawable.icn_cellular_off;

    /**
     * Copies CAR_CONNECTOR_NOT_RESPONDING, which resolves to icn_issue.
     */
    public static final int ISSUE = CAR_CONNECTOR_NOT_RESPONDING;

    public static final int SHARE = R.drawable.icn_share;

    /**
     * Copies WATER_SENSOR_WET (icn_warning). WARNING_HD below is a separate icn_warning_hd
     * resource and does not derive from it.
     */
    public static final int WARNING = WATER_SENSOR_WET;

    public static final int WARNING_HD = R.drawable.icn_warning_hd;
    
    public static final int UNDO = R.drawable.icn_undo;
    
    public static final int THUMBS_UP = R.drawable.icn_thumbs_up;
    
    public static final int THUMBS_DOWN = R.drawable.icn_thumbs_down;

    public static final int LOGIN = R.drawable.icn_login;

    public static final int ACTIVITY_HISTORY = R.drawable.icn_feature_activity;

    public static final int BOTTOM_NAV = R.drawable.icn_bottom_nav;

    public static final int ACTION_SHEET = R.drawable.icn_action_sheet;

    public static final int GUNSHOT_DETECTED = R.drawable.icn_gunshot_detected;

    public static final int ADD_PAYMENT = R.drawable.icn_add_payment;

    public static final int CREDIT_CARD = R.drawable.icn_creditcard;

    public static final int BANK = R.drawable.icn_bank;

    public static final int MONEY = R.drawable.icn_money;

    public static final int PAYMENT_HISTORY = R.drawable.icn_payment_history;

    public static final int PANIC_ICON = R.drawable.icn_panic_icon;

    public static final int POLICE_PANIC = R.drawable.icn_police_panic;

    public static final int SILENT_POLICE_PANIC = R.drawable.icn_silent_police_panic;

    public static final int FIRE_PANIC = R.drawable.icn_fire_panic;

    /**
     * Silent and audible fire panic share one drawable, and so do the two medical panic glyphs.
     * Police panic has a separate drawable for its silent form.
     */
    public static final int SILENT_FIRE_PANIC = FIRE_PANIC;

    public static final int MEDICAL_PANIC = R.drawable.icn_medical_panic;

    /**
     * Copies MEDICAL_PANIC, so both are icn_medical_panic.
     */
    public static final int SILENT_MEDICAL_PANIC = MEDICAL_PANIC;

    // Door Controls
    public static final int READER_OPEN = R.drawable.icn_user_control_open;

    public static final int READER_CLOSED = R.drawable.icn_user_control_closed;

    public static final int READER_BUZZ_OPEN = R.drawable.icn_buzz_open;

    public static final int READER_MENU_WEB_VIEW = R.drawable.icn_badge;

    public static final int READER_UNKNOWN = R.drawable.icn_user_control_unknown;

    public static final int READER_OPEN_HD = R.drawable.icn_user_control_open_hd_alias;

    public static final int READER_CLOSED_HD = R.drawable.icn_user_control_closed_hd_alias;

    public static final int READER_BUZZ_OPEN_HD = R.drawable.icn_user_control_buzz_open_hd_alias;

    public static final int READER_UNKNOWN_HD = R.drawable.icn_user_control_unknown_hd_alias;

    /**
     * Failed access has its own icn_user_control_denied drawable and does not reuse the unknown or
     * closed reader glyphs.
     */
    public static final int DOOR_FAILED_ACCESS = R.drawable.icn_user_control_denied;

    /**
     * Copies WARNING, which itself copies WATER_SENSOR_WET, so a forced-open door shows
     * icn_warning.
     */
    public static final int DOOR_FORCED_OPEN = WARNING;

    /**
     * Copies READER_BUZZ_OPEN (icn_buzz_open). READER_BUZZ_OPEN_HD is a separate resource.
     */
    public static final int DOOR_BUZZED_FROM_WEBSITE = READER_BUZZ_OPEN;

    public static final int USER_CONTROL_ACCESS = R.drawable.icn_user_control_access;

    // Commercial Icons
    public static final int COMMERCIAL_CLOSED = R.drawable.icn_enterprise_closed;

    public static final int COMMERCIAL_CLOSED_WARNING = R.drawable.icn_enterprise_closed_warning;

    /**
     * The colored variants name the icn_enterprise_*_warning_c drawables. The closed one is named
     * COMMERCIAL_CLOSE_WARNING_COLORED and the open one COMMERCIAL_OPEN_WARNING_COLORED.
     */
    public static final int COMMERCIAL_CLOSE_WARNING_COLORED = R.drawable.icn_enterprise_closed_warning_c;

    public static final int COMMERCIAL_OPEN = R.drawable.icn_enterprise_open;

    public static final int COMMERCIAL_OPEN_WARNING = R.drawable.icn_enterprise_open_warning;

    public static final int COMMERCIAL_OPEN_WARNING_COLORED = R.drawable.icn_enterprise_open_warning_c;

    public static final int ENTERPRISE_GROUP = R.drawable.icn_enterprise_group;

    public static final int RESIDENTIAL_GROUP = R.drawable.icn_property_manage;

    public static final int OCCUPANCY = R.drawable.icn_house_ready_early;

    public static final int MANAGE_LOGINS = R.drawable.icn_person;

    /**
     * Copies MENU_TRUCK (icn_truck).
     */
    public static final int FLEET = MENU_TRUCK;

    /**
     * Copies MENU_WELLNESS (icn_feature_wellness).
     */
    public static final int PERSONAL_SAFETY = MENU_WELLNESS;

    // Weather Glyph Constants
    public static final int WEATHER_SUNNY = R.drawable.weather_sun_alias;

    public static final int WEATHER_PARTLY_SUNNY = R.drawable.weather_partly_sunny_alias;

    public static final int WEATHER_PARTLY_CLOUDY = R.drawable.weather_partly_cloudy_alias;

    /**
     * WEATHER_CLOUDY maps to the mostly-cloudy drawable. The weather glyphs up to
     * WEATHER_WINTER_MIX use *_alias resources, while WEATHER_CLOUD_SUN uses icn_w_cloud_sun.
     */
    public static final int WEATHER_CLOUDY = R.drawable.weather_mostly_cloudy_alias;

    public static final int WEATHER_FOG = R.drawable.weather_fog_alias;

    public static final int WEATHER_WINDY = R.drawable.weather_windy_alias;

    public static final int WEATHER_THUNDER_STORM = R.drawable.weather_thunder_storms_alias;

    public static final int WEATHER_HOT = R.drawable.weather_temperature_hot_alias;

    public static final int WEATHER_COLD = R.drawable.weather_temperature_cold_alias;

    public static final int WEATHER_FLURRIES = R.drawable.weather_flurries_alias;

    public static final int WEATHER_SNOW = R.drawable.weather_snow_alias;

    public static final int WEATHER_DRIZZLE = R.drawable.weather_drizzle_alias;

    public static final int WEATHER_RAIN = R.drawable.weather_rain_alias;

    public static final int WEATHER_SLEET = R.drawable.weather_sleet_alias;

    public static final int WEATHER_WINTER_MIX = R.drawable.weather_freezing_wintry_precip_alias;

    public static final int WEATHER_CLOUD_SUN = R.drawable.icn_w_cloud_sun;

    public static final int FORWARD_ARROW = R.drawable.icn_forward_arrow;

    // ADT tiles
    public static final int ADT_TILE_BACKDROP = R.drawable.adt_icn_empty_hd;

    /**
     * The tile glyphs use adt_-prefixed drawables, as do SYSTEM_ALARM_HD and the thermostat ring
     * glyphs.
     */
    public static final int ADT_ADD_TILE = R.drawable.adt_icn_add;

    public static final int ADT_REMOVE_TILE = R.drawable.adt_icn_remove;

    /**
     * Copies MENU_WHATS_NEW_V2 (icn_announcement).
     */
    public static final int WHATS_NEW_ANNOUNCEMENT = MENU_WHATS_NEW_V2;

    public static final int INTERCOM = R.drawable.icn_intercom;

    // Magnapull
    public static final int MAGNAPULL_OPEN = R.drawable.icn_magnapull_open;

    public static final int MAGNAPULL_CLOSED = R.drawable.icn_magnapull_closed;

    /**
     * The magnapull and driveway sets each have an open or active glyph, a closed or idle glyph
     * and an unknown glyph, with no HD variants.
     */
    public static final int MAGNAPULL_UNKNOWN = R.drawable.icn_magnapull_unknown;

    /**
     * Driveway Movement
     */
    public static final int DRIVEWAY_ACTIVE = R.drawable.icn_driveway_active;

    public static final int DRIVEWAY_IDLE = R.drawable.icn_driveway_idle;

    public static final int DRIVEWAY_UNKNOWN = R.drawable.icn_driveway_unknown;

    /**
     * Uses the icn_wellness_* drawable family, like EXIT_LOCATION, which names
     * icn_wellness_left_location.
     */
    public static final int BUSINESS_ACTIVITY_ANALYTICS = R.drawable.icn_wellness_arrive_location;

    /**
     * Dark Mode Accommodations
     */
    public static final int DARK_MODE_ICON = R.drawable.icn_sunset;

    // Battery and temperature issues
    public static final int LOW_BATTERY = R.drawable.icn_battery_40_percent;
    /**
     * Low and critical battery point at fixed charge-level drawables, 40 percent and 10 percent.
     * Depleted, cold-weather and general battery issues each have their own drawable.
     */
    public static final int CRITICAL_LOW_BATTERY = R.drawable.icn_battery_10_percent;

    public static final int DEPLETED_BATTERY = R.drawable.icn_battery_depleted;

    public static final int LOW_TEMP_BATTERY = R.drawable.icn_battery_cold_weather;

    public static final int HIGH_TEMP_ISSUE = R.drawable.icn_high_temperature_issue;

    public static final int BATTERY_ISSUE = R.drawable.icn_battery_issue;

    public static final int EXIT_LOCATION = R.drawable.icn_wellness_left_location;
    
    public static final int DISCOVER = R.drawable.icn_feature_discover;
    
    /**
     * The four fog shield states (ready, issue, in deployment, deployed) each get a drawable, and
     * FOG_SHIELD_TILE uses the plain icn_fog_shield.
     */
    public static final int FOG_SHIELD_READY = R.drawable.icn_fog_shield_ready;
    public static final int FOG_SHIELD_ISSUE = R.drawable.icn_fog_shield_issue;
    public static final int FOG_SHIELD_IN_DEPLOYMENT = R.drawable.icn_fog_shield_in_deployment;
    public static final int FOG_SHIELD_DEPLOYED = R.drawable.icn_fog_shield_deployed;
    /**
     * None of the fog shield fields copies another constant, so each can be changed on its own.
     */
    public static final int FOG_SHIELD_TILE = R.drawable.icn_fog_shield;
}
