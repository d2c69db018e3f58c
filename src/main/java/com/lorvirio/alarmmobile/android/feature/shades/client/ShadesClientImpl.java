/*
 * Shades client that queues list and command requests for the selected customer through the base
 * client's queue. Command requests get an OpenCloseShadesRequestListener, which holds the request,
 * the commands and where they were given. Only list request updates are marked as relevant.
 */
package com.lorvirio.alarmmobile.android.feature.shades.client;

import com.lorvirio.alarmmobile.android.feature.shades.webservice.listener.OpenCloseShadesRequestListener;
import com.lorvirio.alarmmobile.android.feature.shades.webservice.request.OpenCloseShadesRequest;
import com.lorvirio.alarmmobile.android.feature.shades.webservice.request.ShadesListRequest;
import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;
import com.lorvirio.alarmmobile.model.feature.shades.SingleShadeCommand;

import java.util.ArrayList;

/**
 * Shade commands and list requests. Only ShadesListRequest updates count as relevant.
 */
public class ShadesClientImpl extends AlarmClientImpl implements ShadesClient {

    public ShadesClientImpl(AlarmApplication alarmApplication, IRequestProcessor requestProcessor, AlarmClient.AlarmClientListener alarmClientListener) {
        super(alarmApplication, requestProcessor, alarmClientListener);
    }

    @Override
    public boolean isUpdateRelevant(String debugTag) {
        // equals is called on the class name, so a null tag gives false rather than throwing.
        return ShadesListRequest.class.getCanonicalName().equals(debugTag);
    }

    @Override
    public void getShadesList() {
        queueBaseModelRequest(new ShadesListRequest(mAlarmApplication.getSelectedCustomerId()));
    }

    @Override
    public void doOpenCloseShades(ArrayList<SingleShadeCommand> shadeCommands, String comingFrom) {
        // All of the commands travel in one request. The customer id is read when the request is
        // sent, so it follows the currently selected system.
        OpenCloseShadesRequest request = new OpenCloseShadesRequest(mAlarmApplication.getSelectedCustomerId(), shadeCommands);
        queueBaseModelRequest(request, new OpenCloseShadesRequestListener(request, mAlarmApplication, shadeCommands, comingFrom));
    }
}
