/*
 * Shows a MultiDeviceView's devices as rows with a check box and keeps which ones are selected as
 * a set of device ids, apart from the presentables. setDevicesList, validateShortcut,
 * uncheckAllDevices and the check-box listener each change that set and then call
 * markCheckedPresentables, so open/close presentables carry the same checked flag. The readers
 * getSelectedDevicesIds and getState walk the device list and test each id against the set, so
 * their results follow list order. Row taps either toggle the box or, for a malfunctioning device,
 * go to the listener.
 */
package com.lorvirio.alarmmobile.android.adapter;

import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.MultiStateItemPresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.OpenCloseDevicePresentable;
import com.lorvirio.alarmmobile.android.view.MultiDeviceView;
import com.lorvirio.alarmmobile.model.shared.MultiStateItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The rows of a {@link MultiDeviceView}: one device each, with a check box that selects it for the
 * next command. The selection is kept by device id, so it survives new presentables for the same
 * devices (a refreshed list); a device whose presentable comes in checked is selected.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CheckBoxItemRecyclerViewAdapter extends RecyclerView.Adapter<CheckBoxItemRecyclerViewAdapter.DeviceViewHolder> {

    /**
     * Told when the selection changes and when a malfunctioning device's row is tapped.
     */
    public interface BasicSingleMultiViewClickListener {
        /**
         * Called after every change of a row's check box, once the set and the presentables are
         * updated; validateShortcut and uncheckAllDevices change the selection without calling it.
         */
        void onDeviceChecked();

        /**
         * Gets the presentable's item cast to MultiStateItem, and only for a row whose device is
         * in malfunction and is a MultiStateItemPresentable.
         */
        void onMalfunctionDeviceSelected(MultiStateItem device);
    }

    // Used only to attach this adapter.
    private final MultiDeviceView mMultiDeviceView;
    private final BasicSingleMultiViewClickListener mListener;
    // Holds each selected id once; every reader walks mDevices instead, so the insertion order
    // never reaches callers.
    private final Set<Integer> mSelectedIds = new LinkedHashSet<>();
    // Never null, because setDevicesList swaps null for an empty list, so getItemCount and the
    // loops need no null check.
    private List<? extends DevicePresentable> mDevices = new ArrayList<>();

    public CheckBoxItemRecyclerViewAdapter(MultiDeviceView multiDeviceView,
                                           List<? extends DevicePresentable> devices,
                                           BasicSingleMultiViewClickListener listener) {
        mMultiDeviceView = multiDeviceView;
        mListener = listener;
        // Loaded before setAdapter, so the view gets the adapter with its list and selection
        // already in place.
        setDevicesList(devices);
        mMultiDeviceView.setAdapter(this);
    }

    /**
     * Takes the new presentables: ids no longer listed leave the selection, presentables that come
     * in checked join it, and every open/close presentable is marked with the selection.
     */
    public void setDevicesList(List<? extends DevicePresentable> devices) {
        // A null list becomes empty, and retainAll below then clears the whole selection.
        mDevices = devices != null ? devices : new ArrayList<>();
        Set<Integer> listedIds = new LinkedHashSet<>();
        for (DevicePresentable device : mDevices) {
            listedIds.add(device.getId());
            // A presentable that comes in unchecked does not drop its id. For example, with {4}
            // selected, a new list with 4 unchecked and 6 checked leaves {4, 6}, and a list
            // without 4 leaves {6}.
            if (device instanceof OpenCloseDevicePresentable && ((OpenCloseDevicePresentable) device).isChecked()) {
                mSelectedIds.add(device.getId());
            }
        }
        // Runs after the loop so ids of devices that left the list are dropped.
        mSelectedIds.retainAll(listedIds);
        // Also marks presentables that came in unchecked but kept their id in the selection.
        markCheckedPresentables();
    }

    // Only redraws the rows; the list and the selection stay as they are.
    public void updateView() {
        notifyDataSetChanged();
    }

    /**
     * A shortcut is valid when its device is in the list; it then becomes the only selected one.
     */
    public boolean validateShortcut(int deviceId) {
        for (DevicePresentable device : mDevices) {
            if (device.getId() == deviceId) {
                mSelectedIds.clear();
                mSelectedIds.add(deviceId);
                markCheckedPresentables();
                // The redraw unchecks the boxes of the rows that were selected before. Binding
                // sets each box with its listener removed, so onDeviceChecked is not called.
                notifyDataSetChanged();
                return true;
            }
        }
        // On a miss the selection is left untouched.
        return false;
    }

    /**
     * The selected ids, in list order.
     */
    public ArrayList<Integer> getSelectedDevicesIds() {
        // For a list 9, 3, 5 with 5 then 9 selected, this returns [9, 5].
        ArrayList<Integer> selectedIds = new ArrayList<>();
        for (DevicePresentable device : mDevices) {
            if (mSelectedIds.contains(device.getId())) {
                selectedIds.add(device.getId());
            }
        }
        return selectedIds;
    }

    // Redraws so every box shows unchecked; like validateShortcut, it does not call
    // onDeviceChecked.
    public void uncheckAllDevices() {
        mSelectedIds.clear();
        markCheckedPresentables();
        notifyDataSetChanged();
    }

    /**
     * The state the selected devices share; 0 when none is selected or their states differ.
     */
    public int getState() {
        // Null means no selected device has been seen yet, which keeps the first state apart from
        // the comparison.
        Integer sharedState = null;
        for (DevicePresentable device : mDevices) {
            if (!mSelectedIds.contains(device.getId())) {
                continue;
            }
            int state = stateOf(device);
            if (sharedState == null) {
                sharedState = state;
            } else if (sharedState != state) {
                // Stops at the first difference. For example, states 3 and 3 give 3, while 3 and 2
                // give 0 here.
                return 0;
            }
        }
        return sharedState != null ? sharedState : 0;
    }

    /**
     * True when the selected devices are all open (3) or all closed (2).
     */
    public boolean getSelectedDeviceStateAllOpenOrClosed() {
        // Relies on getState giving 0 for an empty or mixed selection, so both give false.
        int state = getState();
        return state == 3 || state == 2;
    }

    private static int stateOf(DevicePresentable device) {
        // A null or non-Integer status counts as 0.
        Object status = device.getDeviceStatus();
        return status instanceof Integer ? (Integer) status : 0;
    }

    // Only open/close presentables carry a checked flag; all others are left untouched.
    private void markCheckedPresentables() {
        for (DevicePresentable device : mDevices) {
            if (device instanceof OpenCloseDevicePresentable) {
                ((OpenCloseDevicePresentable) device).setChecked(mSelectedIds.contains(device.getId()));
            }
        }
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A single view type; the holder builds its row in code.
        return new DeviceViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        final DevicePresentable device = mDevices.get(position);
        // Captured for the lambdas below, so they act on the device bound at this time.
        final int deviceId = device.getId();

        // An icon of 0 means none; the drawable is cleared so a recycled row does not keep the
        // last device's icon.
        if (device.getIconHd() != 0) {
            holder.icon.setImageResource(device.getIconHd());
        } else {
            holder.icon.setImageDrawable(null);
        }
        int iconColor = device.getDeviceStatusColorHd();
        // A colour of 0 clears the filter, again so a recycled row loses the last tint.
        if (iconColor != 0) {
            holder.icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        } else {
            holder.icon.clearColorFilter();
        }
        holder.name.setText(device.getDeviceDescription());
        holder.status.setText(device.getDeviceStatusDescription());
        holder.itemView.setContentDescription(device.getContentDescription());

        // The state is set before the listener, so binding a recycled row reports no change.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(mSelectedIds.contains(deviceId));
        // The box is disabled unless the device is enabled and supports remote control; a disabled
        // box still shows whether it is selected.
        holder.checkBox.setEnabled(device.isEnabled() && device.supportsRemoteControl());
        // Needs no notify, since the box already shows its new state; the presentables are
        // re-marked before the listener hears of the change.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mSelectedIds.add(deviceId);
            } else {
                mSelectedIds.remove(deviceId);
            }
            markCheckedPresentables();
            if (mListener != null) {
                mListener.onDeviceChecked();
            }
        });

        holder.itemView.setOnClickListener(v -> {
            // A malfunctioning device's row opens its troubleshooting; any other row toggles its box.
            if (device.isInMalfunction() && device instanceof MultiStateItemPresentable) {
                // With no listener, tapping a malfunctioning row does nothing.
                if (mListener != null) {
                    mListener.onMalfunctionDeviceSelected((MultiStateItem) ((MultiStateItemPresentable) device).getItem());
                }
            } else if (holder.checkBox.isEnabled()) {
                // toggle fires the check-box listener set above, so the selection and
                // onDeviceChecked follow a row tap the same way as a box tap.
                holder.checkBox.toggle();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDevices.size();
    }

    /**
     * One row: check box, device icon, name and state.
     */
    static class DeviceViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final ImageView icon;
        final TextView name;
        final TextView status;

        DeviceViewHolder(ViewGroup parent) {
            // The row is a horizontal LinearLayout built in code, and itemView is that layout.
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // RecyclerView.LayoutParams, because the row is a direct child of the RecyclerView; it
            // spans the full width.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The 12dp padding is also used as the icon's start and end margins.
            int padding = dp(parent, 12);
            row.setPadding(padding, padding, padding, padding);

            checkBox = new CheckBox(parent.getContext());
            row.addView(checkBox);

            int iconSize = dp(parent, 40);
            icon = new ImageView(parent.getContext());
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            iconParams.setMarginStart(padding);
            iconParams.setMarginEnd(padding);
            row.addView(icon, iconParams);

            LinearLayout texts = new LinearLayout(parent.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            name = new TextView(parent.getContext());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            status = new TextView(parent.getContext());
            status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            texts.addView(name);
            texts.addView(status);
            // A width of 0 with weight 1 gives the text column all the width that the check box
            // and the icon leave.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        private static int dp(View view, int value) {
            // The cast truncates: 12dp at density 1.5 gives 18px, and 40dp gives 60px.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, view.getResources().getDisplayMetrics());
        }
    }
}
