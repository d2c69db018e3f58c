package com.lorvirio.alarmmobile.android.view;

/**
 * An item of a list whose rows are updated in place; the type picks the row's view.
 */
public interface UpdatablePresentable {

    int getPresentableType();
}
