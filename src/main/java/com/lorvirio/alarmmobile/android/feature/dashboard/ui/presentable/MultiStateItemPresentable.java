/*
 * Base for dashboard presentables backed by a MultiStateItem whose status is an Integer code.
 * getDeviceStatus picks that code: the subclass's desired state while the item id is being polled,
 * or the item's status otherwise. Every icon, color and text getter uses that code to look up the
 * matching ResTuple in the resource collection. Subclasses override getDeviceStatus and
 * getDesiredState, and the getters here follow automatically because the tuple is fetched anew on
 * each call.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.Behavior;
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection;
import com.lorvirio.alarmmobile.android.util.collection.ResTuple;
import com.lorvirio.alarmmobile.api.UberPollingManager;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.model.shared.MultiStateItem;

public abstract class MultiStateItemPresentable<T extends MultiStateItem, R extends BaseResourcesCollection> extends BasePollingDevicePresentable<T, R, Integer>
{
    public MultiStateItemPresentable(int clickedPosition,
                                     boolean hasWritePermission,
                                     Behavior onClickBehavior,
                                     Behavior onLongClickBehavior,
                                     Behavior onDialogFinishedBehavior,
                                     UberPollingManager uberPollingManager,
                                     T item,
                                     R resources,
                                     boolean useSelectionQueue)
    {
        super(clickedPosition, hasWritePermission, onClickBehavior, onLongClickBehavior, onDialogFinishedBehavior, uberPollingManager, item, resources, useSelectionQueue);
    }

    @Override
    public boolean isDevicePolling()
    {
        // Polling is checked against the item id returned by getId.
        return isPollingForId(getId());
    }

    /**
     * This method handles the logic of deciding which number we should use as the getDeviceStatus.
     * For the case of polling, the polling manager returns the desired state, which is the same as
     * the resting state after the poll is completed. Otherwise we just get the internal state.
     *
     * @return Integer which represents the status of the device.
     */
    @Override
    public Integer getDeviceStatus()
    {
        if(isDevicePolling())
        {
            return getDesiredState();
        }
        else
        {
            return mItem.getItemStatus();
        }
    }

    @Override
    public int getId()
    {
        return mItem.getItemId();
    }

    public int getIcon()
    {
        return getStatusResTuple().getIcon();
    }

    @Override
    public int getIconHd()
    {
        return getStatusResTuple().getIconHd();
    }

    public int getDeviceStatusColor()
    {
        return getStatusResTuple().getColor();
    }

    @Override
    public int getDeviceStatusColorHd()
    {
        return getStatusResTuple().getColorHd();
    }

    public int getDeviceStatusSecondaryColor()
    {
        return getStatusResTuple().getSecondaryColor();
    }

    @Override
    public String getDeviceDescription()
    {
        return mItem.getItemName();
    }

    @Override
    public String getDeviceStatusDescription()
    {
        // The polling string is read from the tuple before the polling check. It is used only when
        // polling and non-empty; otherwise the tuple's regular string is returned.
        String pollingStr = getStatusResTuple().getPollingStr();

        if(isDevicePolling() && !StringUtils.isNullOrEmpty(pollingStr))
        {
            return pollingStr;
        }
        else
        {
            return getStatusResTuple().getStr();
        }
    }

    @Override
    public CharSequence getContentDescription()
    {
        // Joins the device name and status text with a newline, so a name "Front" and a status
        // "Closed" read as two lines.
        return getDeviceDescription() + "\n" + getDeviceStatusDescription();
    }

    @Override
    public int getAccessibilityInstructionRes()
    {
        // Reads this field directly from the resource collection rather than from a status tuple,
        // so it does not change with status.
        return mResources.mAccessibilityInstructionRes;
    }

    @Override
    public int getDeviceStatusDescriptionColor()
    {
        return getStatusResTuple().getColorText();
    }

    ResTuple getStatusResTuple()
    {
        // Calls getDeviceStatus each time, so a subclass override, such as a hidden or malfunction
        // code, decides which tuple is used.
        return getStatusResTuple(getDeviceStatus());
    }

    protected ResTuple getStatusResTuple(int status)
    {
        return mResources.getResTuple(status);
    }
}
