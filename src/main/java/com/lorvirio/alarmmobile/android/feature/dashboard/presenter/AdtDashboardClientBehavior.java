package com.lorvirio.alarmmobile.android.feature.dashboard.presenter;

import com.lorvirio.alarmmobile.android.feature.dashboard.client.DashboardClient;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.TilePresentable;

/**
 * Base class for behaviors that require a dashboard client; mainly use for behaviors the deal with devices.
 */
public abstract class AdtDashboardClientBehavior extends BaseDevicePresentableBehavior<DashboardClient, TilePresentable> {

    /**
     * Constructor.
     *
     * @param behaviorProvider Client used by this behavior.
     */
    public AdtDashboardClientBehavior(DashboardClient behaviorProvider) {
        // Hands the dashboard client to the base class, where subclasses reach it as
        // mBehaviorProvider.
        super(behaviorProvider);
    }
}
