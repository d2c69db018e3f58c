/*
 * Presenter contract for the trouble conditions dialog. It needs no client and adds a row click to
 * the list dialog's sizing hook.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.presenter;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.TroubleItemPresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.TroubleItemsDialogView;
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient;

/**
 * Presenter of the trouble conditions dialog.
 */
public interface TroubleItemsDialogPresenter extends BaseRecyclableItemsDialogPresenter<TroubleItemsDialogView, AlarmNoClient> {

    /**
     * Receives the trouble item of the row that was tapped.
     */
    void onTroubleRowClicked(TroubleItemPresentable troubleItem);
}
