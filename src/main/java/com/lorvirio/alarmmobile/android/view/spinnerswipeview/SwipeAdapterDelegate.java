package com.lorvirio.alarmmobile.android.view.spinnerswipeview;

/**
 * Gives a swipe pager its items and takes the taps on them.
 */
public interface SwipeAdapterDelegate {

    int getItemsCount();

    String getItemTitle(int position);

    void onItemClick();
}
