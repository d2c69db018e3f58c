/*
 * Maps string resource names to the int ids that Android's resource lookup calls, such as
 * Resources.getString(int), accept. The class has no methods; each field is a public static int
 * set once by its hexadecimal initializer. Fields are ordered by name, and their values rise with
 * that order, one step per name, except at two gaps. The fields are not final, so they are not
 * compile-time constants: javac reads them at run time rather than copying the number into
 * callers, and they cannot be used as switch case labels.
 */
package com.lorvirio.alarmmobile.android;

/**
 * Excerpt: one section of the generated resource-id holder for string entries.
 * It lists the integer ids for the app_settings through biometrics string resources.
 */
public final class R$string {
    /**
     * Lowest value in this excerpt. The next name in sort order takes the next integer, so
     * app_settings_migration_no_microphone_permission below is 0x7f1202f7 + 1 = 0x7f1202f8.
     */
    public static int app_settings_migration_microphone_permission=0x7f1202f7;

    public static int app_settings_migration_no_microphone_permission=0x7f1202f8;

    /**
     * The value jumps by three here, from 0x7f1202f8 to 0x7f1202fb, leaving 0x7f1202f9 and
     * 0x7f1202fa unused in this class. Ids are therefore not contiguous, and code must name each
     * field rather than derive one id from a neighbour by adding an offset.
     */
    public static int appearance_automatic=0x7f1202fb;

    public static int appearance_off=0x7f1202fc;

    public static int appearance_on=0x7f1202fd;

    /**
     * The armed group runs in sort order: armed is 0x7f1202fe, armed_away is 0x7f1202ff, and
     * armed_away_parenthesis is 0x7f120300. Each variant is a separate id, so picking one never
     * selects another with a similar name.
     */
    public static int armed=0x7f1202fe;

    public static int armed_away=0x7f1202ff;

    public static int armed_away_parenthesis=0x7f120300;

    public static int armed_night=0x7f120301;

    public static int armed_night_parenthesis=0x7f120302;

    public static int armed_stay=0x7f120303;

    public static int armed_stay_parenthesis=0x7f120304;

    /**
     * The bare name arming sorts before every arming_ name, because a shorter prefix comes first.
     * It therefore takes 0x7f120305, just ahead of arming_arm_away_command_sent at 0x7f120306.
     */
    public static int arming=0x7f120305;

    public static int arming_arm_away_command_sent=0x7f120306;

    /**
     * Compare arming_dialog_command_sent_arm at 0x7f12032b, which holds a different id. Swapping
     * the two names changes which resource is loaded, even though they share most of their words.
     */
    public static int arming_arm_command_sent=0x7f120307;

    public static int arming_arm_stay_command_sent=0x7f120308;

    public static int arming_button_arm=0x7f120309;

    public static int arming_button_arm_away=0x7f12030a;

    public static int arming_button_arm_night=0x7f12030b;

    public static int arming_button_arm_stay=0x7f12030c;

    public static int arming_button_clear=0x7f12030d;

    public static int arming_button_disarm=0x7f12030e;

    public static int arming_change_system_status=0x7f12030f;

    public static int arming_clear_all_alarms=0x7f120310;

    public static int arming_command_back_to_arming=0x7f120311;

    public static int arming_command_back_to_home_screen=0x7f120312;

    public static int arming_command_cancel_arming=0x7f120313;

    /**
     * Within arming_command_, the ordering is by the full name. So disarmed_message at 0x7f120314
     * comes before enter_code_to_disarm at 0x7f120315, and the label_ entries follow from
     * 0x7f120316.
     */
    public static int arming_command_disarmed_message=0x7f120314;

    public static int arming_command_enter_code_to_disarm=0x7f120315;

    public static int arming_command_label_command_timeout_body=0x7f120316;

    public static int arming_command_label_command_timeout_header=0x7f120317;

    public static int arming_command_label_disarm=0x7f120318;

    public static int arming_command_label_disarming=0x7f120319;

    public static int arming_command_label_entry_delay=0x7f12031a;

    public static int arming_command_label_exit_delay=0x7f12031b;

    public static int arming_command_message_code_max_length_reached=0x7f12031c;

    public static int arming_command_message_invalid_code=0x7f12031d;

    public static int arming_command_not_verified=0x7f12031e;

    public static int arming_confirmation_message_armed=0x7f12031f;

    public static int arming_confirmation_message_armed_away=0x7f120320;

    /**
     * The _with_partition_name form sorts right after its base name, so each pair sits side by
     * side. Here armed_away is 0x7f120320 and this entry is 0x7f120321; the plain armed pair is
     * split, with 0x7f12031f and 0x7f120324.
     */
    public static int arming_confirmation_message_armed_away_with_partition_name=0x7f120321;

    public static int arming_confirmation_message_armed_stay=0x7f120322;

    public static int arming_confirmation_message_armed_stay_with_partition_name=0x7f120323;

    public static int arming_confirmation_message_armed_with_partition_name=0x7f120324;

    public static int arming_confirmation_message_disarmed=0x7f120325;

    public static int arming_confirmation_message_disarmed_with_partition_name=0x7f120326;

    /**
     * The generic entry sorts after every disarmed_ name, since 'g' follows 'd'. It takes
     * 0x7f120327, the last value of the confirmation_message block.
     */
    public static int arming_confirmation_message_generic=0x7f120327;

    public static int arming_dialog_arming_bypass_open_zones=0x7f120328;

    public static int arming_dialog_arming_no_delay_checkbox=0x7f120329;

    public static int arming_dialog_arming_no_delay_checkbox_arm_stay_only=0x7f12032a;

    public static int arming_dialog_command_sent_arm=0x7f12032b;

    public static int arming_dialog_command_sent_arm_away=0x7f12032c;

    public static int arming_dialog_command_sent_arm_stay=0x7f12032d;

    public static int arming_dialog_command_sent_disarm=0x7f12032e;

    public static int arming_dialog_confirmation_button_negative=0x7f12032f;

    public static int arming_dialog_confirmation_button_positive=0x7f120330;

    public static int arming_dialog_confirmation_message_arm=0x7f120331;

    public static int arming_dialog_confirmation_message_arm_away=0x7f120332;

    public static int arming_dialog_confirmation_message_arm_stay=0x7f120333;

    public static int arming_dialog_confirmation_message_disarm=0x7f120334;

    public static int arming_dialog_continue=0x7f120335;

    public static int arming_dialog_disarm=0x7f120336;

    public static int arming_dialog_night_arming_checkbox=0x7f120337;

    public static int arming_dialog_proceed_without_disarming=0x7f120338;

    public static int arming_dialog_selectively_bypass_sensors=0x7f120339;

    public static int arming_dialog_silent_arming_checkbox=0x7f12033a;

    public static int arming_dialog_system_armed_title=0x7f12033b;

    /**
     * arming_disarm_command_sent sorts after all arming_dialog_ names, since "disarm" follows
     * "dialog" at the third letter ('s' > 'a'). Its id is 0x7f12033c, far from the similar
     * arming_arm_command_sent at 0x7f120307.
     */
    public static int arming_disarm_command_sent=0x7f12033c;

    public static int arming_mp_you_must_select_a_partition=0x7f12033d;

    public static int arming_polling_failed=0x7f12033e;

    public static int arming_user_code_dot=0x7f12033f;

    /**
     * A short general name like arrow shares one sequence with the prefixed names. It falls
     * between arming_user_code_dot and associated_temp_sensors, so it takes 0x7f120340.
     */
    public static int arrow=0x7f120340;

    public static int associated_temp_sensors=0x7f120341;

    public static int audio_accessibility_track_artist=0x7f120342;

    public static int audio_add_action=0x7f120343;

    public static int audio_all_zones=0x7f120344;

    public static int audio_change_source=0x7f120345;

    public static int audio_deselect_all=0x7f120346;

    public static int audio_favorite=0x7f120347;

    public static int audio_favorite_with_zone=0x7f120348;

    public static int audio_generic_error_message=0x7f120349;

    public static int audio_mute=0x7f12034a;

    public static int audio_mute_all=0x7f12034b;

    public static int audio_mute_zones=0x7f12034c;

    public static int audio_muted=0x7f12034d;

    public static int audio_next=0x7f12034e;

    public static int audio_no_favorites=0x7f12034f;

    public static int audio_no_source=0x7f120350;

    public static int audio_no_source_selected=0x7f120351;

    public static int audio_open_app_link=0x7f120352;

    public static int audio_options=0x7f120353;

    public static int audio_pause=0x7f120354;

    public static int audio_pause_all=0x7f120355;

    public static int audio_play=0x7f120356;

    public static int audio_play_all=0x7f120357;

    public static int audio_play_all_zones=0x7f120358;

    public static int audio_play_multiple_zones=0x7f120359;

    /**
     * audio_play_now (0x7f12035a) sorts between audio_play_multiple_zones and audio_play_zones,
     * because 'n' comes after 'm' and before 'z'. Entries with a shared prefix do not always stay
     * in one run.
     */
    public static int audio_play_now=0x7f12035a;

    public static int audio_play_zones=0x7f12035b;

    public static int audio_previous=0x7f12035c;

    public static int audio_provisioning_button_continue=0x7f12035d;

    public static int audio_provisioning_button_start=0x7f12035e;

    public static int audio_provisioning_button_try_again=0x7f12035f;

    public static int audio_provisioning_dropdown_prompt=0x7f120360;

    public static int audio_provisioning_fail_no_available_devices=0x7f120361;

    public static int audio_provisioning_fail_no_available_devices_temp=0x7f120362;

    public static int audio_provisioning_fail_no_device_found_default=0x7f120363;

    public static int audio_provisioning_fail_no_device_found_on_network=0x7f120364;

    public static int audio_provisioning_finding_devices_prompt=0x7f120365;

    public static int audio_provisioning_prompt=0x7f120366;

    public static int audio_provisioning_success_troubleshooting=0x7f120367;

    public static int audio_provisioning_success_with_zones=0x7f120368;

    public static int audio_provisioning_success_without_zones=0x7f120369;

    public static int audio_provisioning_zone_item_text=0x7f12036a;

    public static int audio_select_all=0x7f12036b;

    public static int audio_select_room_fragment_title=0x7f12036c;

    public static int audio_select_source=0x7f12036d;

    public static int audio_select_source_prompt=0x7f12036e;

    public static int audio_select_zone=0x7f12036f;

    public static int audio_select_zone_fragment_title=0x7f120370;

    public static int audio_select_zones_mute=0x7f120371;

    public static int audio_select_zones_turn_off=0x7f120372;

    public static int audio_select_zones_turn_on=0x7f120373;

    /**
     * audio_settings at 0x7f120374 sits between audio_select_zones_turn_on and
     * audio_source_details_collapse. The ordering is purely by name and does not group entries by
     * screen.
     */
    public static int audio_settings=0x7f120374;

    public static int audio_source_details_collapse=0x7f120375;

    public static int audio_source_details_expand=0x7f120376;

    public static int audio_source_multiple_zones=0x7f120377;

    public static int audio_source_with_content_creator=0x7f120378;

    public static int audio_speakers=0x7f120379;

    public static int audio_status_paused=0x7f12037a;

    public static int audio_status_playing=0x7f12037b;

    public static int audio_stop=0x7f12037c;

    public static int audio_turn_off=0x7f12037d;

    public static int audio_turn_off_zones=0x7f12037e;

    public static int audio_turn_on=0x7f12037f;

    public static int audio_turn_on_zones=0x7f120380;

    public static int audio_unmute=0x7f120381;

    public static int audio_unmute_all=0x7f120382;

    public static int audio_volume=0x7f120383;

    public static int audio_volume_percentage=0x7f120384;

    public static int audio_zone_action_exists_warning=0x7f120385;

    /**
     * The "multiple" variant sorts before "single", so it gets the lower id: 0x7f120386 against
     * 0x7f120387 for audio_zone_count_single.
     */
    public static int audio_zone_count_multiple=0x7f120386;

    public static int audio_zone_count_single=0x7f120387;

    public static int audio_zone_off_press_play=0x7f120388;

    /**
     * auto follows every audio_ name, since "aut" sorts after "aud". It therefore takes
     * 0x7f120389, right after audio_zone_off_press_play at 0x7f120388.
     */
    public static int auto=0x7f120389;

    public static int auto_high=0x7f12038a;

    public static int auto_medium=0x7f12038b;

    public static int autoplay_video_settings_option_always=0x7f12038c;

    public static int autoplay_video_settings_option_never=0x7f12038d;

    public static int autoplay_video_settings_option_wifi=0x7f12038e;

    public static int autoplay_video_settings_toolbar_title=0x7f12038f;

    public static int aux_heat=0x7f120390;

    public static int aux_staging_delay=0x7f120391;

    public static int average_dialog_body=0x7f120392;

    public static int average_production=0x7f120393;

    public static int average_recycler_view_title=0x7f120394;

    /**
     * b_terminal sorts before every baa_ name, because '_' (0x5F) is lower than 'a' (0x61) in
     * character order. It therefore takes 0x7f120395, just ahead of the first baa_ entry.
     */
    public static int b_terminal=0x7f120395;

    /**
     * The baa_accessibility_ entries come in threes, ending _above, _at and _below, with
     * consecutive ids, for example 0x7f120396, 0x7f120397 and 0x7f120398. The order within each
     * three is alphabetical, not a ranking of the values they describe.
     */
    public static int baa_accessibility_average_second_week_above=0x7f120396;

    public static int baa_accessibility_average_second_week_at=0x7f120397;

    public static int baa_accessibility_average_second_week_below=0x7f120398;

    public static int baa_accessibility_average_week_one=0x7f120399;

    public static int baa_accessibility_bar_chart_crowd_size_threshold_above=0x7f12039a;

    public static int baa_accessibility_bar_chart_crowd_size_threshold_at=0x7f12039b;

    public static int baa_accessibility_bar_chart_crowd_size_threshold_below=0x7f12039c;

    public static int baa_accessibility_bar_chart_occupancy_threshold_above=0x7f12039d;

    public static int baa_accessibility_bar_chart_occupancy_threshold_at=0x7f12039e;

    public static int baa_accessibility_bar_chart_occupancy_threshold_below=0x7f12039f;

    public static int baa_accessibility_bar_chart_queue_length_threshold_above=0x7f1203a0;

    public static int baa_accessibility_bar_chart_queue_length_threshold_at=0x7f1203a1;

    public static int baa_accessibility_bar_chart_queue_length_threshold_below=0x7f1203a2;

    public static int baa_accessibility_bar_chart_traffic_above=0x7f1203a3;

    public static int baa_accessibility_bar_chart_traffic_at=0x7f1203a4;

    public static int baa_accessibility_bar_chart_traffic_below=0x7f1203a5;

    /**
     * The _no_historical_data entry sorts after _below ('n' follows 'b'), so it extends the
     * traffic group to four entries. It takes 0x7f1203a6.
     */
    public static int baa_accessibility_bar_chart_traffic_no_historical_data=0x7f1203a6;

    public static int baa_accessibility_bar_chart_wait_time_threshold_above=0x7f1203a7;

    public static int baa_accessibility_bar_chart_wait_time_threshold_at=0x7f1203a8;

    public static int baa_accessibility_bar_chart_wait_time_threshold_below=0x7f1203a9;

    public static int baa_accessibility_gauge_graph_crowd_gathering_above=0x7f1203aa;

    public static int baa_accessibility_gauge_graph_crowd_gathering_at=0x7f1203ab;

    public static int baa_accessibility_gauge_graph_crowd_gathering_below=0x7f1203ac;

    public static int baa_accessibility_gauge_graph_occupancy_above=0x7f1203ad;

    public static int baa_accessibility_gauge_graph_occupancy_at=0x7f1203ae;

    public static int baa_accessibility_gauge_graph_occupancy_below=0x7f1203af;

    public static int baa_accessibility_gauge_graph_queue_length_above=0x7f1203b0;

    public static int baa_accessibility_gauge_graph_queue_length_at=0x7f1203b1;

    public static int baa_accessibility_gauge_graph_queue_length_below=0x7f1203b2;

    public static int baa_accessibility_historical_average_above=0x7f1203b3;

    public static int baa_accessibility_historical_average_at=0x7f1203b4;

    public static int baa_accessibility_historical_average_below=0x7f1203b5;

    /**
     * baa_accessibility_hour_interval and baa_accessibility_minutes_and_seconds sit between the
     * historical_average three and the rule_name_ entries. Their ids are 0x7f1203b6 and
     * 0x7f1203b7.
     */
    public static int baa_accessibility_hour_interval=0x7f1203b6;

    public static int baa_accessibility_minutes_and_seconds=0x7f1203b7;

    public static int baa_accessibility_rule_name_crowd_gathering=0x7f1203b8;

    public static int baa_accessibility_rule_name_occupancy=0x7f1203b9;

    public static int baa_accessibility_rule_name_people_counting=0x7f1203ba;

    public static int baa_accessibility_rule_name_queue_monitoring=0x7f1203bb;

    public static int baa_accessibility_wait_time_threshold_above=0x7f1203bc;

    public static int baa_accessibility_wait_time_threshold_at=0x7f1203bd;

    public static int baa_accessibility_wait_time_threshold_below=0x7f1203be;

    public static int baa_average=0x7f1203bf;

    public static int baa_average_first_week_legend=0x7f1203c0;

    public static int baa_average_legend=0x7f1203c1;

    public static int baa_bar_chart_comparison_first_week=0x7f1203c2;

    public static int baa_bar_chart_comparison_historical_average=0x7f1203c3;

    public static int baa_bar_chart_comparison_title=0x7f1203c4;

    public static int baa_crowd_size_above_threshold=0x7f1203c5;

    public static int baa_crowd_size_below_threshold=0x7f1203c6;

    public static int baa_data_not_reporting=0x7f1203c7;

    public static int baa_data_not_reporting_over_a_month=0x7f1203c8;

    public static int baa_data_not_reporting_since=0x7f1203c9;

    public static int baa_data_not_reporting_yesterday=0x7f1203ca;

    public static int baa_graph_title_crowd_size=0x7f1203cb;

    public static int baa_graph_title_occupancy=0x7f1203cc;

    public static int baa_graph_title_queue_size=0x7f1203cd;

    public static int baa_graph_title_traffic=0x7f1203ce;

    public static int baa_graph_title_wait_time=0x7f1203cf;

    public static int baa_info_crowd_gathering=0x7f1203d0;

    public static int baa_info_occupancy_and_people_counting=0x7f1203d1;

    public static int baa_info_people_counting=0x7f1203d2;

    public static int baa_info_queue_monitoring=0x7f1203d3;

    public static int baa_insight_not_enough_data=0x7f1203d4;

    public static int baa_metric_crowd_size=0x7f1203d5;

    public static int baa_metric_length=0x7f1203d6;

    public static int baa_metric_occupancy=0x7f1203d7;

    public static int baa_metric_total=0x7f1203d8;

    /**
     * baa_metric_wait_minutes and baa_metric_wait_seconds are separate ids, 0x7f1203d9 and
     * 0x7f1203da. A caller handling both units must reference each field on its own.
     */
    public static int baa_metric_wait_minutes=0x7f1203d9;

    public static int baa_metric_wait_seconds=0x7f1203da;

    public static int baa_no_data=0x7f1203db;

    public static int baa_not_reporting=0x7f1203dc;

    public static int baa_occupancy_above_threshold=0x7f1203dd;

    public static int baa_occupancy_below_threshold=0x7f1203de;

    public static int baa_queue_monitoring_seconds=0x7f1203df;

    public static int baa_queue_size_above_threshold=0x7f1203e0;

    public static int baa_queue_size_below_threshold=0x7f1203e1;

    public static int baa_rule_description=0x7f1203e2;

    public static int baa_threshold_legend=0x7f1203e3;

    /**
     * The threshold entries sort as minutes, minutes_and_seconds, seconds. This is because a name
     * that is a prefix of another sorts first, giving 0x7f1203e4, 0x7f1203e5 and 0x7f1203e6.
     */
    public static int baa_threshold_minutes=0x7f1203e4;

    public static int baa_threshold_minutes_and_seconds=0x7f1203e5;

    public static int baa_threshold_seconds=0x7f1203e6;

    public static int baa_toggle_text_crowd_size=0x7f1203e7;

    public static int baa_toggle_text_occupancy=0x7f1203e8;

    public static int baa_toggle_text_queue_length=0x7f1203e9;

    public static int baa_toggle_text_traffic=0x7f1203ea;

    public static int baa_toggle_text_wait_time=0x7f1203eb;

    public static int baa_traffic_above=0x7f1203ec;

    public static int baa_traffic_above_first_week=0x7f1203ed;

    public static int baa_traffic_below=0x7f1203ee;

    public static int baa_traffic_below_first_week=0x7f1203ef;

    public static int baa_traffic_normal=0x7f1203f0;

    /**
     * baa_updated_at (0x7f1203f1) sorts between baa_traffic_normal and baa_view_occupancy, since
     * 'u' lies between 't' and 'v'.
     */
    public static int baa_updated_at=0x7f1203f1;

    public static int baa_view_occupancy=0x7f1203f2;

    public static int baa_view_queue_size=0x7f1203f3;

    public static int baa_view_traffic=0x7f1203f4;

    public static int baa_view_wait_time=0x7f1203f5;

    public static int baa_wait_time_above_threshold=0x7f1203f6;

    public static int baa_wait_time_below_threshold=0x7f1203f7;

    /**
     * back_button follows every baa_ name, because the third letter 'c' is greater than 'a'. It
     * takes 0x7f1203f8.
     */
    public static int back_button=0x7f1203f8;

    public static int back_to_list=0x7f1203f9;

    /**
     * A second gap: the value goes from 0x7f1203f9 to 0x7f1203fb, so 0x7f1203fa is unused here.
     */
    public static int barcode_no_camera=0x7f1203fb;

    public static int barcode_test_page_activity=0x7f1203fc;

    public static int barcode_test_page_fragment=0x7f1203fd;

    public static int basic=0x7f1203fe;

    public static int basic_schedule_description=0x7f1203ff;

    public static int basic_schedules=0x7f120400;

    public static int battery_level=0x7f120401;

    public static int begin=0x7f120402;

    public static int billing_add_payment_method=0x7f120403;

    public static int billing_amount=0x7f120404;

    public static int billing_auto_payment=0x7f120405;

    public static int billing_auto_payment_off=0x7f120406;

    public static int billing_auto_payment_on=0x7f120407;

    public static int billing_balance_due=0x7f120408;

    public static int billing_balance_past_due=0x7f120409;

    public static int billing_bank_account=0x7f12040a;

    public static int billing_bank_account_account_numbers_dont_match=0x7f12040b;

    public static int billing_bank_account_empty_account_holder=0x7f12040c;

    public static int billing_bank_account_empty_account_number=0x7f12040d;

    public static int billing_bank_account_empty_routing_number=0x7f12040e;

    /**
     * The 9 in this name is only part of the identifier. The field holds a resource id
     * (0x7f12040f), not a digit count that code could compare against input length.
     */
    public static int billing_bank_account_routing_num_must_be_9_digits=0x7f12040f;

    public static int billing_bank_account_routing_numbers_dont_match=0x7f120410;

    public static int billing_bank_account_type_checking=0x7f120411;

    public static int billing_bank_account_type_savings=0x7f120412;

    public static int billing_bills=0x7f120413;

    /**
     * The billing_canadian_ entries sort after billing_bills ('c' follows 'b'), so they form a
     * separate block from the other routing-number entries at 0x7f12040e to 0x7f120410. The same
     * holds for the 8 in the name two fields below, which is not a number the code can read.
     */
    public static int billing_canadian_bank_account_empty_routing_number=0x7f120414;

    public static int billing_canadian_bank_account_routing_num_must_be_8_digits=0x7f120415;

    public static int billing_canadian_bank_account_routing_numbers_dont_match=0x7f120416;

    public static int billing_confirm_payment=0x7f120417;

    public static int billing_credit_card=0x7f120418;

    public static int billing_credit_card_empty_name_on_card=0x7f120419;

    public static int billing_done=0x7f12041a;

    public static int billing_edit=0x7f12041b;

    public static int billing_empty_nickname=0x7f12041c;

    public static int billing_generic_error=0x7f12041d;

    /**
     * The billing_hint_ entries and the billing_label_ entries from 0x7f120431 are distinct ids
     * even where the suffix matches. For example, billing_hint_account_holder is 0x7f12041e and
     * billing_label_account_holder is 0x7f120431.
     */
    public static int billing_hint_account_holder=0x7f12041e;

    public static int billing_hint_account_nickname=0x7f12041f;

    public static int billing_hint_account_number=0x7f120420;

    public static int billing_hint_card_nickname=0x7f120421;

    public static int billing_hint_credit_card_cvv=0x7f120422;

    public static int billing_hint_credit_card_exp_date=0x7f120423;

    public static int billing_hint_credit_card_nickname=0x7f120424;

    public static int billing_hint_credit_card_number=0x7f120425;

    public static int billing_hint_credit_card_zip=0x7f120426;

    public static int billing_hint_name_on_credit_card=0x7f120427;

    public static int billing_hint_routing_number=0x7f120428;

    public static int billing_history=0x7f120429;

    public static int billing_history_authorization=0x7f12042a;

    public static int billing_history_charge=0x7f12042b;

    public static int billing_history_credit=0x7f12042c;

    /**
     * billing_history_payment_fail sorts before billing_history_payment_succ, giving 0x7f12042d
     * and 0x7f12042e. The names are used exactly as spelled.
     */
    public static int billing_history_payment_fail=0x7f12042d;

    public static int billing_history_payment_succ=0x7f12042e;

    public static int billing_invalid_amount_message=0x7f12042f;

    public static int billing_invalid_credit_card=0x7f120430;

    public static int billing_label_account_holder=0x7f120431;

    public static int billing_label_account_nickname=0x7f120432;

    public static int billing_label_account_number=0x7f120433;

    public static int billing_label_account_type=0x7f120434;

    public static int billing_label_auto_pay_enrollment=0x7f120435;

    public static int billing_label_canadian_confirm_routing_number=0x7f120436;

    public static int billing_label_canadian_routing_number=0x7f120437;

    public static int billing_label_card_nickname=0x7f120438;

    public static int billing_label_confirm_account_number=0x7f120439;

    public static int billing_label_confirm_routing_number=0x7f12043a;

    public static int billing_label_payment_type=0x7f12043b;

    public static int billing_label_routing_number=0x7f12043c;

    public static int billing_next_payment=0x7f12043d;

    public static int billing_no_permission=0x7f12043e;

    public static int billing_one_payment_only_dialog_msg=0x7f12043f;

    public static int billing_other_amount=0x7f120440;

    public static int billing_other_payment_method=0x7f120441;

    public static int billing_pay=0x7f120442;

    public static int billing_payment_amount_continue=0x7f120443;

    public static int billing_payment_authorization=0x7f120444;

    public static int billing_payment_confirmed=0x7f120445;

    public static int billing_payment_declined=0x7f120446;

    public static int billing_payment_method=0x7f120447;

    public static int billing_payment_settings=0x7f120448;

    public static int billing_pdf_download_dialog_message=0x7f120449;

    public static int billing_processing_payment_dialog_message=0x7f12044a;

    public static int billing_replace_payment_dialog_msg=0x7f12044b;

    public static int billing_replace_payment_dialog_title=0x7f12044c;

    public static int billing_save=0x7f12044d;

    public static int billing_save_payment_method=0x7f12044e;

    public static int billing_terms_dialog_negative=0x7f12044f;

    public static int billing_terms_dialog_positive=0x7f120450;

    public static int billing_terms_dialog_title=0x7f120451;

    public static int billing_title=0x7f120452;

    public static int billing_title_add_payment=0x7f120453;

    public static int billing_title_edit_payment=0x7f120454;

    public static int billing_title_payment_amount=0x7f120455;

    public static int billing_title_payment_confirmed=0x7f120456;

    public static int billing_title_payment_declined=0x7f120457;

    public static int billing_title_payment_type=0x7f120458;

    public static int billing_title_payment_verify=0x7f120459;

    public static int billing_total_balance=0x7f12045a;

    /**
     * The billing_transaction_details_ labels run from 0x7f12045b to 0x7f12045f. They come before
     * billing_transaction_history_title at 0x7f120460, because 'd' precedes 'h'.
     */
    public static int billing_transaction_details_authorization_label=0x7f12045b;

    public static int billing_transaction_details_balance_charged_label=0x7f12045c;

    public static int billing_transaction_details_balance_paid_label=0x7f12045d;

    public static int billing_transaction_details_description_label=0x7f12045e;

    public static int billing_transaction_details_payment_method_label=0x7f12045f;

    public static int billing_transaction_history_title=0x7f120460;

    public static int billing_view_payment_method_title=0x7f120461;

    /**
     * Highest value in this excerpt. From 0x7f1202f7 up to 0x7f120462 is 0x16b + 1 = 364 values.
     * There are 361 fields, one every other line, and the other three values are those skipped at
     * the two gaps noted above.
     */
    public static int biometrics_body_device_supports_biometrics=0x7f120462;
}
