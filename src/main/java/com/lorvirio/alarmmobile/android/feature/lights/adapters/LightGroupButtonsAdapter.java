/*
 * Reuses the light's On/Off buttons for a light group, only changing the state numbers: on is
 * LightGroupState.ALL_ON (2) and off is ALL_OFF (1), where a single light uses 3 and 2.
 */
package com.lorvirio.alarmmobile.android.feature.lights.adapters;

import android.content.Context;

import com.lorvirio.alarmmobile.android.businessobject.CommandButton;
import com.lorvirio.alarmmobile.android.feature.lights.businessobject.LightGroupState;
import com.lorvirio.alarmmobile.android.listener.CommandControlActionListener;
import com.lorvirio.alarmmobile.android.view.CommandButtonsView;

/**
 * The All On / All Off buttons of a light group's dialog; a group's status is a LightGroupState.
 */
public class LightGroupButtonsAdapter extends LightButtonsAdapter {

    public LightGroupButtonsAdapter(Context context, CommandButtonsView buttonsView,
                                    CommandControlActionListener<CommandButton> actionListener, boolean hasWritePermission) {
        super(context, buttonsView, actionListener, hasWritePermission);
    }

    @Override
    protected int getOnState() {
        // An enum constant, so the value is ready even though no field of this class has been set
        // yet.
        return LightGroupState.ALL_ON.getValue();
    }

    @Override
    protected int getOffState() {
        return LightGroupState.ALL_OFF.getValue();
    }
}
