package com.lorvirio.alarmmobile.android.adapter;

import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.android.listener.CommandControlActionListener;
import com.lorvirio.alarmmobile.android.presenter.CommandCheckBoxPresenter;
import com.lorvirio.alarmmobile.android.view.CommandCheckBox;

/**
 * Passes a command check box's change to the device's presenter.
 *
 * @param <P> the presenter type of the screen that shows the check boxes
 */
public class CommandCheckBoxActionHandler<P> implements CommandControlActionListener<CommandCheckBox> {

    @Nullable
    private final CommandCheckBoxPresenter mPresenter;

    public CommandCheckBoxActionHandler(@Nullable CommandCheckBoxPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onCommandControlInteraction(CommandCheckBox control) {
        if (mPresenter != null) {
            mPresenter.onCommandCheckBoxChecked(control);
        }
    }
}
