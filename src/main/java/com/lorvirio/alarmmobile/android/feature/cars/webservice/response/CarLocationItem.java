package com.lorvirio.alarmmobile.android.feature.cars.webservice.response;

import java.io.Serializable;

/**
 * A position a car reported: its latitude and longitude in degrees, and the heading it was
 * driving in (degrees clockwise from north).
 */
public class CarLocationItem implements Serializable {

    private double mLatitude;
    private double mLongitude;
    private double mHeading;

    public CarLocationItem() {
    }

    public CarLocationItem(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public double getHeading() {
        return mHeading;
    }

    public void setHeading(double heading) {
        mHeading = heading;
    }
}
