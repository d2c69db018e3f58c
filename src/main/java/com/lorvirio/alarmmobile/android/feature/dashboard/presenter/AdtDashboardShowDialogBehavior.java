/*
 * Asks AdtDashboardView to show the dialog for the tile it is performed on, using the view handed
 * to the base class, and keeps no state of its own.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.presenter;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.TilePresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.AdtDashboardView;

/**
 * Behavior that makes the view show a dialog for the tile.
 */
public class AdtDashboardShowDialogBehavior extends AdtDashboardViewBehavior {

    public AdtDashboardShowDialogBehavior(AdtDashboardView view) {
        super(view);
    }

    @Override
    public void performBehavior(TilePresentable presentable) {
        mBehaviorProvider.showDialog(presentable);
    }
}
