package com.lorvirio.alarmmobile.android.feature.dashboard.presenter;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.BaseSceneRecyclableListItemPresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.ScenesDialogView;

/**
 * Base class for behaviors that require the view to perform an action.
 */
public abstract class BaseSceneListItemPresentableBehavior<T extends BaseSceneRecyclableListItemPresentable> implements Behavior<T> {

    protected ScenesDialogView mView;

    /**
     * Constructor.
     *
     * @param behaviorProvider Entity that the behavior will consume.
     */
    public BaseSceneListItemPresentableBehavior(ScenesDialogView behaviorProvider) {
        // Scene behaviors act through this dialog view, which is fixed at construction.
        this.mView = behaviorProvider;
    }
}
