package com.lorvirio.alarmmobile.android.feature.security.view;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ActiveSensorStatusPresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.SensorStatusPresentable;
import com.lorvirio.alarmmobile.android.feature.security.presenter.AdtArmingPresenter;
import com.lorvirio.alarmmobile.android.feature.security.ui.view.ArmingView;
import com.lorvirio.alarmmobile.android.util.PresenterMailboxDelegate;

import java.util.ArrayList;

/**
 * The security screen, driven by AdtArmingPresenterImpl: the partitions in a pager, the arming
 * controls of the selected one, its alarms and the security sensors. The partition list is raw, as
 * the presenter builds it.
 */
@SuppressWarnings("rawtypes")
public interface AdtArmingView extends ArmingView<AdtArmingPresenter>, AlarmableView {

    void updatePartitionPresentables(ArrayList<DevicePresentable> presentables, int idOfItemToFocusOn);

    void showActiveSensorsText(ActiveSensorStatusPresentable activeSensorPresentable);

    void hideActiveSensorsText();

    void hideActiveSensorsList();

    void showAllSensorsList(ArrayList<SensorStatusPresentable> presentables);

    /**
     * Shows the note that open sensors are bypassed, when show is true.
     */
    void showForceBypassOptionalText(boolean show);

    /**
     * Closes the screen, handing the dashboard the selected partition through deviceDelegate.
     */
    void returnToDashboard(PresenterMailboxDelegate<Integer> deviceDelegate);

    void setIsRefreshing(boolean isRefreshing);

    void slideUpControlsSensorsLayoutFromBottom();
}
