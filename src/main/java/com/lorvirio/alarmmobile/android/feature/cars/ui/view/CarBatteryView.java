/*
 * Compound view that inflates the battery layout and shows a tinted battery icon with a status
 * subtitle. setCarBatteryValue colors the icon and the subtitle red when the voltage is low,
 * otherwise gray. It takes the subtitle text from CarBattery, then builds the container's content
 * description from that text. The subtitle starts invisible, and callers reveal it through
 * showBatteryStatusText.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils;

public class CarBatteryView extends RelativeLayout {
    private CarBattery mCarBattery;
    private TextView mSubTitle;
    private View container;

    public CarBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.car_battery_layout, this);
        mCarBattery = new CarBattery();

        container = view.findViewById(R.id.car_battery_container);
        mSubTitle = view.findViewById(R.id.car_more_detail_text);

        // INVISIBLE rather than GONE keeps the subtitle's space in the layout until a status is
        // shown.
        showBatteryStatusText(false);
    }

    public void setCarBatteryValue(boolean isBatteryVoltageLow) {
        // The icon is searched for from the root view of the hierarchy, not only among this view's
        // own inflated children.
        ImageView batteryView = getRootView().findViewById(R.id.car_battery_icon);

        BaseBrandingUtils.setImageViewTint(
                batteryView,
                ContextCompat.getColor(getContext(), isBatteryVoltageLow ? R.color.car_battery_red : R.color.car_battery_gray));

        mSubTitle.setTextColor(ContextCompat.getColor(getContext(),
                isBatteryVoltageLow ? R.color.car_battery_red : R.color.car_subtitle_gray));
        mSubTitle.setText(mCarBattery.getBatteryStatusText(getContext(),
                mCarBattery.isBatteryVoltageOk(isBatteryVoltageLow)));

        // Must run after setText, because the description is built from the subtitle's current
        // text.
        setAccessibilityInfo();
    }

    private void setAccessibilityInfo() {
        final String detailedDescription = String.format("%1s %2s",
                getContext().getString(R.string.car_detail_battery),
                mSubTitle.getText().toString());
        container.setContentDescription(detailedDescription);
    }

    public void showBatteryStatusText(boolean visibility) {
        mSubTitle.setVisibility(visibility ? VISIBLE : INVISIBLE);
    }
}
