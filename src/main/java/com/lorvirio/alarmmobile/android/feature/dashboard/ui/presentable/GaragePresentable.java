/*
 * Adapts a garage door item for the dashboard widget: the constructor unpacks PresentableParams
 * into the open/close base, and getDeviceStatus picks the status code. The inherited
 * MultiStateItemPresentable methods feed that code into the resource collection to get icons,
 * colors and text. While the polling manager is polling this door's id, the state it was asked to
 * reach is shown; otherwise the item's malfunction and hidden flags override the item's own
 * status. The dialog and feature screen methods build the garage fragments opened from the widget.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

import androidx.fragment.app.DialogFragment;

import com.lorvirio.alarmmobile.android.businessobject.PresentableParams;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.AdtDashboardFragment;
import com.lorvirio.alarmmobile.android.feature.garage.businessobject.GarageDoorItem;
import com.lorvirio.alarmmobile.android.feature.garage.ui.fragment.GarageDialogFragment;
import com.lorvirio.alarmmobile.android.feature.garage.ui.fragment.GarageDoorsFragmentV2;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection;
import com.lorvirio.alarmmobile.api.UberPollingManager;

import java.util.Set;

public class GaragePresentable extends OpenCloseDevicePresentable<GarageDoorItem, BaseResourcesCollection>
{
    public GaragePresentable(int clickedPosition, UberPollingManager pollingManager, GarageDoorItem item, PresentableParams presentableParams)
    {
        super(clickedPosition,
              presentableParams.hasWritePermission(),
              presentableParams.getOnClickBehavior(),
              presentableParams.getOnLongClickBehavior(),
              presentableParams.getOnDialogFinishedBehavior(),
              pollingManager,
              item,
              presentableParams.getResources(),
              presentableParams.getIsChecked(),
              presentableParams.isEditable());
    }

    @Override
    public Integer getDeviceStatus()
    {
        // Checks run in priority order, so polling wins over everything and malfunction wins over
        // hidden: a door that is both malfunctioning and hidden reports 13, not 1000001.
        if (isDevicePolling())
        {
            return getDesiredState();
        }
        else if (isInMalfunction())
        {
            // Malfunction status
            return 13;
        }
        else if (isStatusHidden())
        {
            // Hidden status
            return 1000001;
        }
        else
        {
            return mItem.getItemStatus();
        }
    }

    @Override
    public boolean isInMalfunction()
    {
        return mItem.isInMalfunction();
    }

    @Override
    protected Integer getDesiredState()
    {
        // Looks up the target state stored in the polling manager under this door's item id.
        return mUberPollingManager.getDesiredGarageDoorState(getId());
    }

    @Override
    public Set<Integer> getPollingIds()
    {
        return mUberPollingManager.getPollingGarageDoorIds();
    }

    public boolean isStatusHidden()
    {
        return mItem.isStatusHidden();
    }

    @Override
    public AlarmFragment getFeatureScreenFragment()
    {
        return new GarageDoorsFragmentV2();
    }

    @Override
    public DialogFragment getDialogFragment(int widgetPosition, String typeStr)
    {
        // Passes the item id, the dashboard fragment's canonical class name, the widget position
        // and the type string.
        return GarageDialogFragment.newInstance(getId(), AdtDashboardFragment.class.getCanonicalName(), widgetPosition, typeStr);
    }

    @Override
    public boolean supportsRemoteControl()
    {
        return mItem.supportsRemoteControl();
    }

    @Override
    public int getPresentableType()
    {
        return 1;
    }
}
