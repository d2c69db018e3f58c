/*
 * Coordinator behavior that, while enabled, moves two views inside an AlarmSwipeRefreshLayout
 * whenever a FrameLayout sibling changes. The arming container is centred in the space above that
 * sibling, offset by the legal layout's height, and the troubles layout is stacked directly below
 * it. setEnabled turns this on and off; until it is called with true, changes are ignored.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmSwipeRefreshLayout;
import com.lorvirio.alarmmobile.core.util.BaseLogger;

public class AdtArmingContainerCenterYBehavior extends CoordinatorLayout.Behavior<AlarmSwipeRefreshLayout> {

    private final boolean mIsDebug;
    /**
     * Starts false, so nothing moves until setEnabled(true) is called.
     */
    private boolean mEnabled;

    public AdtArmingContainerCenterYBehavior(Context context, AttributeSet attrs, boolean isDebug) {
        super(context, attrs);
        mIsDebug = isDebug;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, AlarmSwipeRefreshLayout child, View dependency) {
        return dependency instanceof FrameLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, AlarmSwipeRefreshLayout child, View dependency) {
        if (mEnabled) {
            View swaContainer = child.findViewById(R.id.arming_container);
            View troubleContainer = child.findViewById(R.id.security_sensors_troubles_layout);
            View legalLayout = child.findViewById(R.id.swa_container);

            // Returning false tells the CoordinatorLayout that the child was left unchanged.
            if ((swaContainer == null) || (troubleContainer == null)) {
                return false;
            }

            // Adjust swaContainer.
            int distToCenter = swaContainer.getHeight() + troubleContainer.getHeight();
            int maxDistToCenter = dependency.getTop() - distToCenter;
            // Example: sibling top 1000, container heights 200 and 100, legal layout 60: (700 +
            // 60) / 2 = 380, and the troubles layout then sits at 580; integer division drops any
            // half pixel.
            swaContainer.setY((maxDistToCenter + legalLayout.getHeight()) / 2);

            // Adjust the troubleContainer
            float newY = swaContainer.getY() + swaContainer.getHeight();
            if (mIsDebug) {
                BaseLogger.i("onDependentViewChanged - newY=" + newY);
            }
            troubleContainer.setY(newY);

            return true;
        } else {
            return false;
        }
    }

    public void setEnabled(boolean enabled){
        mEnabled = enabled;
    }
}
