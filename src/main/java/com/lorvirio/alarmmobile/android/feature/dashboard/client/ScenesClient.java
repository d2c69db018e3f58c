/*
 * Declares one operation: running an action set for an app from a UI position.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.client;

import com.lorvirio.alarmmobile.android.presenter.AlarmClient;

public interface ScenesClient extends AlarmClient {
    void executeActionSet(int appId, long actionSetId, int uiPosition);
}
