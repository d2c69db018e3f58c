/*
 * Binds dropdown settings inline in one of two modes, chosen by isMultiSelect. Multi-select rows
 * hand taps to the presenter's onDropdownRowClicked and only show the current selection.
 * Single-select rows give a DropdownSettingSpinner the setting's item list, reveal and open it
 * when the row is tapped, and report a newly chosen item to onDropdownItemSelected. mPosition is
 * shared by updateContents and the selection listener and holds the index of the current value, so
 * selecting that same index is not reported as a change. The selection text is rebuilt from the
 * comma-separated keys in the setting's current value.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.DropdownSettingPresentable;
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting.DropdownSettingItemRow;
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting.DropdownSettingSpinner;
import com.lorvirio.alarmmobile.android.feature.devicesettings.presenter.SettingsFrameworkPresenter;
import com.lorvirio.alarmmobile.android.util.ViewExtensionsKt;
import com.lorvirio.alarmmobile.commonui.util.ViewAccessibilityExtensionsKt;
import com.lorvirio.alarmmobile.core.util.StringUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import kotlin.collections.CollectionsKt;

public class DropdownSettingViewHolder extends BaseItemViewHolder<DropdownSettingPresentable> {
    private final LinearLayout mDropdownLinearLayout;
    private final FrameLayout mDropdownMainLayout;
    private final DropdownSettingSpinner mSpinner;
    private final TextView mDropdownTitleText;
    /**
     * Index of the item whose key equals the current value, or -1 when none matches; reset on
     * every single-select bind that has permission.
     */
    private int mPosition;
    private final TextView mCurrentSelection;

    public DropdownSettingViewHolder(SettingsFrameworkPresenter presenter, LinearLayout viewGroup) {
        super(presenter, viewGroup);

        mDropdownLinearLayout = viewGroup.findViewById(R.id.dropdown_linear_layout);
        mDropdownMainLayout = viewGroup.findViewById(R.id.dropdown_layout);
        mSpinner = viewGroup.findViewById(R.id.dropdown);
        mDropdownTitleText = viewGroup.findViewById(R.id.dropdown_title);
        mCurrentSelection = viewGroup.findViewById(R.id.dropdown_current_value);
    }

    @Override
    public void updateContents(DropdownSettingPresentable mmSetting) {
        if (mmSetting.isMultiSelect()) {
            if (mmSetting.hasPermissionToClick()) {
                // Without permission, the listener is cleared so a recycled holder can't keep the
                // previous setting's click.
                mDropdownLinearLayout.setOnClickListener(v -> mPresenter.onDropdownRowClicked(mmSetting));
            } else {
                mDropdownLinearLayout.setOnClickListener(null);
            }
            updateCurrentSelectionOnUI(mmSetting);

        } else {
            // A new listener is made for each bind and holds this bind's setting, so selections
            // are reported for the right setting id.
            DropdownItemSelectedListener itemSelectedListener = new DropdownItemSelectedListener();
            itemSelectedListener.mmSetting = mmSetting;

            if (mmSetting.hasPermissionToClick()) {
                // A new adapter is built on each bind; its positions match indexes in
                // getDropdownSettingItems, which the listener relies on.
                DropdownAdapter adapter = new DropdownAdapter(mmSetting.getDropdownSettingItems());
                mSpinner.setAdapter(adapter);

                // The spinner is made visible and then opened. The listener hides it again after a
                // choice or when nothing is selected.
                mDropdownLinearLayout.setOnClickListener(v -> {
                    mSpinner.setVisibility(View.VISIBLE);
                    mSpinner.performClick();
                });
                mPosition = -1;

                // The loop has no break, so if keys repeat, the last match wins. For example, keys
                // A, B, C with current value "B" give mPosition 1 and select index 1 without
                // animation.
                for (int i = 0; i < mmSetting.getDropdownSettingItems().size(); i++) {
                    if (mmSetting.getDropdownSettingItems().get(i).getKey().equals(mmSetting.getCurrentValue())) {
                        mPosition = i;

                        mSpinner.setSelection(i, false);

                    }
                }

                mSpinner.setEnabled(true);
                // Attached after mPosition is set. A callback the spinner then sends for that same
                // index returns early instead of reaching the presenter.
                mSpinner.setOnItemSelectedListener(itemSelectedListener);
            } else {
                // Without permission, the spinner is disabled and both handlers are removed, so
                // the row only displays the value.
                mSpinner.setEnabled(false);
                mSpinner.setOnItemSelectedListener(null);
                mDropdownLinearLayout.setOnClickListener(null);
            }

            mSpinner.setBackground(null);
            updateCurrentSelectionOnUI(mmSetting);

        }

        // Enabled at full alpha in every case; permission only decides whether the handlers are
        // attached.
        ViewExtensionsKt.setEnabledAndAlpha(mDropdownLinearLayout, true);
        mDropdownMainLayout.setVisibility(View.VISIBLE);
        mDropdownTitleText.setText(mmSetting.getName());
        mDropdownTitleText.setContentDescription(
                mDropdownTitleText.getContext().getString(R.string.accessibility_dropdown_menu, mmSetting.getName())
        );

        mDropdownMainLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Splits the current value on commas, drops empty parts, looks up each key's display text and
     * joins the results with newlines. For example, "A,,C" gives the keys A and C and shows A's
     * text above C's. If no text is found, the select-an-option string is shown.
     */
    private void updateCurrentSelectionOnUI(DropdownSettingPresentable dropdownSettingPresentable) {
        List<String> currentSelectedItem = Arrays.stream(dropdownSettingPresentable.getCurrentValue().split(","))
                .filter(item -> !item.isEmpty())
                .collect(Collectors.toList());

        StringBuilder selectedItemText = new StringBuilder();

        for (String keyOfSelectedItem: currentSelectedItem){
            if (selectedItemText.length() > 0) {
                selectedItemText.append("\n");
            }
            DropdownSettingItemRow selectedItem = CollectionsKt.firstOrNull(dropdownSettingPresentable.getDropdownSettingItems(), rowItem -> Objects.equals(rowItem.getKey(), keyOfSelectedItem));
            if (selectedItem != null) {
                selectedItemText.append(selectedItem.getDropdownItemText());
            }
        }
        String itemValue = selectedItemText.toString();

        // The spoken description uses the same text as the visible one.
        mCurrentSelection.setText(StringUtils.isNullOrEmpty(itemValue) ? itemView.getContext().getResources().getString(R.string.setting_select_an_option) : itemValue);
        mCurrentSelection.setContentDescription(StringUtils.isNullOrEmpty(itemValue) ? itemView.getContext().getResources().getString(R.string.setting_select_an_option) : itemValue);
    }

    /**
     * Plain list adapter for the spinner. Positions index straight into the item list, and each
     * position is also the item id.
     */
    private static class DropdownAdapter extends BaseAdapter {
        private final List<DropdownSettingItemRow> mmDropdownSettingItemRows;

        DropdownAdapter(List<DropdownSettingItemRow> dropdownSettingRows) {
            mmDropdownSettingItemRows = dropdownSettingRows;
        }

        @Override
        public int getCount() {
            return mmDropdownSettingItemRows.size();
        }

        @Override
        public DropdownSettingItemRow getItem(int position) {
            return mmDropdownSettingItemRows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Cached in the row's tag so that recycled rows skip findViewById.
         */
        private static class ViewHolder {
            TextView mmDescription;

            ViewHolder(View view) {
                mmDescription = view.findViewById(android.R.id.text1);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view = convertView;
            // Inflates only when there is no recycled view; otherwise it reuses the holder stored
            // in the tag.
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
                holder = new ViewHolder(view);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            DropdownSettingItemRow description = getItem(position);
            holder.mmDescription.setText(description.getDropdownItemText());
            ViewAccessibilityExtensionsKt.setTalkBackActionDescription(holder.mmDescription, view.getContext().getString(R.string.accessibility_dropdown_select));
            return view;
        }
    }

    /**
     * Not static, so it can read and update the enclosing holder's mPosition, mSpinner and
     * mPresenter.
     */
    public class DropdownItemSelectedListener implements AdapterView.OnItemSelectedListener {
        private DropdownSettingPresentable mmSetting;

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Selecting the already recorded index, whether the initial selection or a repeat
            // choice, produces no presenter call.
            if (mPosition == position) {
                return;
            }

            DropdownSettingItemRow dropdownSettingItemRow = mmSetting.getDropdownSettingItems().get(position);
            mPresenter.onDropdownItemSelected(dropdownSettingItemRow, mmSetting.getUniqueMobileSettingId());

            mPosition = position; // set so that we don't display again next time.
            mSpinner.setVisibility(View.GONE);
            // Rebuilt from the setting's current value, so the new item appears only once that
            // value has changed; this listener does not change it.
            updateCurrentSelectionOnUI(mmSetting);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Hides the spinner again when the popup closes with no item selected.
            mSpinner.setVisibility(View.GONE);
        }
    }
}
