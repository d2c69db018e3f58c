/*
 * History list element for a collapsed day; it carries the day's trips and reports the
 * collapsed-row layout resource id as its view type.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.view;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.cars.businessobject.CarDayTrips;

public class CarCollapsedDayElement extends CarHistoryElement {

    public CarCollapsedDayElement(CarDayTrips dayTrips) {
        super(dayTrips);
    }

    @Override
    public int getViewType() {
        return R.layout.car_history_collapsed;
    }
}
