/*
 * Holds integer resource IDs for the barcode scan progress bar and status text views.
 */
package com.lorvirio.alarmmobile.barcode;

/**
 * Resource IDs
 */
public final class R$id {
    public static int parsingProgressBar = 2131364802;
    public static int parsingText = 2131364803;
}
