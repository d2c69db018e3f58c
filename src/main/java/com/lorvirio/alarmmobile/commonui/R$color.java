/*
 * Integer resource identifiers for the shared UI colours, with one static field for each colour
 * name. A value is an identifier and not a colour, so it must be resolved through the Android
 * Resources lookup before it is drawn.
 */
package com.lorvirio.alarmmobile.commonui;

/**
 * The fields are static but not final, so they are not compile-time constants. Code that uses them
 * reads the value at run time and cannot use them as switch case labels.
 */
public final class R$color {
    public static int alarm_snackbar_color = 2131099760;
    public static int background_base = 2131099808;
    public static int background_elevated = 2131099809;
    public static int background_surface = 2131099814;
    public static int base_background_base = 2131099816;
    public static int base_background_surface = 2131099817;
    public static int base_gray_60 = 2131099818;
    public static int black_20 = 2131099821;
    public static int black_40 = 2131099822;
    public static int black_60 = 2131099823;
    public static int black_80 = 2131099824;
    public static int button_gray_light = 2131099865;
    public static int card_divider_color = 2131099910;
    public static int card_text_color = 2131099915;
    public static int chatbot_card_outline = 2131099921;
    public static int dark_steel = 2131099967;
    public static int default_button_color = 2131099972;
    public static int gray_0 = 2131100106;
    public static int gray_10 = 2131100107;
    public static int gray_100 = 2131100108;
    public static int gray_20 = 2131100109;
    public static int gray_40 = 2131100110;
    public static int gray_60 = 2131100111;
    public static int gray_80 = 2131100112;
    public static int header_background = 2131100117;
    public static int header_touch_highlight_color = 2131100119;
    public static int issue = 2131100139;
    public static int issue_banner_icon_color = 2131100140;
    public static int issue_banner_text_background_color = 2131100141;
    public static int issue_banner_text_color = 2131100142;
    public static int light_gray = 2131100151;
    public static int list_divider = 2131100158;
    public static int medium_gray = 2131100222;
    public static int steel = 2131100429;
    public static int text_primary = 2131100466;
    public static int touch_highlight_color = 2131100484;
}
