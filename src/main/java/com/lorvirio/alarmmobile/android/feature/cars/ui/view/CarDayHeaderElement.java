/*
 * History list element opening a day's trips; it carries the day's trips and reports the header
 * layout resource id as its view type.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.view;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.cars.businessobject.CarDayTrips;

public class CarDayHeaderElement extends CarHistoryElement {

    public CarDayHeaderElement(CarDayTrips dayTrips) {
        super(dayTrips);
    }

    @Override
    public int getViewType() {
        return R.layout.car_history_header;
    }
}
