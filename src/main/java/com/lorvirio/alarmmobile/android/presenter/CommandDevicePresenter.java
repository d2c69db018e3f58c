package com.lorvirio.alarmmobile.android.presenter;

/**
 * Presenter of a device dialog whose command buttons send commands to the device.
 *
 * @param <V> view interface
 * @param <C> client interface
 */
public interface CommandDevicePresenter<V, C extends AlarmClient> extends BaseDevicePresenter<V, C>
{
    /**
     * @param id the id of the pressed command button
     */
    void onCommandButtonPress(int id);
}
