/*
 * Maps an arming state and partition info onto the enabled flags of the disarm, stay and away
 * buttons, which ButtonsAdapter builds from the ids and resources supplied here. The public
 * enableDisableButtons first records the alarm and hidden flags, then delegates to the
 * three-argument base method. After that it disables stay or away for each listed state whose
 * valid options lack one of the currently enabled options. Subclasses replace
 * enableDisableButtonsInternal and read the same two flags.
 */
package com.lorvirio.alarmmobile.android.feature.security.adapter;

import android.content.Context;

import com.lorvirio.alarmmobile.android.adapter.ButtonsAdapter;
import com.lorvirio.alarmmobile.android.businessobject.CommandButton;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.PartitionPresentable;
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionEnum;
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingStateWithValidArmingOptions;
import com.lorvirio.alarmmobile.android.listener.CommandControlActionListener;
import com.lorvirio.alarmmobile.android.util.CommandControlResTuple;
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils;
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection;
import com.lorvirio.alarmmobile.android.view.CommandButtonsView;
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum;

import java.util.List;
import java.util.Set;

public class ArmingButtonsAdapter extends ButtonsAdapter {
    /**
     * These constants serve both as control ids and as indexes into getControls().
     */
    protected static final int DISARMED = 0;
    protected static final int ARM_STAY = 1;
    protected static final int ARM_AWAY = 2;

    /**
     * Written only by the five-argument enableDisableButtons; this class reads only mIsHidden,
     * while subclasses can use both.
     */
    protected boolean mPartitionInAlarm;
    protected boolean mIsHidden;

    public ArmingButtonsAdapter(Context context, CommandButtonsView commandButtonsView,
                                CommandControlActionListener<CommandButton> listener) {
        super(context, commandButtonsView, listener);
    }

    @Override
    protected BaseResourcesCollection<CommandControlResTuple> getResourcesCollection(Context context) {
        return ItemResourceUtils.getArmingButtonResources(context);
    }

    @Override
    protected int[] getControlIdsList() {
        return new int[]{DISARMED, ARM_STAY, ARM_AWAY};
    }

    @Override
    protected void enableDisableButtonsInternal(int state, boolean enable) {
        // A hidden partition ignores the state, so every button follows enable.
        if (mIsHidden) {
            for (int i = 0; i < getControls().size(); i++) {
                getControls().get(i).setEnabled(enable);
            }
            return;
        }
        ArmingStateEnum armingState = ArmingStateEnum.fromInt(state);
        switch (armingState) {
            // When disarmed, disarm is off and stay and away follow enable.
            case DISARM:
                for (int i = 0; i < getControls().size(); i++) {
                    getControls().get(i).setEnabled(!(i == DISARMED) && enable);
                }
                break;
            case ARM_AWAY:
            case ARM_STAY:
            case ARM_NIGHT:
                // In an armed state, only disarm can be enabled.
                for (int i = 0; i < getControls().size(); i++) {
                    getControls().get(i).setEnabled(i == DISARMED && enable);
                }
                break;
            // Any other state leaves the buttons as they were.
            default:
                break;
        }
    }

    public void enableDisableButtons(int state, boolean enable, Set<ArmingOptionEnum> enabledArmingOptions,
                                     PartitionPresentable partitionInfo, boolean usePmApiArmingStates) {
        // The flags are set before delegating, so the state logic sees this partition's values.
        mPartitionInAlarm = partitionInfo.hasAlarm();
        mIsHidden = partitionInfo.isHidden();
        enableDisableButtons(state, enable, usePmApiArmingStates);

        List<ArmingStateWithValidArmingOptions> invalidStateList = partitionInfo.getArmingStatesWithValidOptions();
        // The option-based restrictions apply only when enable is true and the partition lists at
        // least one state.
        if (enable && invalidStateList != null && !invalidStateList.isEmpty()) {
            for (ArmingStateWithValidArmingOptions invalidArmingStateInfo : invalidStateList) {
                for (ArmingOptionEnum armingOption : enabledArmingOptions) {
                    // For example, a listed ARM_AWAY state with valid options {BYPASS}, while
                    // {BYPASS, SILENT_ARMING} are enabled: SILENT_ARMING is missing, so the away
                    // button is disabled. The case labels are the state enum's constants, while
                    // get(ARM_AWAY) uses this class's int index 2.
                    if (!invalidArmingStateInfo.getArmingOptions().contains(armingOption)) {
                        if (mIsHidden) {
                            // This break leaves the option loop for the current state, so a hidden
                            // partition has nothing disabled here.
                            break;
                        }
                        switch (invalidArmingStateInfo.getArmingState()) {
                            case ARM_AWAY:
                                getControls().get(ARM_AWAY).setEnabled(false);
                                break;
                            case ARM_STAY:
                                getControls().get(ARM_STAY).setEnabled(false);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }
}
