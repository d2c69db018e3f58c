/*
 * Integer view identifiers used to find views in the shared layouts, with one static field for
 * each id name.
 */
package com.lorvirio.alarmmobile.commonui;

public final class R$id {
    public static int action_image = 2131361877;
    public static int issue_banner_icon = 2131364018;
    public static int issue_banner_text = 2131364019;
    public static int snackbar_action = 2131365528;
    public static int snackbar_text = 2131365530;
    public static int spinner_item_icon = 2131365569;
    public static int spinner_item_text = 2131365570;
    public static int text1 = 2131365801;
}
