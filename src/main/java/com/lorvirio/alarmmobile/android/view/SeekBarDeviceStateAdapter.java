package com.lorvirio.alarmmobile.android.view;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable;

/**
 * Feeds a device with a level (a shade) to its {@link SeekBarDeviceView} and hands the view's
 * seek bar and button events to a {@link SeekBarChangeListener}.
 *
 * @param <V> the device's view
 * @param <P> the device's presentable
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class SeekBarDeviceStateAdapter<V extends SeekBarDeviceView, P extends DevicePresentable<Integer>>
        extends DevicePresentableStateAdapter<V, P, Integer> {

    /**
     * Told what the user did on a device's row, with the seek bar's level at that moment.
     */
    public interface SeekBarChangeListener<P> {
        void onStopTrackingTouch(P presentable, int progress);

        void onPositiveButtonClicked(P presentable, int progress);

        void onNegativeButtonClicked(P presentable, int progress);
    }

    public SeekBarDeviceStateAdapter(V deviceView, P presentable, SeekBarChangeListener<P> listener) {
        super(deviceView, presentable);
        deviceView.setSeekBarChangeListener(listener);
    }
}
