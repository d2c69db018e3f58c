package com.lorvirio.alarmmobile.android.feature.dashboard.presenter;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.EditDashboardPresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.AdtDashboardView;

/**
 * Behavior for showing the edit dashboard view
 */
public class AdtEditDashboardClickBehavior implements Behavior<EditDashboardPresentable> {
    private final AdtDashboardView mView;

    /**
     * Constructor.
     *
     * @param view View for this behavior to consume.
     */
    public AdtEditDashboardClickBehavior(AdtDashboardView view) {
        this.mView = view;
    }

    /**
     * Performs the behavior for the presentable
     *
     * @param presentable the edit dashboard presentable
     */
    @Override
    public void performBehavior(EditDashboardPresentable presentable) {
        // The presentable is not read; every call opens the same edit screen.
        mView.showEditDashboard();
    }
}
