package com.lorvirio.alarmmobile.android.presenter;

import com.lorvirio.alarmmobile.android.view.CommandCheckBox;

/**
 * Presenter of a dialog with command check boxes (options sent along with a command).
 */
public interface CommandCheckBoxPresenter
{
    void onCommandCheckBoxChecked(CommandCheckBox commandCheckBox);
}
