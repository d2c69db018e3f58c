/*
 * Holds ids of raw resource files, type byte 0x11, opened as byte streams through
 * Resources.openRawResource.
 */
package com.lorvirio.alarmmobile.android;

public final class R$raw
{
    public static int confetti = 0x7f110001;
    public static int feedback_intro = 0x7f110004;
    public static int keep = 0x7f110006;
    public static int night_theme_google_map = 0x7f110007;

    public R$raw()
    {
    }
}
