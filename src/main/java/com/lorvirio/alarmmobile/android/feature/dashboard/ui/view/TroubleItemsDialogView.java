/*
 * Besides the list it inherits, the trouble conditions dialog can leave for the power outage map
 * or for a device's troubleshooting page.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.view;

import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.TroubleItemsDialogPresenter;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.TroubleItemPresentable;

/**
 * The dialog that lists the system's trouble conditions.
 */
public interface TroubleItemsDialogView extends BaseRecyclableItemsDialogView<TroubleItemsDialogPresenter, TroubleItemPresentable> {

    void goToPowerOutageMapFragment();

    /**
     * The arguments are the row's device id and trouble condition type, as TroubleItemPresentable
     * supplies them.
     */
    void goToTroubleShootFragment(int deviceId, int troubleTypeId);
}
