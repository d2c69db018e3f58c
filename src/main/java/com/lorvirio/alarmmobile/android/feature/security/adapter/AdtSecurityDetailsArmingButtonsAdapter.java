/*
 * Extends ArmingButtonsAdapter with a fourth clear-all-alarms control and its own resource set
 * from ItemResourceUtils. Button enabling depends on the mPartitionInAlarm and mIsHidden fields,
 * which the base class's five-argument enableDisableButtons fills from the partition info. The
 * checks run in a fixed order: one specific state while in alarm, then any in-alarm partition,
 * then hidden partitions, and finally the arming state itself.
 */
package com.lorvirio.alarmmobile.android.feature.security.adapter;

import android.content.Context;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.CommandButton;
import com.lorvirio.alarmmobile.android.listener.CommandControlActionListener;
import com.lorvirio.alarmmobile.android.util.CommandControlResTuple;
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils;
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection;
import com.lorvirio.alarmmobile.android.view.CommandButtonsView;
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum;

/**
 * An ArmingButtonsAdapter class for the ADT security details
 */
public class AdtSecurityDetailsArmingButtonsAdapter extends ArmingButtonsAdapter {
    /**
     * The control position of the clear-all button. It also sits at index 3 of getControlIdsList,
     * so its position and its list index agree.
     */
    private static final int CLEAR_ALL_ALARMS = 3;

    public AdtSecurityDetailsArmingButtonsAdapter(Context context, CommandButtonsView commandButtonsView,
                                                  CommandControlActionListener<CommandButton> listener) {
        super(context, commandButtonsView, listener);
    }

    @Override
    protected BaseResourcesCollection<CommandControlResTuple> getResourcesCollection(Context context) {
        return ItemResourceUtils.getAdtSecurityArmingButtonResources(context);
    }

    @Override
    protected int[] getControlIdsList() {
        // The index loops below compare list indexes against DISARMED and CLEAR_ALL_ALARMS, which
        // works because each id here equals its index.
        return new int[]{0, 1, 2, CLEAR_ALL_ALARMS};
    }

    @Override
    protected void enableDisableButtonsInternal(int state, boolean enable) {
        // When the state equals 832 and the partition is in alarm, every button is disabled
        // whatever enable says.
        if (state == 832 && mPartitionInAlarm) {
            getControls().forEach(button -> button.setEnabled(false));
        }
        //If the partition is in alarm, only buttons that can clear alarms should be enabled
        else if (mPartitionInAlarm) {
            getControls().forEach(button -> {
                // Only the clear-all button can be enabled, and only when enable is true. Every
                // button gets the clear-all-alarms talkback description.
                button.setEnabled(button.getControlPosition() == CLEAR_ALL_ALARMS && enable);
                button.setTalkBackActionDescription(R.string.arming_clear_all_alarms);
            });
        } else if (mIsHidden) {
            // A hidden partition ignores the arming state, so every button simply follows enable.
            getControls().forEach(button -> button.setEnabled(enable));
        } else {
            ArmingStateEnum armingState = ArmingStateEnum.fromInt(state);
            switch (armingState) {
                // For a disarmed state with enable true, stay and away are enabled while disarm
                // and clear-all are off.
                case DISARM:
                    for (int i = 0; i < getControls().size(); i++) {
                        getControls().get(i).setEnabled(!((i == DISARMED) || (i == CLEAR_ALL_ALARMS)) && enable);
                    }
                    break;
                // In any armed state, only the disarm button can be enabled.
                case ARM_AWAY:
                case ARM_STAY:
                case ARM_NIGHT:
                    for (int i = 0; i < getControls().size(); i++) {
                        getControls().get(i).setEnabled(i == DISARMED && enable);
                    }
                    break;
                default:
                    // Unrecognised states enable everything except clear-all, as long as enable is
                    // true.
                    for (int i = 0; i < getControls().size(); i++) {
                        getControls().get(i).setEnabled(i != CLEAR_ALL_ALARMS && enable);
                    }
                    break;
            }
        }
    }
}
