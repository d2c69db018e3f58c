/*
 * Holds integer resource identifiers for four network-status labels as non-final static fields.
 */
package com.lorvirio.alarmmobile.analytics;

public final class R$string {
    public static int cellular = 2131887578;
    public static int not_connected = 2131889185;
    public static int unknown_network = 2131890122;
    public static int wifi = 2131890433;
}
