/*
 * A dashboard tile that opens the scenes dialog rather than controlling a device. It wraps no item
 * or resources, uses one behavior for both click and long-click, and reports type 3, no status and
 * no feature screen. Its polling flag doubles as a one-second animation switch that turns itself
 * off when queried after the second has passed. Three static initializers build the scene list,
 * create-scene and single-scene fragments for later navigation.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.Behavior;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.AdtDashboardFragment;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.ScenesDialogFragment;
import com.lorvirio.alarmmobile.android.fragment.ActionSetsFragment;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;
import com.lorvirio.alarmmobile.android.fragment.CreateActionSetFragment;
import com.lorvirio.alarmmobile.android.fragment.SingleActionSetFragment;
import com.lorvirio.alarmmobile.android.util.LazyFragmentInitializer;

/**
 * Presentable for a single scene.
 */

public class DashboardScenePresentable
        extends BaseDevicePresentable {

    private String mDeviceDescription;
    private int mTileId;
    private long mAnimationStartTime = 0;
    private boolean mAnimatePresentable;

    public DashboardScenePresentable(int customerId,
                                     boolean hasWritePermission,
                                     boolean animatePresentable,
                                     Behavior onClick,
                                     Context context,
                                     int tileId) {
        // Item, resources and the dialog-finished behavior are null; onClick is passed twice, so a
        // long press acts the same as a tap.
        super(null,
                null,
                customerId,
                hasWritePermission,
                onClick,
                onClick,
                null,
                false /*scene presentable is not editable*/);
        mAnimatePresentable = animatePresentable;
        // The description is resolved once, at construction, from the action_set_title string.
        mDeviceDescription = context.getString(R.string.action_set_title);
        mTileId = tileId;
    }

    @Override
    public int getId() {
        // The tile id comes from the caller, and because the base getTileId returns getId, it also
        // becomes the dashboard tile id.
        return mTileId;
    }

    @Override
    public int getIconHd() {
        return GlyphConstants.SCENE_DEFAULT_PRESENTABLE_ICON;
    }

    @Override
    public CharSequence getDeviceDescription() {
        return mDeviceDescription;
    }

    @Override
    public Object getDeviceStatus() {
        return null;
    }

    @Override
    public CharSequence getDeviceStatusDescription() {
        return "";
    }

    @Override
    public int getDeviceStatusColorHd() {
        return 0;
    }

    @Override
    public int getPresentableType() {
        return 3;
    }

    @Override
    public DialogFragment getDialogFragment(int id, String airStatsTitle) {
        // The id argument is ignored; only the title is passed through, together with the
        // AdtDashboardFragment class name and 4.
        return ScenesDialogFragment.newInstance(AdtDashboardFragment.class.getCanonicalName(),
                4, airStatsTitle);
    }

    @Override
    public AlarmFragment getFeatureScreenFragment() {
        return null;
    }

    @Override
    // Tile returns to false after 1 second of animation
    public boolean isDevicePolling() {
        // The first query while animating stamps the start time. Later queries clear the flag once
        // more than 1000 ms have passed: a first call at 5000 stamps 5000, a call at 5800 still
        // returns true, and a call at 6001 resets and returns false. Without further calls the
        // flag stays true.
        if (mAnimatePresentable) {
            if (mAnimationStartTime == 0) {
                mAnimationStartTime = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - mAnimationStartTime > 1000) {
                mAnimatePresentable = false;
                mAnimationStartTime = 0;
            }
        }
        return mAnimatePresentable;
    }

    public void setAnimatePresentable(boolean animatePresentable) {
        // Clearing the start time makes the next isDevicePolling call start a fresh one-second
        // window.
        mAnimatePresentable = animatePresentable;
        mAnimationStartTime = 0;
    }

    public static class ScenesLazyFragmentInitializer extends LazyFragmentInitializer {
        @Override
        public Fragment newFragment(Bundle bundle) {
            // The bundle is ignored; the other two initializers pass theirs straight to
            // newInstance.
            return ActionSetsFragment.newInstance();
        }
    }

    public static class CreateSceneLazyFragmentInitializer extends LazyFragmentInitializer {
        @Override
        public Fragment newFragment(Bundle bundle) {
            return CreateActionSetFragment.newInstance(bundle);
        }
    }

    public static class SingleSceneLazyFragmentInitializer extends LazyFragmentInitializer {
        @Override
        public Fragment newFragment(Bundle bundle) {
            return SingleActionSetFragment.newInstance(bundle);
        }
    }
}
