/*
 * Adds a dashboard card's view to a container only when the card is non-null and a newly created
 * MultiSystemAccessManager reports sufficient permissions for the card's permissions checker. When
 * it passes, the card builds its AlarmCardLayout, which is finished with the given lifecycle
 * owner, tagged with the card's tag and appended to the view group.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.util;

import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.lorvirio.alarmmobile.android.activity.MainActivity;
import com.lorvirio.alarmmobile.android.fragment.AlarmCardLayout;
import com.lorvirio.alarmmobile.android.fragment.DashboardCard;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;

public class DashboardViewUtils {

    public static void addCardToLayoutIfShould(DashboardCard card,
                                               ViewGroup viewGroup,
                                               MainActivity activity,
                                               AlarmApplication application,
                                               LifecycleOwner lifecycleOwner,
                                               IMultiSystemAccessManager multiSystemAccessManager) {
        // The null check short-circuits, so a null card adds nothing and never reaches
        // getPermissionsChecker. The permission check uses its own new manager; the
        // multiSystemAccessManager argument is only passed on to provideFragment.
        boolean shouldShowCard = card != null &&
                new MultiSystemAccessManager().hasSufficientPermissions(card.getPermissionsChecker());

        if (shouldShowCard) {
            AlarmCardLayout fragment = card.provideFragment(activity, application, multiSystemAccessManager);
            // The layout is finished and tagged before addView, so it already carries the card's
            // tag when it becomes a child of the view group.
            fragment.finishInflate(lifecycleOwner);
            fragment.setTag(card.getTag());
            viewGroup.addView(fragment);
        }
    }
}
