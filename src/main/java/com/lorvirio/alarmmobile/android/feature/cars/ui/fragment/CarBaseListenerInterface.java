package com.lorvirio.alarmmobile.android.feature.cars.ui.fragment;

/**
 * What the cars screen offers the pages it holds (status, trips); each page's own interface
 * extends it.
 */
public interface CarBaseListenerInterface {
}
