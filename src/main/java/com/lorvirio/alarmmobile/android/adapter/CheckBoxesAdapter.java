package com.lorvirio.alarmmobile.android.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;

import com.lorvirio.alarmmobile.android.util.CommandControlResTuple;
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection;
import com.lorvirio.alarmmobile.android.view.CommandCheckBox;
import com.lorvirio.alarmmobile.android.view.CommandCheckBoxesView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the option check boxes of a device command into a CommandCheckBoxesView, one per id of
 * getControlIdsList (in that order, with the resources keyed by the id), passes their changes to
 * the action handler and checks, enables or hides them as the presenter says.
 */
@SuppressWarnings("rawtypes")
public abstract class CheckBoxesAdapter {

    private static final float FONT_SIZE_SP = 14f;

    protected final Context mContext;
    protected final CommandCheckBoxesView mCheckBoxesView;
    protected final CommandCheckBoxActionHandler mActionHandler;
    private final List<CommandCheckBox> mControls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public CheckBoxesAdapter(Context context, CommandCheckBoxesView checkBoxesView, CommandCheckBoxActionHandler actionHandler) {
        mContext = context;
        mCheckBoxesView = checkBoxesView;
        mActionHandler = actionHandler;

        float fontSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE_SP, context.getResources().getDisplayMetrics());
        BaseResourcesCollection<CommandControlResTuple> resources = getResourcesCollection(context);
        for (int id : getControlIdsList()) {
            mControls.add(createIndividualControl(resources.getResTuple(id), id, fontSizePx));
        }
        mCheckBoxesView.setCheckBoxes(mControls, mActionHandler);
    }

    protected abstract BaseResourcesCollection<CommandControlResTuple> getResourcesCollection(Context context);

    protected abstract int[] getControlIdsList();

    protected abstract CommandCheckBox createIndividualControl(CommandControlResTuple resTuple, int id, float fontSizePx);

    public View getView() {
        return mCheckBoxesView;
    }

    public List<CommandCheckBox> getControls() {
        return mControls;
    }

    /**
     * The check box built for this id, or null when the adapter has none.
     */
    public CommandCheckBox getControlByPosition(int position) {
        for (CommandCheckBox control : mControls) {
            if (control.getId() == position) {
                return control;
            }
        }
        return null;
    }

    /**
     * Shows each check box whose id the map holds as true and hides those it holds as false.
     */
    public void showHideControls(SparseBooleanArray showHideMap) {
        for (CommandCheckBox control : mControls) {
            int index = showHideMap.indexOfKey(control.getId());
            if (index >= 0) {
                mCheckBoxesView.setVisible(control.getId(), showHideMap.valueAt(index));
            }
            mCheckBoxesView.refresh(control.getId());
        }
    }

    /**
     * Checks or unchecks each check box whose id the map holds.
     */
    public void setBoxesChecked(SparseBooleanArray checkedMap) {
        for (CommandCheckBox control : mControls) {
            int index = checkedMap.indexOfKey(control.getId());
            if (index >= 0) {
                mCheckBoxesView.setChecked(control.getId(), checkedMap.valueAt(index));
            }
        }
    }

    /**
     * Enables or disables each check box whose id the map holds; hides the disabled ones when
     * asked.
     */
    public void enableDisableControls(SparseBooleanArray enabledMap, boolean hideDisabledControls) {
        for (CommandCheckBox control : mControls) {
            int index = enabledMap.indexOfKey(control.getId());
            if (index >= 0) {
                mCheckBoxesView.setEnabled(control.getId(), enabledMap.valueAt(index));
            }
            if (hideDisabledControls) {
                mCheckBoxesView.setVisible(control.getId(), mCheckBoxesView.isEnabled(control.getId()));
            }
        }
    }
}
