/*
 * Adapts a light group item for the dashboard widget by passing the PresentableParams pieces to
 * the multi-state base, which turns the status code into icons, colors and text through the
 * resource collection. Unlike the garage and lock adapters, it keeps no separate target state: its
 * desired state is the item's own status. The dialog and feature screen methods open the light
 * group dialog and the lights screen.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

import androidx.fragment.app.DialogFragment;

import com.lorvirio.alarmmobile.android.businessobject.PresentableParams;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.AdtDashboardFragment;
import com.lorvirio.alarmmobile.android.feature.lights.ui.fragment.LightGroupDialogFragment;
import com.lorvirio.alarmmobile.android.feature.lights.ui.fragment.LightsFragment;
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightGroupItem;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection;
import com.lorvirio.alarmmobile.api.UberPollingManager;

import java.util.HashSet;
import java.util.Set;

public class LightGroupPresentable extends MultiStateItemPresentable<LightGroupItem, BaseResourcesCollection>
{
    public LightGroupPresentable(int clickedPosition, UberPollingManager pollingManager, LightGroupItem item, PresentableParams params)
    {
        super(clickedPosition,
                params.hasWritePermission(),
                params.getOnClickBehavior(),
                params.getOnLongClickBehavior(),
                params.getOnDialogFinishedBehavior(),
                pollingManager,
                item,
                params.getResources(),
                params.isEditable());
    }

    @Override
    protected Integer getDesiredState()
    {
        // Because this returns the item's status, the base getDeviceStatus gives the same value
        // whether or not polling is reported.
        return mItem.getItemStatus();
    }

    @Override
    public DialogFragment getDialogFragment(int widgetId, String typeStr)
    {
        return LightGroupDialogFragment.newInstance(getId(),
                                               AdtDashboardFragment.class.getCanonicalName(),
                                               widgetId,
                                               typeStr);
    }

    @Override
    public Set<Integer> getPollingIds()
    {
        // A new empty set is built on every call, and no light group ids are taken from the
        // polling manager.
        return new HashSet<>();
    }

    @Override
    public AlarmFragment getFeatureScreenFragment()
    {
        return new LightsFragment();
    }

    @Override
    public int getPresentableType()
    {
        return 1;
    }
}
