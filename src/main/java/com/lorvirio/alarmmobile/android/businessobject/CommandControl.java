package com.lorvirio.alarmmobile.android.businessobject;

/**
 * A control of a command dialog (a button or check box), known by its position in the dialog.
 */
public interface CommandControl {

    int getControlPosition();
}
