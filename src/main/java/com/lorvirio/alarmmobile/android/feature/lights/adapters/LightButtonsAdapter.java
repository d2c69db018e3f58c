package com.lorvirio.alarmmobile.android.feature.lights.adapters;

import android.content.Context;

import com.lorvirio.alarmmobile.android.adapter.ButtonsAdapter;
import com.lorvirio.alarmmobile.android.businessobject.CommandButton;
import com.lorvirio.alarmmobile.android.feature.lights.util.LightButtonResourcesCollection;
import com.lorvirio.alarmmobile.android.listener.CommandControlActionListener;
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection;
import com.lorvirio.alarmmobile.android.view.CommandButtonsView;

/**
 * The On (position 0) and Off (position 1) buttons of a light's dialog. A light's status is 3 when
 * on and 2 when off (LightItem.getItemStatus), and the button of the current status is disabled.
 */
@SuppressWarnings("rawtypes")
public class LightButtonsAdapter extends ButtonsAdapter {

    public static final int BUTTON_ON = 0;
    public static final int BUTTON_OFF = 1;

    public LightButtonsAdapter(Context context, CommandButtonsView buttonsView,
                               CommandControlActionListener<CommandButton> actionListener, boolean hasWritePermission) {
        super(context, buttonsView, actionListener, hasWritePermission);
    }

    /**
     * Read while the base constructor builds the buttons, so it must not depend on fields.
     */
    protected int getOnState() {
        return 3;
    }

    protected int getOffState() {
        return 2;
    }

    @Override
    protected BaseResourcesCollection getResourcesCollection(Context context) {
        return new LightButtonResourcesCollection(context, getOnState(), getOffState());
    }

    @Override
    protected int[] getControlIdsList() {
        return new int[]{BUTTON_ON, BUTTON_OFF};
    }
}
