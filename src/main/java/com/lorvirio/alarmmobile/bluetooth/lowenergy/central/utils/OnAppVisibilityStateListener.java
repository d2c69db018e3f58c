/*
 * A single callback for being told that the app has moved to the background.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.utils;

public interface OnAppVisibilityStateListener {
    void onAppInBackground();
}
