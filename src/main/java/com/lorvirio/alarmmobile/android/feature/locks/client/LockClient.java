/*
 * Declares lock client calls: fetching the lock list and changing one device's lock state.
 */
package com.lorvirio.alarmmobile.android.feature.locks.client;

import com.lorvirio.alarmmobile.android.presenter.AlarmClient;

public interface LockClient extends AlarmClient
{
    void getLocksList();

    void updateLockUnlockState(int pNewState, int pCustomerId, int pDeviceId);
}
