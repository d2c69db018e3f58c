package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.common.CareReceiverInjectorUtils;
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.steps.StepsRepository;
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
