package com.lorvirio.alarmmobile.android.feature.cars.ui.adapter;

/**
 * Host of the car trouble list: a tap on an error code searches for it in the browser.
 */
public interface CarErrorAdapterInterface {
    void searchInBrowser(String errorCode);
}
