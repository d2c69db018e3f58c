/*
 * Binds a slider-type setting to a row layout and reports slider changes back to the presenter.
 * The constructor looks up every child view once and hooks the seek bar's change callback. Each
 * later updateContents call then refreshes images, min/max labels, visibility flags, the seek bar
 * itself, the title, the description and the help text from a SliderSettingPresentable. Changes go
 * upward as a setting id plus the value converted to a string.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewKt;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.SliderSettingPresentable;
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.slidersetting.BackendImagesEnumPresentable;
import com.lorvirio.alarmmobile.android.feature.devicesettings.presenter.SettingsFrameworkPresenter;
import com.lorvirio.alarmmobile.android.view.ValueIndicatorSeekBar;
import com.lorvirio.alarmmobile.core.util.StringUtils;

import kotlin.Unit;

public class SliderSettingViewHolder extends BaseItemViewHolder<SliderSettingPresentable> {


    private LinearLayout mSliderLayout;
    private ValueIndicatorSeekBar mValueIndicatorSeekBar;
    private TextView mSliderTitle;
    private TextView mSliderDescription;
    private ImageView mLeftMinImageView;
    private ImageView mRightMaxImageView;
    private TextView mMinTextView;
    private TextView mMaxTextView;
    private LinearLayout mMinMaxTextLayout;
    private TextView mHelpText;

    public SliderSettingViewHolder(SettingsFrameworkPresenter presenter, FrameLayout baseLayout) {
        super(presenter, baseLayout);
        mSliderLayout = baseLayout.findViewById(R.id.slider_main_layout);
        mValueIndicatorSeekBar = baseLayout.findViewById(R.id.value_indicator_seek_bar);
        mSliderTitle = baseLayout.findViewById(R.id.slider_setting_title);
        mSliderDescription = baseLayout.findViewById(R.id.slider_setting_description);
        mLeftMinImageView = baseLayout.findViewById(R.id.left_image);
        mRightMaxImageView = baseLayout.findViewById(R.id.right_image);
        mMinTextView = baseLayout.findViewById(R.id.min_text);
        mMaxTextView = baseLayout.findViewById(R.id.max_text);
        mMinMaxTextLayout = baseLayout.findViewById(R.id.min_max_text_layout);
        mHelpText = baseLayout.findViewById(R.id.help_text);

        // The callback is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        // The numeric value is sent to the presenter as its String.valueOf form, so a value of 5
        // arrives as "5".
        mValueIndicatorSeekBar.setSettingValueChanged((settingId, value) -> {
            mPresenter.settingValueChanged(settingId, String.valueOf(value));
            return Unit.INSTANCE;
        });
    }

    @Override
    public void updateContents(SliderSettingPresentable setting) {
        // The whole slider layout is made visible on every bind, whatever state the recycled row
        // was left in.
        mSliderLayout.setVisibility(View.VISIBLE);

        mLeftMinImageView.setImageResource(
                BackendImagesEnumPresentable.image(setting.getMinLeftImage())
        );
        mRightMaxImageView.setImageResource(
                BackendImagesEnumPresentable.image(setting.getMaxRightImage())
        );

        mMinTextView.setText(setting.getMinValueTextToShow());
        mMaxTextView.setText(setting.getMaxValueTextToShow());

        // ViewKt.setVisible sets VISIBLE for true and GONE for false, so a hidden view takes no
        // space in the row.
        ViewKt.setVisible(mLeftMinImageView, setting.getVisibilityMinLeftImage());
        ViewKt.setVisible(mLeftMinImageView, setting.getVisibilityMinLeftImage());
        ViewKt.setVisible(mRightMaxImageView, setting.getVisibilityMaxRightImage());
        ViewKt.setVisible(mMinTextView, setting.getVisibilityMinLeftText());
        ViewKt.setVisible(mMaxTextView, setting.getVisibilityMaxRightText());
        ViewKt.setVisible(mMinMaxTextLayout, setting.getVisibilityMinMaxTextLayout());

        // The seek bar gets the whole presentable and applies its own range and value from it.
        mValueIndicatorSeekBar.update(setting);

        mSliderTitle.setText(setting.getName());
        mSliderDescription.setText(setting.getDescription());
        // The help line is GONE when the help text is null or empty, but its text is still set. An
        // empty help string therefore leaves an empty, hidden TextView.
        ViewKt.setVisible(mHelpText, !StringUtils.isNullOrEmpty(setting.getHelp()));
        mHelpText.setText(setting.getHelp());
    }
}
