/*
 * Runs scenes, stored as action sets. executeActionSet logs scene analytics with the UI position
 * and location, builds an ExecuteActionSetRequest, attaches a listener, and queues the request on
 * a new RequestProcessor rather than on the processor given to the constructor. isUpdateRelevant
 * accepts only that request class.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.client;

import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions;
import com.lorvirio.alarmmobile.android.webservice.listener.ExecuteActionSetRequestListener;
import com.lorvirio.alarmmobile.android.webservice.request.ExecuteActionSetRequest;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;

public class ScenesClientImpl extends AlarmClientImpl implements ScenesClient {

    public ScenesClientImpl(AlarmApplication mAlarmApplication, IRequestProcessor mRequestProcessor, AlarmClientListener requestFinishedListener) {
        super(mAlarmApplication, mRequestProcessor, requestFinishedListener);
    }

    /**
     * Used when this client is composed into another one. It stores the location string that later
     * scene analytics report; the shorter constructor leaves the inherited value.
     */
    public ScenesClientImpl(final AlarmApplication application, final IRequestProcessor processor,
                            final AlarmClient.AlarmClientListener listener, String viewMetricLocation) {
        this(application, processor, listener);
        mViewMetricLocation = viewMetricLocation;
    }

    @Override
    public boolean isUpdateRelevant(String className) {
        return className.equals(ExecuteActionSetRequest.class.getCanonicalName());
    }

    @Override
    public void executeActionSet(int appId, long actionSetId, int uiPosition) {
        // Analytics are logged before the request is built, so a scene run is counted even if the
        // request later fails.
        ADCAnalyticsUtilsActions.logSceneAnalytics(uiPosition, mViewMetricLocation, "Run_Scene");
        final ExecuteActionSetRequest executeSceneRequest = new ExecuteActionSetRequest(appId, actionSetId);
        executeSceneRequest.setListener(new ExecuteActionSetRequestListener(executeSceneRequest, mAlarmApplication, "Dashboard"));
        new RequestProcessor().queueRequest(executeSceneRequest);
    }
}
