/*
 * Integer resource identifiers for the shared layouts, with one static field for each layout to be
 * inflated.
 */
package com.lorvirio.alarmmobile.commonui;

public final class R$layout {
    public static int alarm_snackbar = 2131558499;
    public static int horizontal_divider_line = 2131559028;
    public static int issue_banner = 2131559066;
    public static int spinner_item_with_drawable = 2131559464;
    public static int toolbar_action_new = 2131559559;
    public static int toolbar_spinner_item_horizontal = 2131559561;
}
