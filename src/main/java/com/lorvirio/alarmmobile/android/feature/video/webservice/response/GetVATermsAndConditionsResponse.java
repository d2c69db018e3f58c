package com.lorvirio.alarmmobile.android.feature.video.webservice.response;

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;
import com.squareup.moshi.Json;

/**
 * Whether the customer accepted the terms of donating clips for video analytics; cached, so the
 * donation dialog asks only once.
 */
public class GetVATermsAndConditionsResponse extends BaseResponse {

    @Json(name = "HasAcceptedTerms")
    private boolean hasAcceptedTerms;

    public boolean getHasAcceptedTerms() {
        return hasAcceptedTerms;
    }

    public void setHasAcceptedTerms(boolean hasAcceptedTerms) {
        this.hasAcceptedTerms = hasAcceptedTerms;
    }
}
