package com.lorvirio.alarmmobile.android.view;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.PartitionPresentable;
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingStateWithInvalidArmingOptions;
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingStateWithValidArmingOptions;

import java.util.List;

/**
 * Feeds a partition to its device view, and tells the arming controls which arming states the
 * partition allows with which options.
 */
public class PartitionPresentableStateAdapter extends DevicePresentableStateAdapter<SimpleDeviceView, PartitionPresentable, Integer> {

    public PartitionPresentableStateAdapter(SimpleDeviceView deviceView, PartitionPresentable partition) {
        super(deviceView, partition);
    }

    /**
     * A partition's state colour is its glyph's, white for the security screen's coloured band: the
     * state text takes its view's own colour, as the name does (dark on a card, light in a dialog),
     * and the malfunction colour while the partition malfunctions.
     */
    @Override
    public int getDeviceStatusColor() {
        return isDeviceInMalfunction() ? getMalfunctionColor() : 0;
    }

    public List<ArmingStateWithValidArmingOptions> getArmingStatesWithValidOptions() {
        return mPresentable.getArmingStatesWithValidOptions();
    }

    public List<ArmingStateWithInvalidArmingOptions> getArmingStatesWithInvalidOptions() {
        return mPresentable.getArmingStatesWithInvalidOptions();
    }

    /**
     * Whether the panel communicates through EBS, which names its arming buttons differently.
     */
    public boolean isPanelEbsCommunicator() {
        return mPresentable.isPanelEbsCommunicator();
    }
}
