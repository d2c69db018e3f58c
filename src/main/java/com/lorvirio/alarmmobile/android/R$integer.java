/*
 * Maps names to ids of the app's integer resources, type byte 0x0b, most of them prefixed menu_.
 * The numbers here are not the integers themselves: Resources.getInteger(id) returns the
 * configured value, so 0x7f0b0016 for menu_about says nothing about what getInteger yields for it.
 * Code that compares menu entries must compare either the values read through Resources or the
 * ids, consistently, and never mix the two.
 */
package com.lorvirio.alarmmobile.android;

public final class R$integer
{
    /**
     * Using one of these ids where a count or length is expected compiles silently, because both
     * are int; the number used is then the id, for example 0x7f0b0002, which is 2131427330.
     */
    public static int ambient_care_giver_edit_text_max_length = 0x7f0b0002;
    public static int ambient_fence_color_transparency = 0x7f0b0003;
    public static int ambient_location_circle_color_transparency = 0x7f0b0004;
    public static int ambient_tile_columns = 0x7f0b0005;
    /**
     * The menu_ ids sit in one unbroken run from 0x0016 (menu_about) to 0x0064 (menu_wifi_web),
     * but code must not rely on that run, for example by looping from one id to another; reference
     * each field.
     */
    public static int menu_about = 0x7f0b0016;
    public static int menu_about_header = 0x7f0b0017;
    public static int menu_access_control = 0x7f0b0018;
    public static int menu_access_control_web = 0x7f0b0019;
    public static int menu_access_dealer_portal = 0x7f0b001a;
    public static int menu_account_header = 0x7f0b001b;
    public static int menu_account_management = 0x7f0b001c;
    public static int menu_add_device_web = 0x7f0b001d;
    public static int menu_additional_services = 0x7f0b001e;
    public static int menu_alternate_home_app = 0x7f0b001f;
    public static int menu_ambient = 0x7f0b0020;
    public static int menu_ambient_settings = 0x7f0b0021;
    public static int menu_app_tour = 0x7f0b0022;
    public static int menu_audio = 0x7f0b0023;
    public static int menu_automation = 0x7f0b0024;
    public static int menu_billing = 0x7f0b0025;
    public static int menu_business_activity_analytics = 0x7f0b0026;
    public static int menu_cars = 0x7f0b0027;
    public static int menu_cc_refer_a_friend = 0x7f0b0028;
    public static int menu_central_station = 0x7f0b0029;
    public static int menu_chatbot = 0x7f0b002a;
    public static int menu_commercial_report = 0x7f0b002b;
    public static int menu_contact_support = 0x7f0b002c;
    public static int menu_dealer_news = 0x7f0b002d;
    public static int menu_digital_locker = 0x7f0b002e;
    public static int menu_discover = 0x7f0b002f;
    public static int menu_doorbell = 0x7f0b0030;
    public static int menu_energy = 0x7f0b0031;
    public static int menu_feature_suggestion = 0x7f0b0032;
    public static int menu_garage = 0x7f0b0033;
    public static int menu_gates = 0x7f0b0034;
    public static int menu_home = 0x7f0b0035;
    public static int menu_home_dealer_portal = 0x7f0b0036;
    public static int menu_images = 0x7f0b0037;
    public static int menu_intercom = 0x7f0b0038;
    public static int menu_irrigation = 0x7f0b0039;
    public static int menu_lights = 0x7f0b003a;
    public static int menu_link_a_system = 0x7f0b003b;
    public static int menu_locks = 0x7f0b003c;
    public static int menu_log_out = 0x7f0b003d;
    public static int menu_login_information_web = 0x7f0b003e;
    public static int menu_manage_devices_web = 0x7f0b003f;
    public static int menu_manage_linked_systems = 0x7f0b0040;
    public static int menu_manage_logins = 0x7f0b0041;
    public static int menu_move_dealer_portal = 0x7f0b0042;
    public static int menu_moving_portal_web = 0x7f0b0043;
    public static int menu_my_dealer_portal = 0x7f0b0044;
    public static int menu_noise_sensor = 0x7f0b0045;
    public static int menu_people = 0x7f0b0046;
    public static int menu_places = 0x7f0b0047;
    public static int menu_pronet_my_account_dealer_portal = 0x7f0b0048;
    public static int menu_push = 0x7f0b0049;
    public static int menu_refer_a_friend = 0x7f0b004a;
    public static int menu_remotes = 0x7f0b004b;
    public static int menu_restricted_access = 0x7f0b004c;
    public static int menu_review_this_app = 0x7f0b004d;
    public static int menu_router_limits_dealer_portal = 0x7f0b004e;
    public static int menu_scenes = 0x7f0b004f;
    /**
     * menu_section and the menu_section_*_top_placeholder ids are ordinary integer resource ids
     * like the rest; any special meaning exists only in code that reads their values.
     */
    public static int menu_section = 0x7f0b0050;
    public static int menu_section_account_top_placeholder = 0x7f0b0051;
    public static int menu_section_features_top_placeholder = 0x7f0b0052;
    public static int menu_section_home_top_placeholder = 0x7f0b0053;
    public static int menu_section_other_top_placeholder = 0x7f0b0054;
    public static int menu_section_settings_top_placeholder = 0x7f0b0055;
    public static int menu_security = 0x7f0b0056;
    public static int menu_settings = 0x7f0b0057;
    public static int menu_settings_header = 0x7f0b0058;
    public static int menu_shades = 0x7f0b0059;
    public static int menu_shop_dealer_portal = 0x7f0b005a;
    public static int menu_solar = 0x7f0b005b;
    public static int menu_switches = 0x7f0b005c;
    public static int menu_thermostats = 0x7f0b005d;
    public static int menu_users_management_web = 0x7f0b005e;
    public static int menu_video = 0x7f0b005f;
    public static int menu_wallet = 0x7f0b0060;
    public static int menu_water = 0x7f0b0061;
    public static int menu_wellness = 0x7f0b0062;
    public static int menu_whats_new = 0x7f0b0063;
    public static int menu_wifi_web = 0x7f0b0064;
    /**
     * After the menu_ run the entries skip to 0x006f, 0x0071 and 0x0073, so the ids are not dense.
     */
    public static int rtl_angle_rotation_y = 0x7f0b006f;
    public static int snackbar_text_max_lines = 0x7f0b0071;
    /**
     * view_flipper_flip_interval_ms, once read through getInteger, is a plain int; the _ms suffix
     * is the only hint of its unit, and nothing here enforces it.
     */
    public static int view_flipper_flip_interval_ms = 0x7f0b0073;

    /**
     * The constructor needs no setup; instances carry no data because every field is static.
     */
    public R$integer()
    {
    }
}
