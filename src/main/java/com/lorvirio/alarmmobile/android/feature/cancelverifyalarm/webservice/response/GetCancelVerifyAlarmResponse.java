package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.response;

import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse;

/**
 * The alarm the user can cancel or verify, as cached for the cancel/verify card. It is taken from
 * the dashboard and the security system list, which both carry it.
 */
public class GetCancelVerifyAlarmResponse extends BaseCancelVerifyResponse {

    public GetCancelVerifyAlarmResponse() {
        super();
    }

    public GetCancelVerifyAlarmResponse(GetDashboardResponse dashboardResponse) {
        super();
        setSuccess(dashboardResponse.isSuccess());
        setTokenStatus(dashboardResponse.getTokenStatus());
        setCancelableAlarm(dashboardResponse.getCancelableAlarm());
    }

    public GetCancelVerifyAlarmResponse(GetSecuritySystemListResponse securitySystemListResponse) {
        super();
        setSuccess(securitySystemListResponse.isSuccess());
        setTokenStatus(securitySystemListResponse.getTokenStatus());
        setCancelableAlarm(securitySystemListResponse.getCancelableAlarm());
    }
}
