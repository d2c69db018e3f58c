/*
 * A fixed tile that starts dashboard editing. Tap and long-press both run the same behavior, and
 * the tile always spans two cells. It uses a constant tile id and type 5, offers no dialog,
 * dialog-finished behavior or feature screen, and is hidden from peek. It is enabled only when the
 * user has write permission.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

import androidx.fragment.app.DialogFragment;

import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.Behavior;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;

public class EditDashboardPresentable implements TilePresentable {

    private final Behavior<TilePresentable> mAdtEditDashboardClickBehavior;
    private final boolean mHasWritePermissions;

    private int mCustomerId;

    public EditDashboardPresentable(int customerId, Behavior<TilePresentable> adtEditDashboardClickBehavior, boolean hasWritePermissions) {
        mAdtEditDashboardClickBehavior = adtEditDashboardClickBehavior;
        mHasWritePermissions = hasWritePermissions;
        mCustomerId = customerId;
    }

    @Override
    public int getTileId() {
        return -1234;
    }

    @Override
    public int getPresentableType() {
        return 5;
    }

    @Override
    public int getSpan() {
        return 2;
    }

    /**
     * The span cannot be changed: the argument is discarded, so getSpan always returns 2.
     */
    @Override
    public void setSpan(int span) {

    }

    @Override
    public Behavior getOnClickBehavior() {
        return mAdtEditDashboardClickBehavior;
    }

    public boolean isEnabled() {
        return mHasWritePermissions;
    }

    @Override
    public Behavior getOnLongClickBehavior() {
        // The long press runs the same behavior as the tap.
        return mAdtEditDashboardClickBehavior;
    }

    @Override
    public int getCustomerId() {
        return mCustomerId;
    }

    @Override
    public DialogFragment getDialogFragment(int id, String airStatsTitle) {
        return null;
    }

    @Override
    public Behavior getOnDialogFinishedBehavior() {
        return null;
    }

    @Override
    public AlarmFragment getFeatureScreenFragment() {
        return null;
    }

    @Override
    public boolean isHiddenFromPeek() {
        return true;
    }
}
