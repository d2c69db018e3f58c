/*
 * Drives the command dialog for one garage door, chosen by the device id given at construction.
 * getDialogItem builds that door's presentable from the cached list response. The permission
 * checkers decide read and write access. Button presses become open or close commands sent through
 * GarageClient, and each press with a client present then dismisses the dialog. createClient
 * registers this presenter as the client's listener.
 */
package com.lorvirio.alarmmobile.android.feature.garage.presenter;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.GaragePresentable;
import com.lorvirio.alarmmobile.android.feature.garage.businessobject.GarageDoorItem;
import com.lorvirio.alarmmobile.android.feature.garage.client.GarageClient;
import com.lorvirio.alarmmobile.android.feature.garage.client.GarageClientImpl;
import com.lorvirio.alarmmobile.android.feature.garage.permission.GarageDoorsReadPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.garage.permission.GarageDoorsWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.garage.ui.view.CommandGarageView;
import com.lorvirio.alarmmobile.android.feature.garage.webservice.response.GetGarageDoorsListResponse;
import com.lorvirio.alarmmobile.android.presenter.CommandDevicePresenterImpl;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker;

public class GaragePresenterImpl extends CommandDevicePresenterImpl<CommandGarageView, GarageClient> {
	
	public GaragePresenterImpl(final AlarmApplication alarmApplication, int deviceId) {
		// Each presenter gets its own new MultiSystemAccessManager.
		super(alarmApplication, new MultiSystemAccessManager(), deviceId);
	}

    @Override
    protected GarageClientImpl createClient() {
        // Uses the three-argument constructor, so the client's mViewMetricLocation is not set from
        // here.
        return new GarageClientImpl(mAlarmApplication, new RequestProcessor(), this);
    }

	@Override
	protected GaragePresentable getDialogItem() {
		
        GetGarageDoorsListResponse response = 
        		mAlarmApplication.getCachedResponse(GetGarageDoorsListResponse.class);
				
		// A linear scan where the first door whose id equals mDeviceId wins. Example: with cached
		// doors 5 and 9 and mDeviceId 9, the presentable is for door 9; with mDeviceId 7, no door
		// matches. A missing response, an empty list or no match all fall through to the log line
		// and return null.
		if(response != null && response.getGarageDoorsList().size() > 0) {
			for (GarageDoorItem device : response.getGarageDoorsList()) {
				if(mDeviceId == device.getId()){
					// The current write-permission result is passed into the factory.
					return PresentableFactoryUtils.getGaragePresentableFactory(mAlarmApplication, hasWritePermission())
							.newPresentable(device);
				}
			}
		}
		
		BaseLogger.e("Garages - getDialogItem returned null either from a null response, or empty list of devices in the response.");
		return null;
	}
	
	@Override
	protected PermissionsChecker getReadPermissionChecker() {
		return new GarageDoorsReadPermissionChecker();
	}
	
	@Override
	protected PermissionsChecker getWritePermissionChecker() {
		return new GarageDoorsWritePermissionChecker();
	}

	// Button 0 opens (state 3), button 1 closes (state 2)
	@Override
	public void onCommandButtonPress(int buttonPosition) {
		// Without a client, the method returns before dismissing, so the dialog stays open.
		if(null == getClient()){
			return;
		}
		// Any position other than 0 or 1 sends nothing but still dismisses the dialog.
		switch(buttonPosition){
			// The final argument is always true for presses from this dialog.
			case 0: getClient().openCloseSingleGarageDoor(
						3, 
						mAlarmApplication.getSelectedCustomerId(), 
						mDeviceId,
						true);
					break;
			case 1: getClient().openCloseSingleGarageDoor(
						2, 
						mAlarmApplication.getSelectedCustomerId(), 
						mDeviceId, 
						true);
					break;
		}
		
		getView().dismissDialog();
		
	}
}
