package com.lorvirio.alarmmobile.android.feature.shades.ui.view;

import com.lorvirio.alarmmobile.android.feature.shades.presenter.ShadesFragmentPresenter;

/**
 * The shades screen: the list of shades, or a message when the system has none.
 */
public interface ShadesFragmentView extends ShadesView<ShadesFragmentPresenter> {

    void showNoDevices();

    void hideNoDevices();
}
