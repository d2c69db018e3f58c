/*
 * Supplies the shared ButtonsAdapter with the garage door resources and the list of control ids.
 * These two overrides are the only garage-specific behaviour; construction, permission handling
 * and action dispatch come unchanged from ButtonsAdapter.
 */
package com.lorvirio.alarmmobile.android.feature.garage.adapters;

import android.content.Context;

import com.lorvirio.alarmmobile.android.adapter.ButtonsAdapter;
import com.lorvirio.alarmmobile.android.businessobject.CommandButton;
import com.lorvirio.alarmmobile.android.feature.garage.util.GarageButtonResourcesCollection;
import com.lorvirio.alarmmobile.android.listener.CommandControlActionListener;
import com.lorvirio.alarmmobile.android.util.CommandControlResTuple;
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection;
import com.lorvirio.alarmmobile.android.view.CommandButtonsView;

/**
 * Adapter for the garage door command buttons: 0 opens (state 3) and 1 closes (state 2). The
 * button of the state a door is already in is disabled.
 */
public class GarageButtonsAdapter extends ButtonsAdapter
{
    public GarageButtonsAdapter(Context context, CommandButtonsView buttonsView, CommandControlActionListener<CommandButton> actionListener, boolean hasWritePermission)
    {
        // hasWritePermission is handed straight to the base class, which alone decides what it
        // enables or disables.
        super(context, buttonsView, actionListener, hasWritePermission);
    }

    @Override
    protected BaseResourcesCollection<CommandControlResTuple> getResourcesCollection(Context context)
    {
        // A new collection is built on every call, reading its colors and strings from the context
        // passed in.
        return new GarageButtonResourcesCollection(context);
    }

    @Override
    protected int[] getControlIdsList()
    {
        // Each id needs a tuple under the same key in GarageButtonResourcesCollection, which puts
        // exactly 0 and 1.
        return new int[]{0, 1};
    }
}
