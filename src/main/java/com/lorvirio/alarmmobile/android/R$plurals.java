/*
 * Supplies ids for quantity strings, type byte 0x10, that Resources.getQuantityString(id,
 * quantity, formatArgs) turns into text. Android picks the plural form from the quantity using the
 * rules of the current locale, so one id can give different wording for 1 and 5 in one language
 * and the same wording in another.
 */
package com.lorvirio.alarmmobile.android;

public final class R$plurals
{
    /**
     * The quantity only selects the form: getQuantityString(id, 3) without format arguments
     * returns the chosen text unformatted, placeholder and all, so pass 3 again as a format
     * argument to have it appear.
     */
    public static int accessibility_active_sensors_count = 0x7f100000;
    public static int accessibility_wellness_activity_from = 0x7f100001;
    public static int accessibility_wellness_yesterdays_activity = 0x7f100002;
    public static int activity_history_filters_applied = 0x7f100003;
    public static int activity_history_multi_event_description = 0x7f100004;
    public static int activity_history_multi_event_description_range = 0x7f100005;
    public static int ambient_accessibility_average_steps = 0x7f100006;
    public static int ambient_accessibility_day_of_week_steps = 0x7f100007;
    public static int ambient_accessibility_today_steps = 0x7f100008;
    public static int baa_accessibility_minutes = 0x7f100009;
    public static int baa_accessibility_seconds = 0x7f10000a;
    public static int baa_threshold_value_minutes = 0x7f10000b;
    public static int baa_threshold_value_seconds = 0x7f10000c;
    public static int camera_group_delete_successful = 0x7f10000d;
    public static int camera_installations_configuring_camera = 0x7f10000e;
    public static int camera_installations_devices_found = 0x7f10000f;
    public static int car_accessibility_distance_in_kilometers = 0x7f100010;
    public static int car_accessibility_distance_in_miles = 0x7f100011;
    public static int car_accessibility_max_speed_in_kilometers = 0x7f100012;
    public static int car_accessibility_max_speed_in_miles = 0x7f100013;
    public static int car_trip_alerts = 0x7f100014;
    public static int cs_ecv_min_number_of_contacts_reached = 0x7f100015;
    public static int cs_min_number_of_contacts_reached = 0x7f100016;
    public static int cs_min_phone_number_warning_text = 0x7f100017;
    public static int cs_please_enter_phone_number = 0x7f100018;
    public static int donation_clips_dialog_desc = 0x7f100019;
    public static int drone_mission_poi_count = 0x7f10001a;
    /**
     * Entries jump from 0x001a to 0x001d at hour_duration, and again from 0x0025 to 0x0027 before
     * odc_available_codes, so ids cannot be reached from a neighbour by counting.
     */
    public static int hour_duration = 0x7f10001d;
    public static int iq_router_network_content_description = 0x7f10001e;
    public static int iq_router_network_disabled_content_description = 0x7f10001f;
    public static int iq_router_networks = 0x7f100020;
    public static int irrigation_days = 0x7f100021;
    public static int irrigation_days_remaining = 0x7f100022;
    public static int irrigation_hours = 0x7f100023;
    public static int irrigation_hours_minutes = 0x7f100024;
    public static int irrigation_watering_for_minutes = 0x7f100025;
    public static int odc_available_codes = 0x7f100027;
    public static int post_alarm_analytics_text_limit_warning = 0x7f100028;
    public static int safety_button_subscription_seats = 0x7f100029;
    public static int saved_clips_accessibility_feedback_button_desc = 0x7f10002a;
    public static int saved_video_clip_toast_deleted = 0x7f10002b;
    public static int trouble_condition_issues = 0x7f10002c;
    /**
     * The gallon and liter ids are separate resources; choosing between them is left to calling
     * code, and each still needs its own quantity to pick singular or plural wording.
     */
    public static int volume_units_gallon = 0x7f10002d;
    public static int volume_units_liter = 0x7f10002e;
    public static int volume_units_used_gallon = 0x7f10002f;
    /**
     * The _formatted variants are distinct ids from the plain ones beside them; swapping them
     * still compiles, because every id is an int, and shows up only at runtime as different text
     * or a formatting exception.
     */
    public static int volume_units_used_gallon_formatted = 0x7f100030;
    public static int volume_units_used_liter = 0x7f100031;
    public static int volume_units_used_liter_formatted = 0x7f100032;
    public static int water_sensor = 0x7f100033;
    public static int water_sensor_activated_status = 0x7f100034;
    public static int water_sensor_dry_status = 0x7f100035;
    public static int water_sensor_offline_status = 0x7f100036;
    public static int water_sensor_unknown_status = 0x7f100037;
    public static int water_sump_pump = 0x7f100038;
    public static int water_sump_pump_critical_status = 0x7f100039;
    public static int water_sump_pump_idle_status = 0x7f10003a;
    public static int water_sump_pump_normal_status = 0x7f10003b;
    public static int water_sump_pump_offline_status = 0x7f10003c;
    public static int water_sump_pump_possible_issue_status = 0x7f10003d;
    public static int water_sump_pump_unknown_status = 0x7f10003e;

    public R$plurals()
    {
    }
}
