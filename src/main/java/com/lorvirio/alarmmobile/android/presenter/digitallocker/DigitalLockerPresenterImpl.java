/*
 * Sets up the list and the add button once the view exists. On every resume it shows the progress
 * bar, hides the empty text and requests the selected customer's locker. The reply arrives in
 * onUpdate, which replaces the kept item list and hands it to the view. Taps index into that same
 * list, so positions must match the list the view was given.
 */
package com.lorvirio.alarmmobile.android.presenter.digitallocker;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.fragment.DigitalLockerView;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.webservice.response.DigitalLockerItem;
import com.lorvirio.alarmmobile.android.webservice.response.GetDigitalLockerResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the digital locker each time the screen resumes and shows its items, or the empty text
 * when there are none.
 */
public class DigitalLockerPresenterImpl extends AlarmPresenterImpl<DigitalLockerView, DigitalLockerClient>
        implements DigitalLockerPresenter {

    /**
     * Starts empty, so itemClicked before the first reply rejects every position instead of
     * failing.
     */
    private List<DigitalLockerItem> mItems = new ArrayList<>();

    public DigitalLockerPresenterImpl(AlarmApplication application) {
        super(application);
    }

    @Override
    protected DigitalLockerClient createClient() {
        // A new RequestProcessor is created here instead of the inherited mRequestProcessor being
        // used.
        return new DigitalLockerClientImpl(mAlarmApplication, new RequestProcessor(), this);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        if (getView() != null) {
            getView().initializeRecyclerView();
            getView().initFab();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            getView().setProgressBarVisible(true);
            getView().setNoItemsTextVisible(false);
        }
        // Sent even with no view attached; the reply is then dropped in onUpdate.
        getClient().doGetDigitalLockerRequest(mAlarmApplication.getSelectedCustomerId());
    }

    @Override
    public <T extends BaseResponse> void onUpdate(T response, Bundle extras) {
        if (!(response instanceof GetDigitalLockerResponse) || getView() == null) {
            return;
        }
        // The response's list becomes mItems, and an empty list shows the no-items text.
        mItems = ((GetDigitalLockerResponse) response).getDigitalLockerItems();
        getView().setProgressBarVisible(false);
        getView().setListItems(mItems);
        getView().setNoItemsTextVisible(mItems.isEmpty());
        getView().showFab(true);
    }

    @Override
    public void itemClicked(int position) {
        // Example: with 3 items, positions 0 to 2 open the editor, while -1 or 3 do nothing.
        if (getView() != null && position >= 0 && position < mItems.size()) {
            getView().launchEditItemFragment(mItems.get(position));
        }
    }

    @Override
    public void createNewDigitalLockerItem() {
        if (getView() != null) {
            getView().launchAddItemFragment();
        }
    }
}
