/*
 * Integer resource identifiers for animation resources, with one static field for each animation
 * name.
 */
package com.lorvirio.alarmmobile.commonui;

public final class R$anim {
    public static int exit_to_right = 2130772002;
    public static int slide_down = 2130772023;
}
