/*
 * Holds ids of the app's menu resources, type byte 0x0e, for MenuInflater.inflate.
 */
package com.lorvirio.alarmmobile.android;

public final class R$menu
{
    public static int bottom_nav_menu = 0x7f0e0000;
    public static int menu_wifi_network_details = 0x7f0e0002;
    public static int tv_menu_live_video = 0x7f0e0003;

    public R$menu()
    {
    }
}
