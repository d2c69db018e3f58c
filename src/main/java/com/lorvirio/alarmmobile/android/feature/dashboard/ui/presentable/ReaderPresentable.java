/*
 * Adapts an access control reader item for the dashboard widget on the open/close base.
 * getDeviceStatus puts a buzzing code and a hidden code in front of the base logic. The base logic
 * uses the reader state the polling manager is asked to reach while polling, and the item's status
 * otherwise. Polling ids and the buzz-open check are delegated to AccessControlUtils with this
 * class's polling manager.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

import androidx.fragment.app.DialogFragment;

import com.lorvirio.alarmmobile.android.businessobject.PresentableParams;
import com.lorvirio.alarmmobile.android.feature.accesscontrol.ReaderItem;
import com.lorvirio.alarmmobile.android.feature.accesscontrol.util.AccessControlUtils;
import com.lorvirio.alarmmobile.android.feature.accesscontrol.view.AccessControlFragmentV2;
import com.lorvirio.alarmmobile.android.feature.accesscontrol.view.ReaderDialogFragment;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.AdtDashboardFragment;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection;
import com.lorvirio.alarmmobile.api.UberPollingManager;

import java.util.Set;

public class ReaderPresentable extends OpenCloseDevicePresentable<ReaderItem, BaseResourcesCollection>
{
    public ReaderPresentable(int clickedPosition, UberPollingManager pollingManager, ReaderItem item, PresentableParams presentableParams)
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
    protected Integer getDesiredState()
    {
        return mUberPollingManager.getDesiredReaderState(getId());
    }

    @Override
    public Integer getDeviceStatus()
    {
        // Buzz-open polling wins over everything, including a hidden status. A hidden reader is
        // masked only when isPolling() is false; while polling, it falls through to the base
        // class, which returns the desired reader state.
        if (isPollingForBuzzOpen())
        {
            // Buzzing status
            return 3523;
        }
        else if(isStatusHidden() && !isPolling())
        {
            // Hidden status
            return 1000001;
        }

        // Unlike the garage and lock adapters, no malfunction check is made before the base logic.
        return super.getDeviceStatus();
    }

    @Override
    public Set<Integer> getPollingIds()
    {
        // Delegated entirely to AccessControlUtils with the shared polling manager.
        return AccessControlUtils.getPollingIds(mUberPollingManager);
    }

    @Override
    public DialogFragment getDialogFragment(int widgetPosition, String typeStr)
    {
        return ReaderDialogFragment.newInstance(getId(),
                AdtDashboardFragment.class.getCanonicalName(),
                widgetPosition,
                typeStr);
    }

    @Override
    public AlarmFragment getFeatureScreenFragment()
    {
        return new AccessControlFragmentV2();
    }

    @Override
    public int getPresentableType()
    {
        return 7;
    }

    public boolean isPollingForBuzzOpen()
    {
        // Checked by this reader's item id.
        return AccessControlUtils.isPollingForBuzzOpen(mUberPollingManager, getId());
    }

    public boolean isStatusHidden()
    {
        return mItem.isStatusHidden();
    }
}
