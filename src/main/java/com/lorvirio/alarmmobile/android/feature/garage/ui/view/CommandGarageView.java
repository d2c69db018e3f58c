package com.lorvirio.alarmmobile.android.feature.garage.ui.view;

import com.lorvirio.alarmmobile.android.view.CommandDeviceView;

/**
 * The garage door command dialog, driven by GaragePresenterImpl, which closes it once a command
 * is sent.
 */
@SuppressWarnings("rawtypes")
public interface CommandGarageView extends CommandDeviceView {

    void dismissDialog();
}
