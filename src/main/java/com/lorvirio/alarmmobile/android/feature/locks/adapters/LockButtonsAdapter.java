/*
 * Sets which of three lock command buttons are enabled and visible on a dialog. The buttons are
 * looked up by positions 0, 1 and 2. `buttonTypeFromState` turns a device state into a button
 * type: states 13, 1000000 and 1000001 become type 4, and any other state goes to the base class.
 * `enableDisableButtons` uses that type together with `mHasWritePermission` to enable each button.
 * It then either hides the disabled buttons through the base class or shows exactly one of the
 * first two buttons.
 */
package com.lorvirio.alarmmobile.android.feature.locks.adapters;

import android.content.Context;
import android.view.View;

import com.lorvirio.alarmmobile.android.adapter.ButtonsAdapter;
import com.lorvirio.alarmmobile.android.businessobject.CommandButton;
import com.lorvirio.alarmmobile.android.feature.locks.util.LockButtonResourcesCollection;
import com.lorvirio.alarmmobile.android.listener.CommandControlActionListener;
import com.lorvirio.alarmmobile.android.util.CommandControlResTuple;
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection;
import com.lorvirio.alarmmobile.android.view.CommandButtonsView;

import java.util.ArrayList;

/**
 * Adapter for the lock command buttons on the Command Control Dialog.
 */

public class LockButtonsAdapter extends ButtonsAdapter
{
    public LockButtonsAdapter(Context pContext, CommandButtonsView pView, CommandControlActionListener<CommandButton> pActionListener, boolean pHideDisabledControls)
    {
        super(pContext, pView, pActionListener, pHideDisabledControls);
    }

    @Override
    protected BaseResourcesCollection<CommandControlResTuple> getResourcesCollection(Context pContext)
    {
        return new LockButtonResourcesCollection(pContext);
    }

    /**
     * The base class reads these ids as the button positions that `enableDisableButtons` fetches
     * with `getControlByPosition`.
     */
    @Override
    protected int[] getControlIdsList()
    {
        return new int[]{0, 1, 2};
    }

    @Override
    protected int buttonTypeFromState(int pState)
    {
        switch(pState)
        {
            // State 13 is also what `LockItem.getItemStatus` returns for a malfunctioning lock, so
            // a malfunctioning lock maps to type 4 here.
            case 13:
            case 1000000:
            case 1000001:
                return 4;
            default:
                return super.buttonTypeFromState(pState);
        }
    }

    public void enableDisableButtons(int pbtnType, boolean pHideDisabledControls, ArrayList<Integer> pSelectedDeviceIds)
    {
        CommandButton buttonLock = getControlByPosition(0);
        CommandButton buttonUnlock = getControlByPosition(1);
        CommandButton buttonUnlatch = getControlByPosition(2);

        int buttonType = buttonTypeFromState(pbtnType);
        // -1 means no button type maps to this state
        boolean isEnabled = buttonType != -1 && mHasWritePermission;
        // The list is only read when `pbtnType` is 1000000, because `&&` short-circuits, so other
        // states never touch it. With 1000000 and two selected ids this is false.
        boolean isBatch = (pbtnType == 1000000 && pSelectedDeviceIds.size() == 1);

        // Example: state 13 gives type 4, so with write permission the first button is enabled
        // unless its own control type is 4 or the batch case holds.
        buttonLock.setEnabled(isEnabled && buttonLock.getControlType() != buttonType && !isBatch);
        // The second button can only be enabled in the batch case, and then only with write
        // permission.
        buttonUnlock.setEnabled(isEnabled && isBatch);
        buttonUnlatch.setEnabled(isEnabled && buttonUnlatch.getControlType() != buttonType);

        // When disabled controls are not hidden, the two branches swap the first two buttons so
        // exactly one shows. The third button's visibility is left as it was.
        if(pHideDisabledControls)
        {
            hideDisabledControls();
        }
        else
        {
            buttonLock.setVisibility(isBatch ? View.GONE : View.VISIBLE);
            buttonUnlock.setVisibility(isBatch ? View.VISIBLE : View.GONE);
        }
    }
}
