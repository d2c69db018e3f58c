/*
 * Declares the sensor-status dialog presenter, which adds two header queries to the shared
 * recyclable-items dialog contract and uses no dedicated client.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.presenter;

import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.BaseRecyclableItemsDialogView;

public interface SensorStatusDialogPresenter extends 
    BaseRecyclableItemsDialogPresenter<BaseRecyclableItemsDialogView, AlarmNoClient>
{
    boolean shouldShowHeaderGlyph();

    boolean shouldEnableHeaderClickListener();
}
