/*
 * Coordinator behavior that resizes an AlarmSwipeRefreshLayout each time a FrameLayout sibling it
 * depends on changes. It sets the child's height to that sibling's top plus a fixed handle height
 * given at construction, and logs the new height when debug is on.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lorvirio.alarmmobile.android.view.AlarmSwipeRefreshLayout;
import com.lorvirio.alarmmobile.core.util.BaseLogger;

public class AdtArmingContainerSetHeightBehavior extends CoordinatorLayout.Behavior<AlarmSwipeRefreshLayout>{

    private final int mCachedHandleHeight;
    private final boolean mIsDebug;

    public AdtArmingContainerSetHeightBehavior(Context context, AttributeSet attrs,
            int cacheHandleHeight, boolean isDebug) {
        super(context, attrs);
        mCachedHandleHeight = cacheHandleHeight;
        mIsDebug = isDebug;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, AlarmSwipeRefreshLayout child, View dependency) {
        return dependency instanceof FrameLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, AlarmSwipeRefreshLayout child, View dependency) {
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // Example: sibling top 900 and cached handle height 48 give a height of 948;
        // setLayoutParams is needed afterwards so the changed height is applied.
        lp.height = dependency.getTop() + mCachedHandleHeight;
        if (mIsDebug) {
            BaseLogger.i("onDependentViewChanged - height=" + lp.height);
        }
        child.setLayoutParams(lp);
        return true;
    }
}
