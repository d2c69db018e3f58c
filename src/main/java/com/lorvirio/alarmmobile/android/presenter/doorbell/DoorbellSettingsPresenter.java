package com.lorvirio.alarmmobile.android.presenter.doorbell;

import com.lorvirio.alarmmobile.android.fragment.DoorbellSettingsView;
import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter;

/**
 * Presenter of a doorbell camera's settings.
 */
public interface DoorbellSettingsPresenter extends AlarmPresenter<DoorbellSettingsView, AlarmClient> {

    /**
     * The settings row of a Nest camera was tapped.
     */
    void nestSettingsLayoutClicked();
}
