package com.lorvirio.alarmmobile.android.feature.dashboard.presenter;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.BaseRecyclableItemsDialogParams;
import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter;

/**
 * Presenter of a dialog that lists items.
 */
public interface BaseRecyclableItemsDialogPresenter<V, C extends AlarmClient> extends AlarmPresenter<V, C> {

    /**
     * Called once the dialog's view is measured, so the list can be sized to the screen.
     */
    void onCustomViewCreate(BaseRecyclableItemsDialogParams params);
}
