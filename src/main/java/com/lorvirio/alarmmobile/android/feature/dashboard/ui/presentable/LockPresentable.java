/*
 * Adapts a lock item for the dashboard widget on the open/close base. getDeviceStatus chooses the
 * status code that the inherited methods turn into icons, colors and text, layering polling,
 * malfunction, hidden and unlatch cases over the item's status. The lock also reports secure
 * enrollment, supplies the insecure-lock warning string resource and always claims to have device
 * error text. The dialog and feature screen methods open the lock dialog and the locks screen.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

import androidx.fragment.app.DialogFragment;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.AdtDashboardFragment;
import com.lorvirio.alarmmobile.android.feature.locks.businessobject.LockItem;
import com.lorvirio.alarmmobile.android.feature.locks.ui.fragment.LockDialogFragment;
import com.lorvirio.alarmmobile.android.feature.locks.ui.fragment.LocksFragmentV2;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection;
import com.lorvirio.alarmmobile.api.UberPollingManager;

import java.util.Set;

public class LockPresentable extends OpenCloseDevicePresentable<LockItem, BaseResourcesCollection>
{
    public LockPresentable(int clickedPosition, UberPollingManager pollingManager, LockItem item, PresentableParams presentableParams)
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
        // The target state is fetched from the polling manager by this lock's item id.
        return mUberPollingManager.getDesiredLockState(getId());
    }

    @Override
    public Integer getDeviceStatus()
    {
        // Priority order matters. A hidden lock whose status is 3 and which supports latch control
        // reports 1000001, because the hidden check comes before canBeUnlatched. A malfunctioning
        // lock reports 13 even when hidden.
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
        else if (canBeUnlatched())
        {
            // Unlock-from-latch status
            return 1000000;
        }
        else
        {
            return mItem.getItemStatus();
        }
    }

    @Override
    public Set<Integer> getPollingIds()
    {
        return mUberPollingManager.getPollingLockIds();
    }

    @Override
    public DialogFragment getDialogFragment(int widgetPosition, String typeStr)
    {
        return LockDialogFragment.newInstance(getId(),
                                              AdtDashboardFragment.class.getCanonicalName(),
                                              widgetPosition,
                                              typeStr);
    }

    @Override
    public AlarmFragment getFeatureScreenFragment()
    {
        return new LocksFragmentV2();
    }

    @Override
    public boolean supportsRemoteControl()
    {
        return mItem.supportsRemoteControl();
    }

    public boolean canBeUnlatched()
    {
        // Both conditions are required: a lock whose status is 3 but which lacks latch support
        // keeps its own status in getDeviceStatus.
        return mItem.supportsLatchControl() && mItem.getItemStatus() == 3;
    }

    public boolean isStatusHidden()
    {
        return mItem.isStatusHidden();
    }

    @Override
    public boolean isInMalfunction()
    {
        return mItem.isInMalfunction();
    }

    @Override
    public boolean isSecurelyEnrolled()
    {
        return mItem.isSecurelyEnrolled();
    }

    @Override
    public int getDeviceErrorStringResId()
    {
        // Paired with isSecurelyEnrolled and hasDeviceErrorText, this supplies the string resource
        // for the insecure lock warning.
        return R.string.locks_insecure_warning;
    }

    @Override
    public int getPresentableType()
    {
        return 1;
    }

    @Override
    public boolean hasDeviceErrorText()
    {
        return true;
    }
}
