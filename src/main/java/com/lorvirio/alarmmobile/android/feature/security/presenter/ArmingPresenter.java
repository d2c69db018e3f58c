package com.lorvirio.alarmmobile.android.feature.security.presenter;

import com.lorvirio.alarmmobile.android.feature.security.client.ArmingClient;
import com.lorvirio.alarmmobile.android.presenter.CommandCheckBoxPresenter;
import com.lorvirio.alarmmobile.android.presenter.CommandDevicePresenter;

/**
 * Drives the arming dialog: its command buttons and its arming-option check boxes.
 */
public interface ArmingPresenter<V> extends CommandDevicePresenter<V, ArmingClient>, CommandCheckBoxPresenter {
}
