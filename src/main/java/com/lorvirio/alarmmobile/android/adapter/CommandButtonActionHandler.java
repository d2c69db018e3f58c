/*
 * Forwards a command button's press to a CommandDevicePresenter as the button's control position;
 * without a presenter the press is dropped.
 */
package com.lorvirio.alarmmobile.android.adapter;

import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.android.businessobject.CommandButton;
import com.lorvirio.alarmmobile.android.listener.CommandControlActionListener;
import com.lorvirio.alarmmobile.android.presenter.CommandDevicePresenter;

/**
 * Passes a command button's press to the device's presenter, with the button's id.
 */
@SuppressWarnings("rawtypes")
public class CommandButtonActionHandler implements CommandControlActionListener<CommandButton> {

    /**
     * May be null, and then every press is ignored.
     */
    @Nullable
    private final CommandDevicePresenter mPresenter;

    public CommandButtonActionHandler(@Nullable CommandDevicePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onCommandControlInteraction(CommandButton control) {
        if (mPresenter != null) {
            // The presenter gets the position, not the button.
            mPresenter.onCommandButtonPress(control.getControlPosition());
        }
    }
}
