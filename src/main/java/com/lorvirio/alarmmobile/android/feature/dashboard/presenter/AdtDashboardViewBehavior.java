package com.lorvirio.alarmmobile.android.feature.dashboard.presenter;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.TilePresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.AdtDashboardView;

/**
 * Base class for behaviors that require the view to perform an action.
 */
public abstract class AdtDashboardViewBehavior extends BaseDevicePresentableBehavior<AdtDashboardView, TilePresentable> {

    /**
     * Constructor.
     *
     * @param behaviorProvider View for this behavior to consume.
     */
    public AdtDashboardViewBehavior(AdtDashboardView behaviorProvider) {
        // Subclasses call the view through mBehaviorProvider, set once here.
        super(behaviorProvider);
    }
}
