/*
 * Holds a single string resource identifier, which is resolved through Android Resources.
 */
package com.lorvirio.alarmmobile.commonui;

public final class R$string {
    public static int bold_tag = 2131887210;
}
