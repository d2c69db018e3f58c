/*
 * Lists ids for the app's array resources, all with type byte 0x03. An id only names an array; the
 * contents come from Resources at runtime through getStringArray, getIntArray or obtainTypedArray,
 * depending on what the array holds, and a TypedArray from the last must be recycled after use.
 */
package com.lorvirio.alarmmobile.android;

public final class R$array
{
    public static int action_icon_colors = 0x7f030000;
    public static int action_icon_dark_mode_colors = 0x7f030001;
    /**
     * Entry numbers skip here, from 0x0001 to 0x0003, and again from 0x0006 to 0x0008, so an id
     * must never be derived from a neighbour by adding one; reference the field itself.
     */
    public static int billing_bank_account_types = 0x7f030003;
    public static int dealer_menu_items = 0x7f030006;
    public static int event_filter_commercial_activity_reports = 0x7f030008;
    public static int event_filter_complete_list = 0x7f030009;
    public static int event_filter_complete_list_description = 0x7f03000a;
    public static int event_filter_entries = 0x7f03000b;
    public static int event_filter_send_security_events_to_the_noc = 0x7f03000c;
    public static int event_filter_values = 0x7f03000d;
    public static int event_filter_view_image_sensor_images = 0x7f03000e;
    public static int event_filter_view_saved_video_clips = 0x7f03000f;
    public static int hosts_allowlist_sample = 0x7f030013;
    public static int image_sensor_upload_event_filter_entries = 0x7f030014;
    public static int image_sensor_upload_event_filter_values = 0x7f030015;
    public static int live_video_resolutions = 0x7f030016;
    public static int menu_items = 0x7f030017;
    public static int menu_items_before_dealer_items = 0x7f030018;
    public static int more_menu_items = 0x7f030019;
    public static int settings_camera_switch_delay_entries = 0x7f03001a;
    public static int settings_camera_switch_delay_values = 0x7f03001b;
    public static int sump_pump_help_glyphs = 0x7f03001c;
    public static int time_frame_entries = 0x7f03001d;
    public static int time_frame_values = 0x7f03001e;
    public static int tour_image_resources = 0x7f03001f;
    public static int tour_subtitle_resources = 0x7f030020;
    public static int tour_title_resources = 0x7f030021;
    public static int water_sump_pump_descriptions = 0x7f030022;
    public static int water_sump_pump_titles = 0x7f030023;
    public static int whats_new_entries = 0x7f030024;
    public static int whats_new_glyphs = 0x7f030025;
    public static int whats_new_titles = 0x7f030026;

    /**
     * The public constructor creates an instance with no state; every member is static, so callers
     * reach the ids through the class.
     */
    public R$array()
    {
    }
}
