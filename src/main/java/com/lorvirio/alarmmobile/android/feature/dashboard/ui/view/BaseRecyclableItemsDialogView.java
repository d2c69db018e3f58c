package com.lorvirio.alarmmobile.android.feature.dashboard.ui.view;

import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter;
import com.lorvirio.alarmmobile.android.presenter.AlarmView;

import java.util.ArrayList;

/**
 * A dialog that lists items.
 *
 * @param <P> its presenter
 * @param <I> the listed items
 */
public interface BaseRecyclableItemsDialogView<P extends AlarmPresenter, I> extends AlarmView<P> {

    void setItemList(ArrayList<I> itemList);

    void adjustRecyclerViewHeight(int recyclerViewHeight);
}
