/*
 * Base presenter for dialogs that show a list of items. On start it takes the subclass's items
 * from getItemList and passes them to the view when one is attached. When the custom view is
 * created, it resizes the recycler view so the whole dialog reaches a height derived from
 * percentages of the screen height.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.presenter;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.BaseRecyclableItemsDialogParams;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.BaseRecyclableItemsDialogView;
import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;

import java.util.ArrayList;

public abstract class BaseRecyclableItemsDialogPresenterImpl<V extends BaseRecyclableItemsDialogView, C extends AlarmClient, I>
        extends AlarmPresenterImpl<V, C>
        implements BaseRecyclableItemsDialogPresenter<V, C> {

    public BaseRecyclableItemsDialogPresenterImpl(AlarmApplication alarmApplication,
                                                  IMultiSystemAccessManager msaManager) {
        super(alarmApplication, msaManager);
    }

    public BaseRecyclableItemsDialogPresenterImpl(AlarmApplication alarmApplication,
                                                  IMultiSystemAccessManager msaManager,
                                                  IRequestProcessor requestProcessor) {
        super(alarmApplication, msaManager, requestProcessor);
    }

    @Override
    public void onStart() {
        updateDialogItemList(getItemList());
    }

    protected abstract ArrayList<I> getItemList();

    protected void updateDialogItemList(ArrayList<I> itemList) {
        if (getView() != null) {
            getView().setItemList(itemList);
        }
    }

    @Override
    public void onCustomViewCreate(BaseRecyclableItemsDialogParams params ) {
        int minHeight = 0;
        int scaledMinHeight;
        int scaledMaxHeight;

        int availableScreenHeight = params.mScreenHeight;
        int maxScreenPctWithBuffer = params.mMaxHeightPct;
        int minScreenPct = params.mMinHeightPct;
        int actualFragmentHeight = params.mFragmentHeight;
        int requestedRecyclerHeight = params.mRecyclerViewHeight;

        // Percentages are applied with integer division, so fractions are dropped; a 2000 high
        // screen with 30 and 80 gives 600 and 1600.
        scaledMinHeight = (availableScreenHeight * minScreenPct) / 100;
        scaledMaxHeight = (availableScreenHeight * maxScreenPctWithBuffer) / 100;

        // make sure the height will not exceed the maximum percentage of the available screen
        boolean heightFits = actualFragmentHeight <= scaledMaxHeight;
        // A fragment no taller than the maximum targets the minimum height, and a taller one is
        // capped at the maximum: 1000 fits under 1600 and targets 600, while 1800 targets 1600.
        minHeight = heightFits ? scaledMinHeight : scaledMaxHeight;

        // A zero target, as from a 0 minimum percentage, leaves the recycler untouched.
        if (minHeight > 0) {
            // adjust recycler view height so the dialog matches the computed height
            int newRecyclerViewHeight = minHeight - (actualFragmentHeight - requestedRecyclerHeight);
            getView().adjustRecyclerViewHeight(newRecyclerViewHeight);
        }
    }
}
