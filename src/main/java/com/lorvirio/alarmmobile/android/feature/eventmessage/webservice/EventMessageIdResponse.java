package com.lorvirio.alarmmobile.android.feature.eventmessage.webservice;

import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

/**
 * The event message the dashboard card shows, by id; -1 when there is none (or once it was
 * dismissed).
 */
public class EventMessageIdResponse extends BaseResponse {

    private int mEventMessageId = -1;

    public EventMessageIdResponse() {
    }

    public EventMessageIdResponse(GetDashboardResponse dashboardResponse) {
        mEventMessageId = dashboardResponse.getEventMessageId();
        setTokenStatus(dashboardResponse.getTokenStatus());
    }

    public int getEventMessageId() {
        return mEventMessageId;
    }

    public void setEventMessageId(int eventMessageId) {
        mEventMessageId = eventMessageId;
    }
}
