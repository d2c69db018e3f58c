/*
 * Enables, disables and optionally hides three reader command controls, ids 0 to 2 with id 1 the
 * buzz-open control, for the readers currently selected. updateCommandButtons is the entry point:
 * it picks a rule set from the account type (full access, buzz-open only, read only or other) and
 * finishes by hiding disabled controls when asked. The rule sets disable everything while any
 * selected reader is polling for a buzz open, otherwise they build a SparseBooleanArray of control
 * id to enabled and pass it to the base class. The mAlwaysHideDisabledControls flag is shared by
 * every path, including each disableAllControls call.
 */
package com.lorvirio.alarmmobile.android.feature.accesscontrol.adapters;

import android.content.Context;
import android.util.SparseBooleanArray;

import com.lorvirio.alarmmobile.android.adapter.ButtonsAdapter;
import com.lorvirio.alarmmobile.android.businessobject.CommandButton;
import com.lorvirio.alarmmobile.android.feature.accesscontrol.util.AccessControlUtils;
import com.lorvirio.alarmmobile.android.feature.security.util.ReaderButtonResourcesCollection;
import com.lorvirio.alarmmobile.android.listener.CommandControlActionListener;
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection;
import com.lorvirio.alarmmobile.android.view.CommandButtonsView;
import com.lorvirio.alarmmobile.api.UberPollingManager;

import java.util.ArrayList;

public class ReaderButtonsAdapter extends ButtonsAdapter
{
    /**
     * Set only by the five-argument constructor; when true, every disable or enable pass also
     * hides the disabled controls.
     */
    private boolean mAlwaysHideDisabledControls;
    private UberPollingManager mUberPollingManager;

    /**
     * Leaves mAlwaysHideDisabledControls false, so controls are hidden only when a caller requests
     * it.
     */
    public ReaderButtonsAdapter(Context c, CommandButtonsView mCommonButtonsView, UberPollingManager uberPollingManager, CommandControlActionListener<CommandButton> actionListener)
    {
        super(c, mCommonButtonsView, actionListener);
        mUberPollingManager = uberPollingManager;
    }

    public ReaderButtonsAdapter(Context c, CommandButtonsView mCommonButtonsView, UberPollingManager uberPollingManager, CommandControlActionListener<CommandButton> actionListener, boolean alwaysHideDisabledControls)
    {
        this(c, mCommonButtonsView, uberPollingManager, actionListener);
        this.mAlwaysHideDisabledControls = alwaysHideDisabledControls;
    }

    @Override
    protected BaseResourcesCollection getResourcesCollection(Context context)
    {
        return new ReaderButtonResourcesCollection(context);
    }

    @Override
    protected int[] getControlIdsList()
    {
        // Every map builder below loops over the length of this array, so the maps always cover
        // ids 0, 1 and 2.
        return new int[]{0, 1, 2};
    }

    @Override
    public void disableAllControls()
    {
        super.disableAllControls();

        // Because the override hides here, every disableAllControls call in this class also hides
        // the controls when the flag is set.
        if (mAlwaysHideDisabledControls)
        {
            hideDisabledControls();
        }
    }

    /**
     * With no readers selected every control is enabled whatever the state; otherwise the state
     * picks the map.
     */
    private void updateAllButtonsAllAccessAccount(int readerState, int selectedReaders)
    {
        if (selectedReaders == 0)
        {
            enableAllControls();
        }
        else
        {
            switch (readerState)
            {
                // State 0 and any unlisted state leave every control disabled.
                case 0:
                {
                    disableAllControls();
                    break;
                }
                case 2:
                {
                    // Example: one selected reader gives {0: on, 1: on, 2: off}; three give {0:
                    // on, 1: off, 2: off}, because buzz open is only offered for a single reader.
                    SparseBooleanArray enabledMap = buildOpenMap(selectedReaders);
                    enableDisableControls(enabledMap, mAlwaysHideDisabledControls);
                    break;
                }
                case 3:
                {
                    // Only control 2 is enabled: {0: off, 1: off, 2: on}.
                    SparseBooleanArray enabledMap = buildCloseMap();
                    enableDisableControls(enabledMap, mAlwaysHideDisabledControls);
                    break;
                }
                // State 1000001 enables all three controls.
                case 1000001:
                {
                    enableAllControls();
                    break;
                }
                default:
                {
                    disableAllControls();
                    break;
                }
            }
        }
    }

    /**
     * The hideDisabledControls argument asks for hiding on this call only, while
     * mAlwaysHideDisabledControls applies to every call.
     */
    public void updateCommandButtons(ArrayList<Integer> selectedReaderIds, int readerState, boolean readerAssociatedWithBuzz, boolean hideDisabledControls)
    {
        // Records whether the read-only branch already hid controls, so the final step does not
        // hide them a second time.
        boolean hidesDisabledControls = false;

        if (AccessControlUtils.isFullAccessAccount())
        {
            updateAllCommandButtons(selectedReaderIds, readerState, readerAssociatedWithBuzz);
        }
        else if (AccessControlUtils.isBuzzOpenOnlyAccount())
        {
            updateCommandButtonsBuzzOnly(selectedReaderIds, readerState);
        }
        //They must be read only
        else if (AccessControlUtils.isReadOnlyAccount())
        {
            // Runs the full-access rules first so hideDisabledControls acts on that layout; the
            // following disableAllControls then greys out every control that is still visible.
            if (mAlwaysHideDisabledControls || hideDisabledControls)
            {
                updateAllCommandButtons(selectedReaderIds, readerState, readerAssociatedWithBuzz);
                hideDisabledControls();
                hidesDisabledControls = true;
            }

            disableAllControls();
        }
        else
        {
            disableAllControls();
        }

        // The full-access, buzz-open-only and other-account paths are hidden here after their
        // enable or disable pass.
        if ((mAlwaysHideDisabledControls || hideDisabledControls) && !hidesDisabledControls)
        {
            hideDisabledControls();
        }
    }

    /**
     * Updates state and visibility of all command buttons
     * based on list of selected readers, reader state and if the reader is associated with a buzz open.
     */
    private void updateAllCommandButtons(ArrayList<Integer> selectedReaderIds, int readerState, boolean readerAssociatedWithBuzz)
    {
        // Any selected reader still polling for a buzz open disables every control and returns
        // before the state is looked at.
        for (int readerDeviceId : selectedReaderIds)
        {
            if (AccessControlUtils.isPollingForBuzzOpen(mUberPollingManager, readerDeviceId))
            {
                disableAllControls();
                return;
            }
        }

        switch (readerState)
        {
            case 2:
            case 3:
            {
                updateAllButtonsAllAccessAccount(readerState, selectedReaderIds.size());
                break;
            }
            case 1000001:
            {
                updateAllButtonsAllAccessAccount(1000001, selectedReaderIds.size());
                break;
            }
            default:
            {
                // Example: state 5 with two readers and a buzz association enables controls 0 and
                // 2 only; state 5 with one reader goes to state 0 handling and disables all.
                if (selectedReaderIds.size() > 1 && readerAssociatedWithBuzz)
                {
                    enableAllButBuzzOpenButtons();
                }
                else
                {
                    // Unlisted states are treated as state 0, which disables all controls unless
                    // the selection is empty, in which case all are enabled.
                    updateAllButtonsAllAccessAccount(0, selectedReaderIds.size());
                }

                break;
            }
        }
    }

    /**
     * Updates state and visibility of the command buttons for a buzz-open-only account
     * based on list of selected readers and reader state.
     */
    private void updateCommandButtonsBuzzOnly(ArrayList<Integer> selectedReaderIds, int readerState)
    {
        // Selecting more than one reader disables every control for this account type.
        if (selectedReaderIds.size() > 1)
        {
            disableAllControls();
        }
        else
        {
            // With at most one reader the loop runs at most once; an empty selection skips it and
            // falls through to the state check.
            for (int readerDeviceId : selectedReaderIds)
            {
                if (AccessControlUtils.isPollingForBuzzOpen(mUberPollingManager, readerDeviceId))
                {
                    disableAllControls();
                    return;
                }
            }

            // State 3 disables everything; any other state, including an empty selection, enables
            // only the buzz-open control.
            if (readerState == 3)
            {
                disableAllControls();
            }
            else
            {
                enableBuzzOpenOnlyButton();
            }
        }
    }

    private SparseBooleanArray buildCloseMap()
    {
        SparseBooleanArray map = new SparseBooleanArray();

        for (int i=0; i<getControlIdsList().length; i++)
        {
            // Fills every control id, so each one is explicitly set on or off.
            boolean enable = i == 2;
            map.put(i, enable);
        }

        return map;
    }

    private SparseBooleanArray buildOpenMap(int numberOfSelectedControllers)
    {
        SparseBooleanArray map = new SparseBooleanArray();

        for (int i=0; i<getControlIdsList().length; i++)
        {
            boolean enable = i == 0 || numberOfSelectedControllers == 1 && i == 1;
            map.put(i, enable);
        }

        return map;
    }

    /**
     * Used for several selected readers that have a buzz association: controls 0 and 2 enabled,
     * buzz open off.
     */
    private void enableAllButBuzzOpenButtons()
    {
        SparseBooleanArray map = new SparseBooleanArray();

        for (int i=0; i<getControlIdsList().length; i++)
        {
            boolean enable = true;
            if (i == 1)
            {
                enable = false;
            }

            map.put(i, enable); // buzz open disabled
        }

        super.enableDisableControls(map, mAlwaysHideDisabledControls);
    }

    /**
     * Produces {0: off, 1: on, 2: off} and passes it to the base class with the shared hide flag.
     */
    private void enableBuzzOpenOnlyButton()
    {
        SparseBooleanArray map = new SparseBooleanArray();

        for (int i=0; i<getControlIdsList().length; i++)
        {
            boolean enable = false;
            if (i == 1)
            {
                enable = true;
            }

            map.put(i, enable); // buzz open enabled
        }

        super.enableDisableControls(map, mAlwaysHideDisabledControls);
    }
}
