package com.lorvirio.alarmmobile.android.listener;

/**
 * Told when the user works a command control (a button of a device's command dialog).
 *
 * @param <T> the control type
 */
public interface CommandControlActionListener<T> {

    void onCommandControlInteraction(T control);
}
