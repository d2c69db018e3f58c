package com.lorvirio.alarmmobile.android.feature.dashboard.ui.view;

/**
 * The measured heights of a list dialog (in pixels) and the share of the screen its height may
 * take (in percent).
 */
public class BaseRecyclableItemsDialogParams {

    public int mScreenHeight;
    public int mFragmentHeight;
    public int mRecyclerViewHeight;
    public int mMinHeightPct;
    public int mMaxHeightPct;
}
