package com.lorvirio.alarmmobile.android.view;

import android.view.View;

/**
 * A device's view that shows its state and, while a command is pending, that the device is being
 * polled.
 */
public interface PollingView {

    View getView();

    /**
     * Shows that the device is being polled for a new state.
     */
    void startPolling();

    void clearPolling();

    /**
     * Shows the device's current state.
     */
    void update();
}
