package com.lorvirio.alarmmobile.android.feature.common.view;

import android.view.View;

/**
 * One page of a dashboard card's pager: the view it shows and how it redraws from its item.
 *
 * @param <T> the item the page shows
 */
public interface CardPagerPage<T> {

    /**
     * The page's view, placed in the pager by {@link ViewPagerCardViewHolder}.
     */
    View getPage();

    /**
     * Redraws the page from the item it holds.
     */
    void refresh();

    /**
     * Takes a new item and redraws the page from it.
     */
    void refresh(T item);
}
