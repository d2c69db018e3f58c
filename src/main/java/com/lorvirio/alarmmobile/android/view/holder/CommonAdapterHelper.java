package com.lorvirio.alarmmobile.android.view.holder;

/**
 * Gives the look of a device type's pair of command buttons: the backgrounds of its highlighted
 * buttons and their colours, in the same order.
 */
public abstract class CommonAdapterHelper
{

    /**
     * @return the highlighted drawable resource ids for this device type
     */
    public abstract int[] getButtonBackgroundOnResourceIds();

    /**
     * @return the colour resource ids of the buttons, in the order of their highlighted backgrounds
     */
    public abstract int[] getButtonColors();
}
