package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

/**
 * A one-line status shown on the dashboard (active sensors, trouble conditions, alarms). Subclasses
 * set the text in their constructor.
 */
public abstract class BaseStatusPresentable {

    protected String mStatus = "";

    public String getStatus() {
        return mStatus;
    }
}
