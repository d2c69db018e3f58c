/*
 * Holds ids of the app's mipmap image resources, all with type byte 0x0f.
 */
package com.lorvirio.alarmmobile.android;

public final class R$mipmap
{
    public static int application_icon = 0x7f0f0000;
    public static int application_icon_round = 0x7f0f0001;
    public static int tv_login_logo = 0x7f0f0002;

    public R$mipmap()
    {
    }
}
