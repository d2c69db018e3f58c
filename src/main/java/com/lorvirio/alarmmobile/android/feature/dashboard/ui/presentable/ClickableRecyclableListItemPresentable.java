package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

/**
 * A list row that stands for one item the user can pick.
 *
 * @param <T> the item behind the row
 */
public class ClickableRecyclableListItemPresentable<T> implements RecyclableListItemPresentable {

    private final T mItem;

    public ClickableRecyclableListItemPresentable(T item) {
        mItem = item;
    }

    public T getItem() {
        return mItem;
    }
}
