package com.lorvirio.alarmmobile.analytics.businessobject;

/**
 * Whether third-party analytics may run, and who decided it. The auth status is the number sent
 * to the web service.
 */
public enum ThirdPartyAnalyticsAuthStatusEnum {
    ENABLED_BY_USER_DURING_ONBOARDING(1),
    DISABLED_BY_USER_DURING_ONBOARDING(2),
    ENABLED_BY_USER_FROM_APP_SETTINGS(3),
    DISABLED_BY_USER_FROM_APP_SETTINGS(4),
    DISABLED_DUE_TO_NULL_OR_ERROR(5),
    IS_DISABLED_BY_LOCATION(6);

    private final int authStatus;

    ThirdPartyAnalyticsAuthStatusEnum(int authStatus) {
        this.authStatus = authStatus;
    }

    public int getAuthStatus() {
        return authStatus;
    }
}
