package com.lorvirio.alarmmobile.android.feature.dashboard.ui.adapter;

import android.os.Bundle;

/**
 * Told when a history row of one click type is tapped, in place of the screen the row opens by
 * default.
 */
public interface HistoryItemClickedListener {

    /**
     * @param argumentBundle the arguments the row would give the screen it opens
     */
    void onHistoryItemClicked(Bundle argumentBundle);
}
