/*
 * The view contract for the digital locker list: setting up the list and its fab, showing or
 * hiding the fab, the empty-list text and the progress bar, filling the list with locker items,
 * and opening the screens that add an item or edit a given one.
 */
package com.lorvirio.alarmmobile.android.fragment;

import com.lorvirio.alarmmobile.android.presenter.AlarmView;
import com.lorvirio.alarmmobile.android.presenter.digitallocker.DigitalLockerPresenter;
import com.lorvirio.alarmmobile.android.webservice.response.DigitalLockerItem;

import java.util.List;

/**
 * Display calls the digital locker presenter makes.
 */
public interface DigitalLockerView extends AlarmView<DigitalLockerPresenter> {

    void initializeRecyclerView();

    void initFab();

    void showFab(boolean shouldShow);

    void setListItems(List<DigitalLockerItem> items);

    void setNoItemsTextVisible(boolean shouldShow);

    void setProgressBarVisible(boolean shouldShow);

    void launchAddItemFragment();

    void launchEditItemFragment(DigitalLockerItem item);
}
