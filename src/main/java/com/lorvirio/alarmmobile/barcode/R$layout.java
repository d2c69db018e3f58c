/*
 * Holds the integer resource ID of the barcode scan activity layout.
 */
package com.lorvirio.alarmmobile.barcode;

/**
 * Layout IDs
 */
public final class R$layout {
    public static int activity_barcode_scan = 2131558444;
}
