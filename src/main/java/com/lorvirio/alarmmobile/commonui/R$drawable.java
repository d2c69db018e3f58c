/*
 * Integer resource identifiers for the shared drawables, with one static field for each drawable
 * name, to be resolved through Android Resources.
 */
package com.lorvirio.alarmmobile.commonui;

public final class R$drawable {
    public static int android_wear_bg_image = 2131231004;
    public static int color_picker_pointer_gone = 2131231254;
    public static int icn_cog = 2131231564;
    public static int icn_issue = 2131231711;
    public static int icon_notification = 2131232052;
    public static int issue_banner_rounded_corners = 2131232059;
    public static int issue_text_rounded_corners = 2131232060;
}
