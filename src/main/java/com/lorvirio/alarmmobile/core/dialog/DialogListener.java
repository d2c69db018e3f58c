package com.lorvirio.alarmmobile.core.dialog;

import android.content.Intent;

/**
 * Receives the result of a dialog it opened. Dialogs find their listener by its tag.
 */
public interface DialogListener {

    /**
     * @param requestCode the code the dialog was opened with
     * @param resultCode  the button that closed it (see {@link BaseAlarmDialogFragment})
     * @param data        the dialog's extra arguments and selection
     */
    void onDialogFinished(int requestCode, int resultCode, Intent data);

    String getListenerTag();
}
