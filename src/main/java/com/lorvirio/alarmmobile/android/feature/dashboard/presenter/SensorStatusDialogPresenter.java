package com.lorvirio.alarmmobile.android.feature.dashboard.presenter;

import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient;

/**
 * The view asks separately whether to show the header glyph and whether the header is clickable.
 */
public interface SensorStatusDialogPresenter extends 
    BaseRecyclableItemsDialogPresenter<Object, AlarmNoClient>
{
    boolean shouldShowHeaderGlyph();

    boolean shouldEnableHeaderClickListener();
}
