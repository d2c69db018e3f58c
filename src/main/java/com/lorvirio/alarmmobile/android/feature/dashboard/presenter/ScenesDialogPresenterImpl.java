/*
 * Drives the dashboard's scenes dialog: it lists the cached scenes, tracks which scene the user
 * picked, and runs that scene on confirm. getItemList builds the rows from the cached action sets.
 * onActionSetPress records the picked row and moves the dialog out of the all-scenes state.
 * onCommandButtonPress either returns to the full list or executes the recorded scene through the
 * client and then dismisses. mShowingAllScenes and mSelectedPresentable are shared by these
 * handlers and decide where handleHeaderPress navigates, so a scene must be pressed before the
 * confirm button or the header can act on it.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.presenter;

import com.lorvirio.alarmmobile.android.businessobject.CommandControl;
import com.lorvirio.alarmmobile.android.feature.dashboard.client.ScenesClient;
import com.lorvirio.alarmmobile.android.feature.dashboard.client.ScenesClientImpl;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.AddScenePresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.BaseSceneRecyclableListItemPresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ScenePresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.ScenesDialogView;
import com.lorvirio.alarmmobile.android.permission.EditActionsWritePermissionChecker;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.webservice.response.ActionSet;
import com.lorvirio.alarmmobile.android.webservice.response.GetActionSetsResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;

import java.util.ArrayList;

/**
 * Presenter for the Scene dialog.
 *
 */
public class ScenesDialogPresenterImpl extends BaseRecyclableItemsDialogPresenterImpl<ScenesDialogView, ScenesClient, BaseSceneRecyclableListItemPresentable> implements ScenesDialogPresenter
{
    // The scene currently selected in the dialog.
    private BaseSceneRecyclableListItemPresentable mSelectedPresentable;

    // Keep track of if the dialog is currently showing all scenes.
    private boolean mShowingAllScenes;

    /**
     * Constructor.
     * @param alarmApplication Used to get reference out to multi-system access setting and other global application properties.
     */
    public ScenesDialogPresenterImpl(AlarmApplication alarmApplication)
    {
        // Starts in the all-scenes state, so a header press before any selection opens the full
        // scenes page.
        super(alarmApplication, new MultiSystemAccessManager());
        mShowingAllScenes = true;
    }

    @Override
    protected ScenesClient createClient()
    {
        return new ScenesClientImpl(mAlarmApplication, new RequestProcessor(), this);
    }

    @Override
    public ArrayList<BaseSceneRecyclableListItemPresentable> getItemList()
    {
        ArrayList<BaseSceneRecyclableListItemPresentable> scenePresentables = new ArrayList<>();

        // Without an attached view an empty list is returned, since each row's click behavior is
        // bound to the current view.
        if (!isViewAttached())
        {
            return scenePresentables;
        }
        
        GetActionSetsResponse getActionSetsResponse
                = mAlarmApplication.getCachedResponse(GetActionSetsResponse.class);

        if (getActionSetsResponse != null && getView() != null)
        {
            // Adds one row per cached action set, in response order, each with its own behavior
            // bound to the present view.
            for (ActionSet actionSet : getActionSetsResponse.getActionSets())
            {
                ScenePresentableBehavior onClickBehavior = new ScenePresentableBehavior(getView());
                scenePresentables.add(new ScenePresentable(actionSet, onClickBehavior));
            }

            // The add-scene row is appended last, and only for users who pass the edit-actions
            // write check. With no cached response, neither the scene rows nor this row appear.
            if (hasSufficientPermissions(new EditActionsWritePermissionChecker()))
            {
                scenePresentables.add(new AddScenePresentable(getView().getViewContext(),
                        new AddScenePresentableBehavior(getView())));
            }
        }

        return scenePresentables;
    }

    @Override
    public void onCommandButtonPress(ScenesDialogView view, CommandControl command)
    {
        // Position 0 is the back button, position 1 confirms the selected scene.
        switch (command.getControlPosition())
        {
            // Back resets both the flag and the selection, so a later header press goes to the
            // all-scenes page.
            case 0:
                mShowingAllScenes = true;
                mSelectedPresentable = null;
                view.showAllScenesView();
                break;
            // Confirm executes the scene recorded by onActionSetPress for the selected customer id
            // and then dismisses. Control positions other than 0 and 1 change nothing.
            case 1:
                mShowingAllScenes = false;
                getClient().executeActionSet(mAlarmApplication.getSelectedCustomerId(),
                        mSelectedPresentable.getActionSet().getActionSetId(),
                        mSelectedPresentable.getActionSet().getActionSetType());
                view.dismissDialogPositiveButtonPressed();
                break;
        }
    }

    @Override   
    public void onActionSetPress(ScenesDialogView scenesDialog, BaseSceneRecyclableListItemPresentable actionSet)
    {
        // The selection is stored before the row's behavior runs, so a confirm or header press
        // that follows acts on this row.
        mSelectedPresentable = actionSet;
        mShowingAllScenes = false;
        actionSet.getOnClickBehavior().performBehavior(actionSet);
    }

    @Override
    public void handleHeaderPress(ScenesDialogView view)
    {
        if (mShowingAllScenes)
        {
            view.goToActionSetsFeaturePage();
        }
        else
        {
            view.goToSingleActionSetFeaturePage(mSelectedPresentable);
        }
    }
}
