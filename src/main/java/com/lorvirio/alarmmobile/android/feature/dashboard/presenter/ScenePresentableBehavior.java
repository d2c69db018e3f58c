package com.lorvirio.alarmmobile.android.feature.dashboard.presenter;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.BaseSceneRecyclableListItemPresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.ScenesDialogView;

/**
 * Tapping a scene of the dialog shows that scene with its run and back buttons.
 */
public class ScenePresentableBehavior extends BaseSceneListItemPresentableBehavior<BaseSceneRecyclableListItemPresentable> {

    public ScenePresentableBehavior(ScenesDialogView behaviorProvider) {
        super(behaviorProvider);
    }

    @Override
    public void performBehavior(BaseSceneRecyclableListItemPresentable data) {
        mView.showSingleSceneView(data);
    }
}
