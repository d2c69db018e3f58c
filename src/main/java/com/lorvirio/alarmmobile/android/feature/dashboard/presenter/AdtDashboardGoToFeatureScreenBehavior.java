package com.lorvirio.alarmmobile.android.feature.dashboard.presenter;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.TilePresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.AdtDashboardView;

/**
 * Behavior for showing the feature's screen
 */
public class AdtDashboardGoToFeatureScreenBehavior extends AdtDashboardViewBehavior {
    /**
     * Constructor.
     *
     * @param behaviorProvider View used by this behavior.
     */
    public AdtDashboardGoToFeatureScreenBehavior(AdtDashboardView behaviorProvider) {
        super(behaviorProvider);
    }

    /**
     * Instructs a view to go to a feature screen based on a given tile.
     *
     * @param tile The tile to resolve and then go to a screen for
     */
    @Override
    public void performBehavior(TilePresentable tile) {
        // Resolving the tile to a screen is left to the view; the tile is passed through
        // unchanged.
        mBehaviorProvider.goToFeatureScreen(tile);
    }
}
