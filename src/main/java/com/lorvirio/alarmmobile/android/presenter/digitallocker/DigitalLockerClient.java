package com.lorvirio.alarmmobile.android.presenter.digitallocker;

import com.lorvirio.alarmmobile.android.presenter.AlarmClient;

/**
 * Client of the digital locker screen.
 */
public interface DigitalLockerClient extends AlarmClient {

    /**
     * Asks the server for the items stored in the customer's digital locker.
     */
    void doGetDigitalLockerRequest(int customerId);
}
