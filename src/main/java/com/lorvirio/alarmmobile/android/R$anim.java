/*
 * Holds integer ids for the app's animation resources, which code passes to Android calls such as
 * AnimationUtils.loadAnimation or FragmentTransaction.setCustomAnimations instead of using them as
 * values. Each id follows the Android 0xPPTTEEEE layout: 0x7f010018 has package byte 0x7f, type
 * byte 0x01 shared by every field here, and entry 0x0018.
 */
package com.lorvirio.alarmmobile.android;

public final class R$anim
{
    /**
     * The fields are static but not final, so they are not constant expressions and cannot appear
     * as switch case labels.
     */
    public static int collapse = 0x7f010018;
    public static int empty = 0x7f01001e;
    public static int enter_from_left = 0x7f01001f;
    public static int enter_from_right = 0x7f010020;
    public static int exit_to_left = 0x7f010021;
    public static int expand = 0x7f010023;
    public static int fade_in = 0x7f010024;
    public static int fade_out = 0x7f010025;
    public static int move_down = 0x7f010027;
    public static int move_down_fade_in = 0x7f010028;
    public static int move_up = 0x7f010029;
    public static int move_up_fade_out = 0x7f01002a;
    public static int partial_fade_in = 0x7f01002e;
    public static int partial_fade_out = 0x7f01002f;
    public static int rotate_clockwise = 0x7f010032;
    public static int rotate_thumb_clockwise = 0x7f010033;
    public static int rotate_thumb_counter_clockwise = 0x7f010034;
    public static int scale_in = 0x7f010035;
    public static int scale_out = 0x7f010036;
    public static int slide_down_and_fade_out = 0x7f010038;
    public static int slide_in_from_bottom = 0x7f010039;
    public static int slide_out_from_bottom = 0x7f01003a;
    public static int slide_up = 0x7f01003b;
    public static int slide_up_and_fade_in = 0x7f01003c;
    public static int slide_up_to_top_of_parent = 0x7f01003d;
    public static int tv_fade_in = 0x7f01003e;
    public static int tv_fade_out = 0x7f01003f;
    public static int tv_slide_in = 0x7f010040;
    public static int tv_slide_out = 0x7f010041;

    public R$anim()
    {
    }
}
