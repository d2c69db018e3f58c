package com.lorvirio.alarmmobile.android.feature.locks.ui.view;

import com.lorvirio.alarmmobile.android.view.CommandDeviceView;

/**
 * The lock command dialog, driven by LockPresenterImpl.
 */
@SuppressWarnings("rawtypes")
public interface CommandLockView extends CommandDeviceView {
}
