package com.lorvirio.alarmmobile.android.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;

import com.lorvirio.alarmmobile.android.businessobject.CommandButton;
import com.lorvirio.alarmmobile.android.listener.CommandControlActionListener;
import com.lorvirio.alarmmobile.android.util.CommandControlResTuple;
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection;
import com.lorvirio.alarmmobile.android.view.CommandButtonsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the command buttons of a device into a CommandButtonsView, one per id of
 * getControlIdsList (in that order, with the resources keyed by the id), passes their clicks to the
 * listener and enables, disables or hides them for the device's state.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class ButtonsAdapter {

    protected final Context mContext;
    protected final CommandButtonsView mButtonsView;
    protected final CommandControlActionListener<CommandButton> mActionListener;
    protected boolean mHasWritePermission;
    private final List<CommandButton> mControls = new ArrayList<>();

    public ButtonsAdapter(Context context, CommandButtonsView buttonsView, CommandControlActionListener<CommandButton> actionListener) {
        this(context, buttonsView, actionListener, true);
    }

    public ButtonsAdapter(Context context, CommandButtonsView buttonsView, CommandControlActionListener<CommandButton> actionListener, boolean hasWritePermission) {
        mContext = context;
        mButtonsView = buttonsView;
        mActionListener = actionListener;
        mHasWritePermission = hasWritePermission;

        BaseResourcesCollection<CommandControlResTuple> resources = getResourcesCollection(context);
        for (int id : getControlIdsList()) {
            CommandButton button = new CommandButton(context, id, resources.getResTuple(id));
            button.setOnClickListener(v -> {
                if (mActionListener != null) {
                    mActionListener.onCommandControlInteraction(button);
                }
            });
            mControls.add(button);
        }
        mButtonsView.setButtons(mControls);
    }

    protected abstract BaseResourcesCollection getResourcesCollection(Context context);

    protected abstract int[] getControlIdsList();

    public List<CommandButton> getControls() {
        return mControls;
    }

    /**
     * The view that holds the buttons, for the screen to place.
     */
    public View getView() {
        return mButtonsView;
    }

    /**
     * The button built for this id, or null when the adapter has none.
     */
    public CommandButton getControlByPosition(int position) {
        for (CommandButton button : mControls) {
            if (button.getControlPosition() == position) {
                return button;
            }
        }
        return null;
    }

    public CommandButtonsView getButtonsView() {
        return mButtonsView;
    }

    public void setWritePermission(boolean hasWritePermission) {
        mHasWritePermission = hasWritePermission;
    }

    /**
     * The button type that matches the device state, or -1 when no button has that type.
     */
    protected int buttonTypeFromState(int state) {
        for (CommandButton button : mControls) {
            if (button.getControlType() == state) {
                return state;
            }
        }
        return -1;
    }

    /**
     * Enables every button but the one whose type matches the state (the device is already there),
     * all of them only with write permission; hides the disabled ones when asked.
     */
    public void enableDisableButtons(int state, boolean hideDisabledControls) {
        enableDisableButtonsInternal(state, mHasWritePermission);
        if (hideDisabledControls) {
            hideDisabledControls();
        } else {
            showAllControls();
        }
    }

    /**
     * Enables the buttons for the state when enable is set; visible says whether the buttons show.
     */
    public void enableDisableButtons(int state, boolean enable, boolean visible) {
        enableDisableButtonsInternal(state, enable);
        for (CommandButton button : mControls) {
            button.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void enableDisableButtonsInternal(int state, boolean enable) {
        int buttonType = buttonTypeFromState(state);
        for (CommandButton button : mControls) {
            button.setEnabled(enable && button.getControlType() != buttonType);
        }
    }

    /**
     * Sets each button whose id the map holds to the mapped value; ids not in the map are left as
     * they are.
     */
    public void enableDisableControls(SparseBooleanArray enabledMap, boolean hideDisabledControls) {
        for (CommandButton button : mControls) {
            int index = enabledMap.indexOfKey(button.getControlPosition());
            if (index >= 0) {
                button.setEnabled(enabledMap.valueAt(index));
            }
        }
        if (hideDisabledControls) {
            hideDisabledControls();
        } else {
            showAllControls();
        }
    }

    public void enableAllControls() {
        for (CommandButton button : mControls) {
            button.setEnabled(true);
        }
        showAllControls();
    }

    public void disableAllControls() {
        for (CommandButton button : mControls) {
            button.setEnabled(false);
        }
    }

    public void hideDisabledControls() {
        for (CommandButton button : mControls) {
            button.setVisibility(button.isEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    public void showAllControls() {
        for (CommandButton button : mControls) {
            button.setVisibility(View.VISIBLE);
        }
    }
}
