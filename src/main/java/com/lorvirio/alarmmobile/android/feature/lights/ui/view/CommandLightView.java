package com.lorvirio.alarmmobile.android.feature.lights.ui.view;

import com.lorvirio.alarmmobile.android.view.CommandDeviceView;

/**
 * The command dialog of a light or a light group, driven by LightPresenterImpl or
 * LightGroupPresenterImpl.
 */
@SuppressWarnings("rawtypes")
public interface CommandLightView extends CommandDeviceView {
}
