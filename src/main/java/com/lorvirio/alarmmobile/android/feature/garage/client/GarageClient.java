/*
 * Declares the two garage operations a presenter can ask for: loading the door list and commanding
 * one door.
 */
package com.lorvirio.alarmmobile.android.feature.garage.client;

import com.lorvirio.alarmmobile.android.presenter.AlarmClient;

public interface GarageClient extends AlarmClient {

	void getGarageDoorsList();

	void openCloseSingleGarageDoor(int command, int customerIdInt,
			int currentDeviceId, boolean isStartingSmartControlFlow);

}
