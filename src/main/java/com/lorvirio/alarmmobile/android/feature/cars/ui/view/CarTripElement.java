/*
 * History list element for one trip: it keeps the trip item next to the day it belongs to and
 * reports the trip row layout resource id as its view type.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.view;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.cars.businessobject.CarDayTrips;
import com.lorvirio.alarmmobile.android.feature.cars.webservice.request.TripItem;

public class CarTripElement extends CarHistoryElement {
    private TripItem mTripItem;

    public CarTripElement(TripItem tripItem, CarDayTrips dayTrips) {
        super(dayTrips);
        mTripItem = tripItem;
    }

    public TripItem getTripItem() {
        return mTripItem;
    }

    @Override
    public int getViewType() {
        return R.layout.car_history_item;
    }

}
