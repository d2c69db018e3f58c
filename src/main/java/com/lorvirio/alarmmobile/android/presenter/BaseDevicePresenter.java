package com.lorvirio.alarmmobile.android.presenter;

/**
 * Presenter of one device's dialog or screen.
 *
 * @param <V> view interface
 * @param <C> client interface
 */
public interface BaseDevicePresenter<V, C extends AlarmClient> extends AlarmPresenter<V, C>
{
}
