package com.lorvirio.alarmmobile.android.feature.security.ui.view;

import android.util.SparseBooleanArray;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.PartitionPresentable;
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionEnum;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter;
import com.lorvirio.alarmmobile.android.view.CommandDeviceView;

import java.util.Set;

/**
 * The arming dialog, driven by ArmingPresenterImpl. The maps are keyed by ArmingOptionEnum values.
 */
public interface ArmingView<P extends AlarmPresenter> extends CommandDeviceView<P> {

    void showHideCheckBoxes(SparseBooleanArray showHideMap);

    void checkUnCheckCheckBoxes(SparseBooleanArray checkUncheckMap);

    void enableDisableCheckboxes(SparseBooleanArray checkBoxMap);

    void updateForceBypassText(String text);

    /**
     * Enables the buttons for the desired state; the selected arming options decide which apply.
     */
    void enableDisableButtons(int buttonCommandNumber, boolean enabled, Set<ArmingOptionEnum> buttonsToEnableDisable,
                              PartitionPresentable partitionPresentable, boolean isLevelXArming);
}
