package com.lorvirio.alarmmobile.android.feature.cars.ui.fragment;

import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarItem;

/**
 * What the car status page asks of the cars screen: the location permission for the user's own
 * position on the map, and the full-screen map of the car.
 */
public interface CarStatusListenerInterface extends CarBaseListenerInterface {
    void requestLocationPermission();

    void showFullScreenMap(CarItem car);
}
