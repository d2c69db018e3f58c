package com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.response;

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

/**
 * A link through which a day's summary can be watched without the app, and the dealer's branding
 * header the shared page is opened with.
 */
public class GetShareableLinkForDailySummaryResponse extends BaseResponse {

    private String mAccessUrl;
    private String mDealerBrandingHeader;

    public String getAccessUrl() {
        return mAccessUrl;
    }

    public void setAccessUrl(String accessUrl) {
        mAccessUrl = accessUrl;
    }

    public String getDealerBrandingHeader() {
        return mDealerBrandingHeader;
    }

    public void setDealerBrandingHeader(String dealerBrandingHeader) {
        mDealerBrandingHeader = dealerBrandingHeader;
    }
}
