/*
 * RecyclerView adapter that shows a list of SettingPresentable rows and picks a view holder for
 * each row from the integer view type its presentable reports. setSettingsList replaces the whole
 * list and triggers a full rebind; until a list is set, the adapter reports zero items.
 * onCreateViewHolder maps each view type to a layout, built with view binding or direct inflation,
 * and to a holder that gets the shared presenter. onBindViewHolder then passes the row's
 * presentable to that holder's update. The presentable at a position must be the class that
 * position's holder expects, because binding passes it through a raw BaseItemViewHolder.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.databinding.BasicSettingsLayoutBinding;
import com.lorvirio.alarmmobile.android.databinding.DatePickerSettingLayoutBinding;
import com.lorvirio.alarmmobile.android.databinding.DeviceSettingsChildGroupLayoutBinding;
import com.lorvirio.alarmmobile.android.databinding.DeviceSettingsHeaderGroupLayoutBinding;
import com.lorvirio.alarmmobile.android.databinding.PhotoSettingLayoutBinding;
import com.lorvirio.alarmmobile.android.databinding.TextSettingLayoutBinding;
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.SettingPresentable;
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.viewholders.BaseItemViewHolder;
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.viewholders.ChildGroupViewHolder;
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.viewholders.DatePickerSettingViewHolder;
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.viewholders.DropdownSettingViewHolder;
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.viewholders.GroupViewHolder;
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.viewholders.HeaderGroupViewHolder;
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.viewholders.InformativeViewHolder;
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.viewholders.PhotoSettingViewHolder;
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.viewholders.SliderSettingViewHolder;
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.viewholders.TextViewHolder;
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.viewholders.ToggleViewHolder;
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.viewholders.WebViewViewHolder;
import com.lorvirio.alarmmobile.android.feature.devicesettings.presenter.SettingsFrameworkPresenter;

import java.util.ArrayList;
import java.util.Locale;

public class SettingItemsAdapter extends RecyclerView.Adapter<BaseItemViewHolder<? extends SettingPresentable>> {
    /**
     * The same presenter goes to every holder, so row clicks and selections from all rows reach
     * this one object.
     */
    private final SettingsFrameworkPresenter mPresenter;
    /**
     * Only TextViewHolder receives the locale.
     */
    private final Locale mLocale;
    /**
     * Stays null until setSettingsList is called. The caller's list is kept by reference, not
     * copied.
     */
    private ArrayList<SettingPresentable> mSettingsList;

    public SettingItemsAdapter(SettingsFrameworkPresenter presenter, Locale locale) {
        mPresenter = presenter;
        mLocale = locale;
    }

    /**
     * notifyDataSetChanged rebinds every visible row with no item animations. Passing null makes
     * getItemCount return 0.
     */
    public void setSettingsList(ArrayList<SettingPresentable> setting) {
        mSettingsList = setting;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Does no null check. RecyclerView only asks about positions below getItemCount, which is
        // 0 while the list is null.
        SettingPresentable setting = mSettingsList.get(position);
        return setting.getViewType();
    }

    @Override
    public int getItemCount() {
        // Treats a missing list as empty, so the RecyclerView can be attached before any data
        // arrives.
        return mSettingsList != null ? mSettingsList.size() : 0;
    }

    @NonNull
    @Override
    public BaseItemViewHolder<? extends SettingPresentable> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each presentable's getViewType picks its branch. For example, GroupSettingPresentable
        // returns 1, which gives a GroupViewHolder on the basic settings binding. Any number not
        // listed falls to the default: a plain BaseItemViewHolder on basic_settings_layout.
        switch (viewType) {
            case 1:
                // The parent is passed so the inflated root gets the parent's layout params. With
                // attachToParent false, the RecyclerView attaches the view itself.
                BasicSettingsLayoutBinding groupViewHolderBinding = BasicSettingsLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new GroupViewHolder(mPresenter, groupViewHolderBinding);
            case 6:
                TextSettingLayoutBinding textSettingViewHolderBinding = TextSettingLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new TextViewHolder(mPresenter, textSettingViewHolderBinding, mLocale);
            case 7:
                // These casts require the layout's root element to be a LinearLayout; any other
                // root throws ClassCastException when the holder is created.
                LinearLayout toggleSettings = (LinearLayout) generateLayout(parent, R.layout.toggle_settings_framework_layout);
                return new ToggleViewHolder(mPresenter, toggleSettings);
            case 2:
                LinearLayout dropdownSettingSpinner = (LinearLayout) generateLayout(parent, R.layout.dropdown_setting_spinner_layout);
                return new DropdownSettingViewHolder(mPresenter, dropdownSettingSpinner);
            case 4:
                // Types 4 and 5 inflate the same basic_settings_layout as the default branch and
                // differ only in the holder class.
                ViewGroup webSettingViewHolder = generateLayout(parent, R.layout.basic_settings_layout);
                return new WebViewViewHolder(mPresenter, webSettingViewHolder);
            case 5:
                ViewGroup informativeSettingViewHolder = generateLayout(parent, R.layout.basic_settings_layout);
                return new InformativeViewHolder(mPresenter, informativeSettingViewHolder);
            case 3:
                // The slider layout's root must be a FrameLayout for this cast to succeed.
                FrameLayout sliderViewHolder = (FrameLayout) generateLayout(parent, R.layout.slider_setting_layout);
                return new SliderSettingViewHolder(mPresenter, sliderViewHolder);
            case 8:
                DatePickerSettingLayoutBinding datePickerViewHolderBinding =
                        DatePickerSettingLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new DatePickerSettingViewHolder(mPresenter, datePickerViewHolderBinding);
            case 9:
                PhotoSettingLayoutBinding binding =
                        PhotoSettingLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new PhotoSettingViewHolder(mPresenter, binding);
            case 10:
                DeviceSettingsHeaderGroupLayoutBinding headerGroupViewHolderBinding =
                        DeviceSettingsHeaderGroupLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new HeaderGroupViewHolder(mPresenter, headerGroupViewHolderBinding);
            case 11:
                DeviceSettingsChildGroupLayoutBinding childGroupViewHolderBinding =
                        DeviceSettingsChildGroupLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ChildGroupViewHolder(mPresenter, childGroupViewHolderBinding);
            default:
                ViewGroup basicSetting = generateLayout(parent, R.layout.basic_settings_layout);
                return new BaseItemViewHolder<>(mPresenter, basicSetting);
        }
    }

    /**
     * Generate layout for switch from parent to layout represented by layout res id.
     */
    private ViewGroup generateLayout(ViewGroup parent, int resId) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return (ViewGroup) inflater.inflate(resId, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseItemViewHolder holder, int position) {
        holder.update(mSettingsList.get(position));
    }
}
