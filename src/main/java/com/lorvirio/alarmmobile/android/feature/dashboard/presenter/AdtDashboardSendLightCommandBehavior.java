/*
 * Toggles a light from a dashboard tile by flipping the held LightItem's on state and sending that
 * item, with the tile's customer id, to DashboardClient.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.presenter;

import com.lorvirio.alarmmobile.android.feature.dashboard.client.DashboardClient;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.TilePresentable;
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem;

/**
 * Behavior for sending a Light On/Off command.
 */
public class AdtDashboardSendLightCommandBehavior extends AdtDashboardClientBehavior {

    private LightItem mLightItem;

    public AdtDashboardSendLightCommandBehavior(DashboardClient behaviorProvider, LightItem item) {
        super(behaviorProvider);

        this.mLightItem = item;
    }

    @Override
    public void performBehavior(TilePresentable presentable) {
        // Turn light on or off
        boolean nextState = !mLightItem.getLightOnState();
        // Example: a dimmable light that is off at level 0 gets level 100 before it is set on,
        // while one at level 40 keeps 40, and turning a light off never changes its level.
        if (nextState && mLightItem.supportsDimming() && mLightItem.getLightLevel() == 0) {
            mLightItem.setLightLevel(100);
        }
        mLightItem.setLightOnState(nextState);

        mBehaviorProvider.doTurnLightOnOffWithDimming(presentable.getCustomerId(), mLightItem);
    }
}
