package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model;

import java.util.Collections;
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.businessonject.AmbientDevicePropertyEnum;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.common.CareReceiverInjectorUtils;
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.steps.StepsRepository;
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.request.UpdateAmbientDevicePropertiesRequest;
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response.AmbientDevicePropertyItem;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response.AmbientCareReceiverPermissions;
import com.lorvirio.alarmmobile.android.util.VersionUtils;
import com.lorvirio.alarmmobile.api.AlarmApplication;

/**
 * The care receiver side of the ambient feature on this phone: starts and stops the step counting
 * service that shares the care receiver's activity, and tells whether this phone is the care
 * receiver's primary (active) device. One instance per process.
 */
public class AmbientManager {

    private static AmbientManager sInstance;

    private final AlarmApplication mAlarmApplication;
    private StepsRepository mStepsRepository;
    private FeelingRepository mFeelingRepository;

    private AmbientManager(AlarmApplication alarmApplication) {
        mAlarmApplication = alarmApplication;
    }

    public static synchronized AmbientManager getInstance(@NonNull AlarmApplication alarmApplication) {
        if (sInstance == null) {
            sInstance = new AmbientManager(alarmApplication);
        }
        return sInstance;
    }

    /**
     * Made on first use; making it starts listening to the step counter when activity recognition
     * is granted.
     */
    public synchronized StepsRepository getStepsRepository() {
        if (mStepsRepository == null) {
            mStepsRepository = new StepsRepository(mAlarmApplication, new CareReceiverInjectorUtils());
        }
        return mStepsRepository;
    }

    /**
     * The care receiver's feeling reports on this phone; made on first use.
     */
    public synchronized FeelingRepository getFeelingRepository() {
        if (mFeelingRepository == null) {
            mFeelingRepository = new FeelingRepository(mAlarmApplication);
        }
        return mFeelingRepository;
    }

    /**
     * Sends one property of this device (a permission the care receiver just granted, say) to the
     * service for the selected system.
     */
    /**
     * Tells the service what the care receiver shares: data at all, the location, and the steps
     * ({@code fromUser}: the care receiver changed it, rather than a sync of the app's state).
     */
    public void sendPermissionsUpdate(boolean dataSharing, boolean gpsAccept, boolean stepsSharing, boolean fromUser) {
        java.util.List<AmbientDevicePropertyItem> items = java.util.Arrays.asList(
                new AmbientDevicePropertyItem(AmbientDevicePropertyEnum.InAppDataShareAccept, dataSharing ? "1" : "0"),
                new AmbientDevicePropertyItem(AmbientDevicePropertyEnum.InAppLocationShareAccept, gpsAccept ? "1" : "0"),
                new AmbientDevicePropertyItem(AmbientDevicePropertyEnum.InAppStepActivityShareAccept, stepsSharing ? "1" : "0"));
        final UpdateAmbientDevicePropertiesRequest request = new UpdateAmbientDevicePropertiesRequest(
                mAlarmApplication.getSelectedCustomerId(), VersionUtils.getDeviceUid(mAlarmApplication), items);
        request.setListener(new BaseModelRequestListener<>(request, mAlarmApplication));
        new RequestProcessor().queueRequest(request);
    }

    public void sendDevicePropertyUpdate(@NonNull AmbientDevicePropertyItem item) {
        final UpdateAmbientDevicePropertiesRequest request = new UpdateAmbientDevicePropertiesRequest(
                mAlarmApplication.getSelectedCustomerId(), VersionUtils.getDeviceUid(mAlarmApplication),
                Collections.singletonList(item));
        request.setListener(new BaseModelRequestListener<>(request, mAlarmApplication));
        new RequestProcessor().queueRequest(request);
    }

    /**
     * Starts sharing for the care receiver of the given customer. Steps are counted on the phone
     * whichever customer or care receiver they go to, so only the permissions decide: the step
     * service runs when steps and data sharing are accepted and activity recognition is granted,
     * and is stopped otherwise.
     */
    public void startAmbientService(int customerId, int ambientCareReceiverId,
                                    @Nullable AmbientCareReceiverPermissions permissions) {
        getStepsRepository().startOrStopService(permissions);
    }

    public void stopAmbientService() {
        getStepsRepository().stopService();
    }

    /**
     * True when this phone is the care receiver's primary device, the one whose data is shared.
     * Null permissions give false.
     */
    public boolean isCurrentDeviceActive(@Nullable AmbientCareReceiverPermissions permissions) {
        if (permissions == null) {
            return false;
        }
        final String deviceUid = VersionUtils.getDeviceUid(mAlarmApplication);
        return deviceUid != null && deviceUid.equals(permissions.getAmbientPrimaryDeviceUid());
    }
}
