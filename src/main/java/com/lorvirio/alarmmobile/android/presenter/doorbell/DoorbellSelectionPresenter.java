package com.lorvirio.alarmmobile.android.presenter.doorbell;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.fragment.DoorbellSelectionView;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter;

/**
 * Presenter of the list of doorbell cameras to pick one's settings from.
 */
public interface DoorbellSelectionPresenter extends AlarmPresenter<DoorbellSelectionView, DoorbellClient> {

    void onResumeCalled(Bundle savedInstanceState);

    void itemClicked(int position);

    void addCameraButtonClicked();
}
