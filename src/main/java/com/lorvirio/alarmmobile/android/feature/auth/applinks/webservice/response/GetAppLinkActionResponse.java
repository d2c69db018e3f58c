package com.lorvirio.alarmmobile.android.feature.auth.applinks.webservice.response;

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

/**
 * The reply to GetAppLinkActionRequest: the app-link action code (as CustomerSitePageEnum numbers
 * them) of the screen that opens the customer page asked about, -1 when no screen does.
 */
public class GetAppLinkActionResponse extends BaseResponse {

    private int mAppLinkActionCode = -1;

    public int getAppLinkActionCode() {
        return mAppLinkActionCode;
    }

    public void setAppLinkActionCode(int appLinkActionCode) {
        mAppLinkActionCode = appLinkActionCode;
    }
}
