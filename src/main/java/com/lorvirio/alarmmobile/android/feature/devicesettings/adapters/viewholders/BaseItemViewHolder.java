/*
 * Base view holder for settings rows that binds one SettingPresentable either as a clickable
 * summary row or as inline, type-specific contents. Shared child views are looked up once by id;
 * any that a layout lacks stay null, which is why the warning icon and the required-warning layout
 * are null-checked. update picks the mode: clickable rows hide subclass contents and send taps to
 * the presenter with the setting's id, while inline rows hide the summary row and let the subclass
 * fill in its controls through updateContents. The base updateContents and hideContents do
 * nothing, so subclasses override them for their own controls.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.viewholders;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.SettingPresentable;
import com.lorvirio.alarmmobile.android.feature.devicesettings.presenter.SettingsFrameworkPresenter;

/**
 * Base class for devices settings framework view holders
 * Click handling, and binding.
 */
@SuppressWarnings("ConstantConditions")
public class BaseItemViewHolder<T extends SettingPresentable> extends RecyclerView.ViewHolder {

    private TextView mTitle;
    protected TextView mSubtitle;
    /**
     * The summary row: it takes the click listener and is hidden whenever the setting is shown
     * inline.
     */
    protected ViewGroup mRow;
    private ImageView warningIcon;
    protected SettingsFrameworkPresenter mPresenter;
    private LinearLayout mRequiredSettingWarning;

    public BaseItemViewHolder(SettingsFrameworkPresenter presenter, ViewGroup view) {
        super(view);
        mPresenter = presenter;
        mTitle = view.findViewById(R.id.settings_title);
        mSubtitle = view.findViewById(R.id.settings_subtitle);
        mRow = view.findViewById(R.id.title_layout);
        warningIcon = view.findViewById(R.id.setting_group_warning_icon);
        mRequiredSettingWarning = view.findViewById(R.id.setting_required_warning_layout);
    }

    public void update(T setting) {
        mTitle.setText(setting.getName());


        // Every branch sets visibility both ways, because a recycled holder may still show another
        // setting's state.
        if (setting.shouldDisplayAsClickableRow()) {
            hideContents();

            // The listener is replaced on each bind, so a reused holder never reports the setting
            // it showed before.
            mRow.setOnClickListener(v -> rowClicked(setting));

            mRow.setVisibility(View.VISIBLE);

            if (!setting.canShowValueAsText()) {
                mSubtitle.setVisibility(View.GONE);
            } else {
                mSubtitle.setVisibility(View.VISIBLE);
                mSubtitle.setText(setting.getCurrentValue());
            }
        } else {
            // Inline mode: the subclass draws the controls, and the required-field warning is
            // checked only here.
            mRow.setVisibility(View.GONE);
            updateContents(setting);
            updateRequiredFieldVisibility(setting);
        }

        // Null when the inflated layout has no warning icon.
        if (warningIcon != null) {
            if (setting.shouldShowExpiredWarning()) {
                warningIcon.setVisibility(View.VISIBLE);
            } else {
                warningIcon.setVisibility(View.GONE);
            }
        }
    }

    public void updateContents(T setting) {
        // Default we don't need to do anything.
    }

    public void hideContents() {
        // Default we don't do anything.
    }

    /**
     * Sends only the setting's unique id. The method is protected so that subclasses can override
     * it.
     */
    protected void rowClicked(SettingPresentable setting) {
        mPresenter.standAloneSettingClicked(setting.getUniqueMobileSettingId());
    }

    /**
     * A non-required setting gets its plain getName. A required one gets getTitle formatted into
     * the required-name string, with only the last character colored. For example, if the
     * formatted text has 9 characters, the span covers indexes 8 to 9.
     */
    protected SpannableString getSettingTitle(T setting) {
        if (!setting.isRequired()) {
            return new SpannableString(setting.getName());
        }
        String settingTitleWithRequired = mRow.getContext().getString(R.string.document_storage_setting_name_required, setting.getTitle());
        SpannableString requiredSettingTitle = new SpannableString(settingTitleWithRequired);
        int requiredFieldTextColor = mRow.getContext().getColor(R.color.required_field_warning_color);
        requiredSettingTitle.setSpan(new ForegroundColorSpan(requiredFieldTextColor), settingTitleWithRequired.length() - 1, settingTitleWithRequired.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return requiredSettingTitle;
    }

    protected void updateRequiredFieldVisibility(T setting) {
        //If this view is empty, return.
        if (mRequiredSettingWarning == null) {
            return;
        }

        // The warning needs both conditions. A required setting whose warning flag is off keeps
        // the layout hidden.
        if (setting.isRequired() && setting.shouldShowRequiredFieldWarning()) {
            mRequiredSettingWarning.setVisibility(View.VISIBLE);
        } else {
            mRequiredSettingWarning.setVisibility(View.GONE);
        }
    }
}
