/*
 * Declares what a dashboard tile supplies beyond UpdatablePresentable: click, long-click and
 * dialog-finished behaviors, the screen and dialog it opens, its span, tile and customer ids, and
 * whether it is hidden from peek.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

import androidx.fragment.app.DialogFragment;

import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.Behavior;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;
import com.lorvirio.alarmmobile.android.view.UpdatablePresentable;

public interface TilePresentable extends UpdatablePresentable {

    Behavior getOnClickBehavior();

    Behavior getOnLongClickBehavior();

    Behavior getOnDialogFinishedBehavior();

    AlarmFragment getFeatureScreenFragment();

    DialogFragment getDialogFragment(int fragId, String tag);

    int getSpan();

    void setSpan(int span);

    int getTileId();

    int getCustomerId();

    boolean isHiddenFromPeek();
}
