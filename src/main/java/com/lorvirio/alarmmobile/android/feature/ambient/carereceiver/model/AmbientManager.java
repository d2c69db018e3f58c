package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model;

import java.util.Collections;
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.businessonject.AmbientDevicePropertyEnum;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetCareReceiversListResponse;
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.businessonject.AmbientEventTriggerMethodEnum;
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.client.AmbientCareReceiverClientImpl;
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.usecases.UpdateAmbientDevicePropertyUseCase;
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.request.UpdateAmbientCareReceiverPermissionsRequest;
import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientManagerInjectorUtils;
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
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

    /**
     * True when this phone is the primary device of the care receiver that the dashboard last
     * carried; false with no dashboard or no care receiver.
     */
    public boolean isCurrentDeviceActive() {
        final GetDashboardResponse dashboard = mAlarmApplication.getCachedResponse(GetDashboardResponse.class);
        if (dashboard == null || dashboard.getAmbientCareReceiverItems().isEmpty()) {
            return false;
        }
        return isCurrentDeviceActive(dashboard.getAmbientCareReceiverItems().get(0).getAmbientCareReceiverPermissions());
    }

    /**
     * Sends the care receiver's sharing choices from this phone; [fromUser] tells whether the user
     * changed them or a permission change did. The reply carries the care receiver's data as the
     * service holds it. This phone's and the account's properties go along when they changed.
     */
    public void sendPermissionsUpdate(boolean dataSharing, boolean gpsAccept, boolean stepsAccept, boolean fromUser) {
        final UpdateAmbientCareReceiverPermissionsRequest request = new UpdateAmbientCareReceiverPermissionsRequest(
                mAlarmApplication.getSelectedCustomerId(), VersionUtils.getDeviceUid(mAlarmApplication),
                dataSharing, gpsAccept, stepsAccept, fromUser);
        request.setListener(new BaseModelRequestListener<>(request, mAlarmApplication));
        new RequestProcessor().queueRequest(request);

        new UpdateAmbientDevicePropertyUseCase(mAlarmApplication, new AmbientCareReceiverClientImpl(mAlarmApplication, new RequestProcessor()),
                mAlarmApplication.getSelectedCustomerId(), this,
                new UpdateAmbientDevicePropertyUseCase.AcceptanceParameters(dataSharing, gpsAccept, stepsAccept),
                new AmbientManagerInjectorUtils()).run(false);
    }

    /**
     * Reports this phone's state (its device properties, or with [deviceOnly] false the account's
     * sharing choices too) when it changed since the dashboard last carried it, with the care
     * receiver's choices from the care receivers list. [triggerMethod] says what made the report.
     */
    public void sendUpdateEvent(boolean deviceOnly, @NonNull AmbientEventTriggerMethodEnum triggerMethod) {
        final GetCareReceiversListResponse careReceivers = mAlarmApplication.getCachedResponse(GetCareReceiversListResponse.class);
        if (careReceivers == null || careReceivers.getAmbientCareReceiverItems().isEmpty()) {
            return;
        }
        final AmbientCareReceiverPermissions permissions = careReceivers.getAmbientCareReceiverItems().get(0).getAmbientCareReceiverPermissions();
        if (permissions == null) {
            return;
        }
        BaseLogger.d("Ambient update event, " + triggerMethod.name());
        new UpdateAmbientDevicePropertyUseCase(mAlarmApplication, new AmbientCareReceiverClientImpl(mAlarmApplication, new RequestProcessor()),
                mAlarmApplication.getSelectedCustomerId(), this,
                new UpdateAmbientDevicePropertyUseCase.AcceptanceParameters(permissions.getDataShareAccept(),
                        permissions.getGpsAccept(), permissions.getStepsAccept()),
                new AmbientManagerInjectorUtils()).run(deviceOnly);
    }
}
