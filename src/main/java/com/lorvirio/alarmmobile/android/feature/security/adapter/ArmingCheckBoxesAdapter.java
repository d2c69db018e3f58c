/*
 * Supplies check boxes for four arming options: their resources, the option values as control ids,
 * and a factory that builds each CommandCheckBox from a resource tuple plus its id and font size.
 * setSpecificArmingOptionText looks up a box by the option's value and replaces its text when one
 * is found.
 */
package com.lorvirio.alarmmobile.android.feature.security.adapter;

import android.content.Context;

import com.lorvirio.alarmmobile.android.adapter.CheckBoxesAdapter;
import com.lorvirio.alarmmobile.android.adapter.CommandCheckBoxActionHandler;
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionEnum;
import com.lorvirio.alarmmobile.android.util.CommandControlResTuple;
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils;
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection;
import com.lorvirio.alarmmobile.android.view.CommandCheckBox;
import com.lorvirio.alarmmobile.android.view.CommandCheckBoxesView;

public class ArmingCheckBoxesAdapter extends CheckBoxesAdapter {
    public ArmingCheckBoxesAdapter(Context context, CommandCheckBoxesView checkBoxesView, CommandCheckBoxActionHandler actionHandler) {
        super(context, checkBoxesView, actionHandler);
    }

    @Override
    protected BaseResourcesCollection<CommandControlResTuple> getResourcesCollection(Context context) {
        return ItemResourceUtils.getArmingOptionResources(context);
    }

    @Override
    protected int[] getControlIdsList() {
        // The ids are the options' own values, which lets setSpecificArmingOptionText find a box
        // from an ArmingOptionEnum by getValue.
        return new int[]{ArmingOptionEnum.BYPASS.getValue(),
                ArmingOptionEnum.NO_ENTRY_DELAY.getValue(),
                ArmingOptionEnum.SILENT_ARMING.getValue(),
                ArmingOptionEnum.NIGHT_ARMING.getValue()};
    }

    @Override
    protected CommandCheckBox createIndividualControl(CommandControlResTuple resTuple, int id, float fontSizePx) {
        // Text, normal and disabled colors, icon and type all come from the resource tuple; the id
        // and font size come from the caller.
        return new CommandCheckBox(resTuple.getStr(),
                resTuple.getColor(),
                resTuple.getColorDisabled(),
                resTuple.getTextColor(),
                resTuple.getTextColorDisabled(),
                resTuple.getIcon(),
                resTuple.getType(),
                id,
                fontSizePx);
    }

    public void setSpecificArmingOptionText(ArmingOptionEnum armingOption, String text) {
        CommandCheckBox checkboxForBinding = getControlByPosition(armingOption.getValue());
        // If no control exists for that value, the call does nothing.
        if (checkboxForBinding != null) {
            checkboxForBinding.setText(text);
        }
    }
}
