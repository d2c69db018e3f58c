package com.lorvirio.alarmmobile.android.view;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable;

/**
 * A device's view with a seek bar for its level and an open and a close button, reading what it
 * shows from a {@link SeekBarDeviceStateAdapter}.
 *
 * @param <P> the device's presentable
 */
@SuppressWarnings("rawtypes")
public interface SeekBarDeviceView<P extends DevicePresentable> extends PollingView, AdapterView<DevicePresentableStateAdapter> {

    /**
     * Passes the released seek bar's level and the button taps to the listener.
     */
    void setSeekBarChangeListener(SeekBarDeviceStateAdapter.SeekBarChangeListener<P> listener);
}
