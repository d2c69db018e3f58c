package com.lorvirio.alarmmobile.android.feature.cars.ui.view;

import com.lorvirio.alarmmobile.android.feature.cars.businessobject.CarDayTrips;

/**
 * A row of the car history list. Every row belongs to one day of trips; its view type is the
 * layout it is shown with.
 */
public abstract class CarHistoryElement {
    private final CarDayTrips mCarDayTrips;

    protected CarHistoryElement(CarDayTrips carDayTrips) {
        mCarDayTrips = carDayTrips;
    }

    public CarDayTrips getCarDayTrips() {
        return mCarDayTrips;
    }

    public abstract int getViewType();
}
