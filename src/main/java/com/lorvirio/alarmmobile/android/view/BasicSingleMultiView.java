/*
 * Shows a list of devices inside a placeholder frame in one of two layouts: one SimpleDeviceView
 * bound through a DevicePresentableStateAdapter, or a MultiDeviceView driven by a
 * CheckBoxItemRecyclerViewAdapter. updateView picks the layout from the list size and rebuilds the
 * child only when the layout must change. It then passes the data on through updateViewWithData.
 * The nullable mSingleViewMode is shared by all methods: null means no list has been shown yet,
 * and each query checks it first and returns a fixed default until updateView has run with a
 * non-empty list.
 */
package com.lorvirio.alarmmobile.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.adapter.CheckBoxItemRecyclerViewAdapter;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable;
import com.lorvirio.alarmmobile.util.CollectionUtilsKt;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A view that shows either a SimpleDeviceView for a single device or a MultiDeviceView for several devices.
 * The mode is picked from the size of the device list.
 *
 * @param <P> Basic device, must implement DevicePresentable as interface
 */
public class BasicSingleMultiView<P extends DevicePresentable> extends LinearLayout {

    private SimpleDeviceView mSimpleDeviceView;
    private DevicePresentableStateAdapter<SimpleDeviceView, DevicePresentable<Integer>, Integer> mSingleDeviceStateAdapter;
    private CheckBoxItemRecyclerViewAdapter mMultiDeviceStateAdapter;

    private MultiDeviceView mMultiDeviceView;
    private FrameLayout mViewPlaceholder;

    /**
     * Tri-state: null until the first non-empty updateView, then true for the single-device layout
     * and false for the multi-device layout.
     */
    private Boolean mSingleViewMode;
    /**
     * Starts true; once cleared, it is pushed to the current SimpleDeviceView on every later
     * updateView, so views built after the call also get it.
     */
    private Boolean readTalkbackDescription = true;

    public BasicSingleMultiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Set readTalkbackDescription to false.
     */
    public void disableTalkbackDescription() {
        readTalkbackDescription = false;
    }

    private void init(Context context) {
        View rootView = inflate(context, R.layout.basic_single_multi_view, this);
        mViewPlaceholder = rootView.findViewById(R.id.view_placeholder);
        mSingleViewMode = null;
    }

    public void updateView(ArrayList<P> deviceList, CheckBoxItemRecyclerViewAdapter.BasicSingleMultiViewClickListener listener) {
        // A null or empty list leaves the current layout and data untouched.
        if (CollectionUtilsKt.isNullOrEmpty(deviceList)) {
            return;
        }
        // On the first call, one device gives the single layout and two or more give the multi
        // layout. Later calls rebuild only when the mode flips: going from 3 devices to 1 builds a
        // new SimpleDeviceView, while going from 3 to 2 keeps the existing adapter and just
        // refreshes it.
        if (mSingleViewMode == null) {
            if (deviceList.size() == 1) {
                initSingleDeviceView(deviceList);
            } else {
                initMultiDeviceView(deviceList, listener);
            }
        } else if (deviceList.size() == 1 && !mSingleViewMode) {
            initSingleDeviceView(deviceList);
        } else if (deviceList.size() > 1 && mSingleViewMode) {
            initMultiDeviceView(deviceList, listener);
        }

        // Runs after the mode choice so that a SimpleDeviceView created in this same call also
        // gets the flag.
        if (!readTalkbackDescription && mSimpleDeviceView != null)
        {
            mSimpleDeviceView.disableTalkbackDescription();
        }
        updateViewWithData(deviceList);
    }

    private void initSingleDeviceView(ArrayList<P> deviceList) {
        mSingleViewMode = true;
        mSimpleDeviceView = new SimpleDeviceView(getContext(), SimpleDeviceView.ViewStyle.FEATURE_SCREEN);
        mViewPlaceholder.removeAllViews();
        mViewPlaceholder.addView(mSimpleDeviceView);
        // Only element 0 is bound, and a fresh adapter replaces any earlier one each time the
        // single layout is rebuilt.
        mSingleDeviceStateAdapter = new DevicePresentableStateAdapter<>(mSimpleDeviceView, deviceList.get(0));
    }

    private void initMultiDeviceView(ArrayList<P> deviceList, CheckBoxItemRecyclerViewAdapter.BasicSingleMultiViewClickListener listener) {
        mSingleViewMode = false;
        mMultiDeviceView = new MultiDeviceView(getContext());
        mViewPlaceholder.removeAllViews();
        mViewPlaceholder.addView(mMultiDeviceView);
        mMultiDeviceStateAdapter = new CheckBoxItemRecyclerViewAdapter(mMultiDeviceView, deviceList, listener);
    }

    public void updateViewWithData(ArrayList<P> deviceList) {
        // Public, so it can be called before updateView; it does nothing until a mode is set. In
        // single mode it reads element 0, so the list must not be empty.
        if (viewNotUpdated()) {
            return;
        }

        if (mSingleViewMode) {
            mSingleDeviceStateAdapter.setItemAndUpdate(deviceList.get(0));
        } else {
            mMultiDeviceStateAdapter.setDevicesList(deviceList);
            mMultiDeviceStateAdapter.updateView();
        }
    }

    public boolean validateShortcutAction(int deviceId) {
        if (viewNotUpdated()) {
            // Before any list is shown, every device id is accepted; in single mode the id must
            // equal the bound device's id.
            return true;
        }

        if (mSingleViewMode) {
            return mSingleDeviceStateAdapter.getDeviceId() == deviceId;
        } else {
            return mMultiDeviceStateAdapter.validateShortcut(deviceId);
        }
    }

    public ArrayList<Integer> getSelectedDevicesIds() {
        if (viewNotUpdated()) {
            return new ArrayList<>();
        }

        if (mSingleViewMode) {
            // Wrapped in an ArrayList so single mode returns the same mutable type as multi mode.
            return new ArrayList<>(Collections.singletonList(mSingleDeviceStateAdapter.getDeviceId()));
        } else {
            return mMultiDeviceStateAdapter.getSelectedDevicesIds();
        }
    }

    public void uncheckAllDevices() {
        if (viewNotUpdated()) {
            return;
        }

        if (!mSingleViewMode) {
            mMultiDeviceStateAdapter.uncheckAllDevices();
        }
    }

    public int getSelectedDeviceState() {
        if (viewNotUpdated()) {
            return 0;
        }

        if (mSingleViewMode) {
            return mSingleDeviceStateAdapter.getState();
        }else {
            return mMultiDeviceStateAdapter.getState();
        }
    }

    public boolean isSelectedDeviceStateAllOpenOrClosed() {
        if (viewNotUpdated()) {
            return false;
        }

        if (mSingleViewMode) {
            int selectedDeviceState = mSingleDeviceStateAdapter.getState();
            // In single mode the states 2 and 3 both count as all open or closed; in multi mode
            // the adapter decides for the selected devices.
            return selectedDeviceState == 3 || selectedDeviceState == 2;
        }

       return mMultiDeviceStateAdapter.getSelectedDeviceStateAllOpenOrClosed();
    }

    private boolean viewNotUpdated() {
        return mSingleViewMode == null;
    }

    public boolean shouldHideDisabledButtons(){
        // The null check comes first because unboxing a null mSingleViewMode would throw. The
        // result is true only in single mode with a non-zero device status.
        return !viewNotUpdated() && mSingleViewMode &&
                mSingleDeviceStateAdapter.getDeviceStatus() != 0;
    }
}
