package com.lorvirio.alarmmobile.android.feature.dashboard.presenter;

import com.lorvirio.alarmmobile.android.businessobject.CommandControl;
import com.lorvirio.alarmmobile.android.feature.dashboard.client.ScenesClient;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.BaseSceneRecyclableListItemPresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.ScenesDialogView;

/**
 * Presenter of the dashboard's scenes dialog.
 */
public interface ScenesDialogPresenter extends BaseRecyclableItemsDialogPresenter<ScenesDialogView, ScenesClient> {

    /**
     * A button of the chosen scene: position 0 goes back to the list, position 1 runs the scene.
     */
    void onCommandButtonPress(ScenesDialogView view, CommandControl command);

    /**
     * A row of the list was tapped.
     */
    void onActionSetPress(ScenesDialogView scenesDialog, BaseSceneRecyclableListItemPresentable actionSet);

    /**
     * The dialog's header was tapped: it leads to the scenes screen, or to the chosen scene's.
     */
    void handleHeaderPress(ScenesDialogView view);
}
