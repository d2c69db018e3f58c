/*
 * The scenes dialog's add row: running this behavior sends the tapped item to the view's
 * create-scene page.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.presenter;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.BaseSceneRecyclableListItemPresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.ScenesDialogView;

/**
 * Tapping the dialog's add-scene row opens the screen that creates a scene.
 */
public class AddScenePresentableBehavior extends BaseSceneListItemPresentableBehavior<BaseSceneRecyclableListItemPresentable> {

    public AddScenePresentableBehavior(ScenesDialogView behaviorProvider) {
        super(behaviorProvider);
    }

    @Override
    public void performBehavior(BaseSceneRecyclableListItemPresentable data) {
        // The tapped item goes to the view unchanged; this behavior does not change it or check
        // it.
        mView.goToCreateActionSetFeaturePage(data);
    }
}
