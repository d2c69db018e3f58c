/*
 * Adds polling state to device tiles. It keeps an UberPollingManager for subclasses and derives
 * isPolling and isPollingForId from the ids returned by getPollingIds. Subclasses must define
 * getPollingIds and getDesiredState.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.Behavior;
import com.lorvirio.alarmmobile.api.UberPollingManager;
import com.lorvirio.alarmmobile.commonui.polling.PollingIdProvider;

public abstract class BasePollingDevicePresentable<T, R, S> extends BaseDevicePresentable<T, R, S> implements PollingIdProvider {
    protected UberPollingManager mUberPollingManager;

    public BasePollingDevicePresentable(int customerId,
                                        boolean hasWritePermission,
                                        Behavior onClick,
                                        Behavior onLongClick,
                                        Behavior onThermostatDialogFinished,
                                        UberPollingManager uberPollingManager,
                                        T item, R resources, boolean isEditable) {
        super(item, resources, customerId,
                hasWritePermission,
                onClick,
                onLongClick,
                onThermostatDialogFinished,
                isEditable);
        mUberPollingManager = uberPollingManager;
    }

    @Override
    public boolean isPolling() {
        // Any id counts as polling; an empty id collection means not polling.
        return getPollingIds().size() > 0;
    }

    @Override
    public boolean isPollingForId(int id) {
        // The int is boxed to an Integer for the contains check.
        return getPollingIds().contains(id);
    }

    /**
     * Returns the state the device is being moved to, using the same type S as the status.
     */
    protected abstract S getDesiredState();
}
