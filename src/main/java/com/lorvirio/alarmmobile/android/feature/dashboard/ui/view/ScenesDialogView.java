package com.lorvirio.alarmmobile.android.feature.dashboard.ui.view;

import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.ScenesDialogPresenter;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.BaseSceneRecyclableListItemPresentable;

/**
 * The dashboard's scenes dialog: the list of scenes, and for a chosen scene the buttons that run
 * it or go back to the list.
 */
public interface ScenesDialogView extends BaseRecyclableItemsDialogView<ScenesDialogPresenter, BaseSceneRecyclableListItemPresentable> {

    /**
     * Shows the list of scenes again.
     */
    void showAllScenesView();

    /**
     * Shows the chosen scene with the buttons that run it (position 1) or go back (position 0).
     */
    void showSingleSceneView(BaseSceneRecyclableListItemPresentable scene);

    /**
     * Closes the dialog after the chosen scene was sent to run.
     */
    void dismissDialogPositiveButtonPressed();

    /**
     * Closes the dialog and opens the scenes screen.
     */
    void goToActionSetsFeaturePage();

    /**
     * Closes the dialog and opens the screen of [scene].
     */
    void goToSingleActionSetFeaturePage(BaseSceneRecyclableListItemPresentable scene);

    /**
     * Closes the dialog and opens the screen that creates [newScene].
     */
    void goToCreateActionSetFeaturePage(BaseSceneRecyclableListItemPresentable newScene);
}
