/*
 * Implements the dashboard client by composing per-feature clients for locks, garage doors,
 * lights, scenes, thermostats, arming, readers and BAA cards. All of them are built in the
 * constructor from the same application, request processor and listener. registerAsDelegate and
 * unregisterFromDelegates add or remove this client together with every sub-client as model
 * delegates of the application. The dashboard load is queued as this client's own request. Light,
 * arming and card calls are forwarded by casting the matching delegate to its feature interface.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.client;

import com.lorvirio.alarmmobile.android.feature.accesscontrol.client.ReaderClientImpl;
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.client.BaaCardRequestBuilder;
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.client.CardBaaClient;
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.client.CardBaaClientImpl;
import com.lorvirio.alarmmobile.android.feature.garage.client.GarageClientImpl;
import com.lorvirio.alarmmobile.android.feature.lights.client.LightClient;
import com.lorvirio.alarmmobile.android.feature.lights.client.LightClientImpl;
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem;
import com.lorvirio.alarmmobile.android.feature.locks.client.LockClientImpl;
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionEnum;
import com.lorvirio.alarmmobile.android.feature.security.client.ArmingClient;
import com.lorvirio.alarmmobile.android.feature.security.client.ArmingClientImpl;
import com.lorvirio.alarmmobile.android.feature.thermostat.client.ThermostatClientImpl;
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl;
import com.lorvirio.alarmmobile.android.webservice.request.DashboardRequest;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.api.ModelDelegate;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum;

import java.util.ArrayList;
import java.util.Set;

public class DashboardClientImpl extends AlarmClientImpl implements DashboardClient {

    /**
     * These are typed as ModelDelegate so they can be registered with the application. Calls that
     * need feature methods cast them back, which depends on the types constructed below.
     */
    private ModelDelegate mLockDelegate;
    private ModelDelegate mGarageDelegate;
    private ModelDelegate mLightDelegate;
    private ModelDelegate mSceneDelegate;
    private ModelDelegate mThermostatDelegate;
    private ModelDelegate mArmingDelegate;
    private ModelDelegate mReaderDelegate;
    private ModelDelegate mBaaDelegate;

    public DashboardClientImpl(final AlarmApplication application, final IRequestProcessor processor,
                               final AlarmClientListener listener) {
        super(application, processor, listener);

        // The "Dashboard" argument becomes each sub-client's location string; for the scenes
        // client it is logged with scene analytics. The BAA client takes a request builder
        // instead.
        mLockDelegate = new LockClientImpl(application, processor, listener, "Dashboard");
        mGarageDelegate = new GarageClientImpl(application, processor, listener, "Dashboard");
        mLightDelegate = new LightClientImpl(application, processor, listener, "Dashboard");
        mSceneDelegate = new ScenesClientImpl(application, processor, listener, "Dashboard");
        mThermostatDelegate = new ThermostatClientImpl(application, processor, listener, false, "Dashboard");
        mArmingDelegate = new ArmingClientImpl(application, processor, listener, "Dashboard");
        mReaderDelegate = new ReaderClientImpl(application, processor, listener, "Dashboard");
        mBaaDelegate = new CardBaaClientImpl(application, processor,
                listener, new BaaCardRequestBuilder());
    }

    /**
     * Must be paired with unregisterFromDelegates, which removes exactly the same eight delegates,
     * or the application keeps holding them.
     */
    @Override
    public void registerAsDelegate() {
        super.registerAsDelegate();
        mAlarmApplication.addModelDelegate(this.mLockDelegate);
        mAlarmApplication.addModelDelegate(this.mGarageDelegate);
        mAlarmApplication.addModelDelegate(this.mLightDelegate);
        mAlarmApplication.addModelDelegate(this.mSceneDelegate);
        mAlarmApplication.addModelDelegate(this.mThermostatDelegate);
        mAlarmApplication.addModelDelegate(this.mArmingDelegate);
        mAlarmApplication.addModelDelegate(this.mReaderDelegate);
        mAlarmApplication.addModelDelegate(this.mBaaDelegate);
    }

    /**
     * Mirrors registerAsDelegate, in the same order.
     */
    @Override
    public void unregisterFromDelegates() {
        super.unregisterFromDelegates();
        mAlarmApplication.removeModelDelegate(this.mLockDelegate);
        mAlarmApplication.removeModelDelegate(this.mGarageDelegate);
        mAlarmApplication.removeModelDelegate(this.mLightDelegate);
        mAlarmApplication.removeModelDelegate(this.mSceneDelegate);
        mAlarmApplication.removeModelDelegate(this.mThermostatDelegate);
        mAlarmApplication.removeModelDelegate(this.mArmingDelegate);
        mAlarmApplication.removeModelDelegate(this.mReaderDelegate);
        mAlarmApplication.removeModelDelegate(this.mBaaDelegate);
    }

    @Override
    public void doGetDashboardRequest(final int dashboardRequestId, final boolean forceUpdate) {
        // The application's in-alarm flag is read when this is called, so the request carries the
        // state at queue time.
        final DashboardRequest dashboard = new DashboardRequest(dashboardRequestId, mAlarmApplication.isInAlarm());
        this.queueBaseModelRequest(dashboard);
    }

    /**
     * Forwards to the light sub-client, which is a LightClient as constructed.
     */
    @Override
    public void doTurnLightOnOffWithDimming(int deviceLightRequestId, LightItem device) {
        ((LightClient) mLightDelegate).turnLightOnOffWithDimming(deviceLightRequestId,
                device, false);
    }

    @Override
    public boolean isUpdateRelevant(String className) {
        // Matches by canonical class name, so only DashboardRequest results count for this client;
        // a null className gives false rather than throwing.
        return DashboardRequest.class.getCanonicalName().equals(className);
    }

    /**
     * Forwards to the arming sub-client and adds "Dashboard" as the command's location.
     */
    @Override
    public void sendArmingCommand
            (int armingRequestId, ArmingStateEnum armingState,
             Set<ArmingOptionEnum> armingOptions, ArrayList<Integer> bypassedSensorIds) {

        ((ArmingClient) mArmingDelegate).sendArmingCommand(armingRequestId, armingState,
                armingOptions, bypassedSensorIds, "Dashboard");
    }

    /**
     * Forwards the device id to the BAA sub-client, with null for its second parameter.
     */
    @Override
    public void getBaaDashboardCardData(int deviceId) {
        ((CardBaaClient)mBaaDelegate).doGetDashboardCardData(deviceId,
                null);
    }

}
