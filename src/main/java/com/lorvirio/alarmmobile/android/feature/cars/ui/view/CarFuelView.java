/*
 * Compound view that pairs a segmented FuelLevelView with a fraction subtitle for the tank.
 * setFuelLevel converts its input through CarFuel into filled parts and draws them against the
 * eight-part maximum. It then writes and colors the subtitle and builds the container's content
 * description from that subtitle text. The subtitle starts invisible until showFuelText reveals
 * it.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.R;

public class CarFuelView extends RelativeLayout {

    private CarFuel mCarFuel;
    private TextView subTitle;
    private FuelLevelView fuelLevelView;
    private View container;
    private Context mContext;

    public CarFuelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.car_fuel_layout, this);
        mCarFuel = new CarFuel();
        mContext = context;
        container = view.findViewById(R.id.car_fuel_container);
        fuelLevelView = view.findViewById(R.id.car_fuel_level);
        subTitle = view.findViewById(R.id.car_more_detail_text);
        showFuelText(false);
    }

    public void showFuelText(boolean visibility) {
        subTitle.setVisibility(visibility ? VISIBLE : INVISIBLE);
    }

    /**
     * The argument is treated as a percentage by getFilledParts.
     */
    public void setFuelLevel(int fuelLevelDivisions) {
        int filledParts = mCarFuel.getFilledParts(fuelLevelDivisions);
        fuelLevelView.setFuelParts(filledParts, mCarFuel.getMaxFuelParts());

        setSubTitleText(filledParts);

        // Runs last, because the description reads the subtitle text set just above.
        setAccessibilityInfo();
    }

    private void setSubTitleText(int filledParts) {
        subTitle.setText(mCarFuel.getFuelLevelText(getContext(), filledParts));
        // An empty tank, zero parts, turns the text to the very-low color; any other count uses
        // the gray.
        subTitle.setTextColor(ContextCompat.getColor(mContext, filledParts == 0 ? R.color.fuel_level_very_low : R.color.car_subtitle_gray));
    }

    private void setAccessibilityInfo() {
        final String detailedDescription = String.format("%1s %2s",
                mContext.getString(R.string.car_detail_fuel_level),
                subTitle.getText().toString());
        container.setContentDescription(detailedDescription);

    }
}
