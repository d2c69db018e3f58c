/*
 * Adds a checked flag to the multi-state base for open/close style devices; status, polling and
 * resource lookups are all inherited unchanged.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.Behavior;
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection;
import com.lorvirio.alarmmobile.api.UberPollingManager;
import com.lorvirio.alarmmobile.model.shared.MultiStateItem;

public abstract class OpenCloseDevicePresentable<T extends MultiStateItem, R extends BaseResourcesCollection>
        extends MultiStateItemPresentable<T, R>
{
    /**
     * Selection state set from the constructor's checked argument and changed only through
     * setChecked; nothing in this class reads it for status or resources.
     */
    private boolean mChecked;

    public OpenCloseDevicePresentable(int clickedPosition,
                                      boolean hasWritePermission,
                                      Behavior onClickBehavior,
                                      Behavior onLongClickBehavior,
                                      Behavior onBehaviorFinishedBehavior,
                                      UberPollingManager uberPollingManager,
                                      T item,
                                      R resources,
                                      boolean checked,
                                      boolean useSelectionQueue)
    {
        super(clickedPosition, hasWritePermission, onClickBehavior, onLongClickBehavior, onBehaviorFinishedBehavior, uberPollingManager, item, resources, useSelectionQueue);
        // The base constructor takes the last argument as useSelectionQueue, so checked is stored
        // here separately.
        mChecked = checked;
    }

    public boolean isChecked()
    {
        return mChecked;
    }

    public void setChecked(boolean checked)
    {
        mChecked = checked;
    }
}
