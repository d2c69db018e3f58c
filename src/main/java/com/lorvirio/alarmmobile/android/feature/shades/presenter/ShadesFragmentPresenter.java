package com.lorvirio.alarmmobile.android.feature.shades.presenter;

import com.lorvirio.alarmmobile.android.feature.shades.client.ShadesClient;
import com.lorvirio.alarmmobile.android.feature.shades.ui.view.ShadesFragmentView;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter;

/**
 * Drives the shades screen: loads the shades and sends the commands given on their rows.
 */
public interface ShadesFragmentPresenter extends AlarmPresenter<ShadesFragmentView, ShadesClient> {

    /**
     * Where the screen's commands are given, for the command's analytics.
     */
    String getComingFrom();
}
