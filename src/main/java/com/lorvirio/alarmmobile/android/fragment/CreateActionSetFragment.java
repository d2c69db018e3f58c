/*
 * Edits a user scene (an ActionSet) on a working deep copy. The untouched original comes from the
 * fragment arguments, and `mOriginalActionSet` is only changed after the user proceeds past a
 * server consequence or a save succeeds. Child screens receive the copy, and a result posted under
 * ACTION_SET_REQUEST_KEY replaces it. Each onStart rebuilds the device cards from the copy. Saving
 * checks the name, broadcasts the change and queues a SaveActionSetRequest. The response either
 * closes the screen or starts a chain of consequence dialogs, which ends in a second save. Back,
 * navigation and delete go through AlarmDialogFragmentNew dialogs, which report back to
 * onDialogFinished by their ids.
 */
package com.lorvirio.alarmmobile.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.SceneChangeReceiver;
import com.lorvirio.alarmmobile.android.businessobject.ConsequenceDisplayTypeEnum;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.databinding.CreateActionSetLayoutMainScrollableBinding;
import com.lorvirio.alarmmobile.android.databinding.CreateActionSetMainLayoutBinding;
import com.lorvirio.alarmmobile.android.databinding.ScenesEditSceneActionCardBinding;
import com.lorvirio.alarmmobile.android.feature.audio.scenes.ScenesEditAudioDeviceFragment;
import com.lorvirio.alarmmobile.android.feature.audio.webservice.request.GetAudioControllersRequest;
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.GetAudioControllersResponse;
import com.lorvirio.alarmmobile.android.feature.scenes.util.ActionSetExtensionsKt;
import com.lorvirio.alarmmobile.android.feature.security.util.SecurityUtils;
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.ThermostatsListRequest;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatsListResponse;
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions;
import com.lorvirio.alarmmobile.android.util.ActionsUtils;
import com.lorvirio.alarmmobile.android.util.BundleUtils;
import com.lorvirio.alarmmobile.android.util.DialogFactory;
import com.lorvirio.alarmmobile.android.util.GlyphConstantsConverter;
import com.lorvirio.alarmmobile.android.util.ParcelableExtensionsKt;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.android.webservice.request.DeleteActionSetRequest;
import com.lorvirio.alarmmobile.android.webservice.request.SaveActionSetRequest;
import com.lorvirio.alarmmobile.android.webservice.response.ActionSet;
import com.lorvirio.alarmmobile.android.webservice.response.DeleteActionSetResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetActionSetsResponse;
import com.lorvirio.alarmmobile.android.webservice.response.SaveActionSetResponse;
import com.lorvirio.alarmmobile.android.webservice.response.SceneEditConsequenceItem;
import com.lorvirio.alarmmobile.android.webservice.response.SimpleAction;
import com.lorvirio.alarmmobile.commonui.util.ViewAccessibilityExtensionsKt;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment used to create or to edit (User created) ActionSet
 */
public class CreateActionSetFragment extends AlarmFragment {
    /**
     * The ActionSet unmodified, as it was when this fragment was created.
     */
    private ActionSet mOriginalActionSet;
    /**
     * The ActionSet that this fragment is modifying. When confirmed, it will replace
     * {@link #mOriginalActionSet}.
     */
    private ActionSet mDeepCopiedActionSet;

    /**
     * Shows the scene glyph; its tag is set to the same resource id that is drawn, in both
     * branches of initActionSet.
     */
    private ImageView mActionSetIcon;

    private EditText mActionName;

    /**
     * Holds one card per device group; it is emptied and refilled by updateUI.
     */
    private LinearLayout mDeviceRowsMain;

    /**
     * Opens the device chooser; it is made visible only when a working copy exists.
     */
    private FloatingActionButton mFab;

    private TextView mNoDevicesText;

    /**
     * Queue of server consequence items from the last SaveActionSetResponse;
     * displayConsequenceItem removes one item from the front per dialog, and the list is kept
     * across recreation in onSaveInstanceState.
     */
    private ArrayList<SceneEditConsequenceItem> mListOfConsequences;

    /**
     * Wraps the ActionSet in the argument bundle built by getFragmentArgs and delegates to the
     * Bundle overload.
     */
    public static CreateActionSetFragment newInstance(ActionSet currentActionSet) {
        Bundle args = getFragmentArgs(currentActionSet);
        return newInstance(args);
    }

    public static CreateActionSetFragment newInstance(Bundle args) {
        CreateActionSetFragment fragment = new CreateActionSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts from a fresh ActionSet made by ActionsUtils, so the screen opens with an empty set of
     * actions.
     */
    public static CreateActionSetFragment newInstanceCreateCompletelyNewActionSet() {
        ActionSet actionSet = ActionsUtils.createNewActionSet();
        return newInstance(actionSet);
    }

    /**
     * Produce a Bundle of arguments for this class.
     *
     * @param actionSet The ActionSet to pass in.
     * @return Bundle with the extras in it.
     */
    public static Bundle getFragmentArgs(ActionSet actionSet) {
        Bundle args = new Bundle();
        // onCreateView reads this key back as `mOriginalActionSet` each time the view is created.
        args.putParcelable("EXTRA_ACTION_SET", actionSet);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any fragment posting a result under this key to the parent fragment manager replaces the
        // working copy wholesale; the new copy is drawn by the next initActionSet call.
        getParentFragmentManager().setFragmentResultListener("ACTION_SET_REQUEST_KEY", this, (str, data) -> {
            mDeepCopiedActionSet = data.getParcelable("EXTRA_ACTION_SET");
        });

        // Restored state takes precedence over the arguments, because onCreateView only deep
        // copies the original when `mDeepCopiedActionSet` is still null.
        if (savedInstanceState != null) {
            mDeepCopiedActionSet = savedInstanceState.getParcelable("COPIED_ACTION_SET");
            mListOfConsequences = savedInstanceState.getParcelableArrayList("LIST_OF_CONSEQUENCES");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        CreateActionSetLayoutMainScrollableBinding mainScrollableLayoutBinding = CreateActionSetLayoutMainScrollableBinding.inflate(inflater);
        // The main layout is inflated on its own and is added into the scroll view near the end of
        // this method, after its listeners are wired.
        CreateActionSetMainLayoutBinding createActionSetMainLayoutBinding = CreateActionSetMainLayoutBinding.inflate(inflater);

        ScrollView provideViewForCreateActionSet = mainScrollableLayoutBinding.createActionSetScrollView;

        mActionSetIcon = createActionSetMainLayoutBinding.sceneImage;
        mActionName = createActionSetMainLayoutBinding.editActionName;
        mDeviceRowsMain = createActionSetMainLayoutBinding.actionSetDevicesLinearLayoutMain;
        mNoDevicesText = createActionSetMainLayoutBinding.actionSetNoDevices;

        View changeIconLayout = createActionSetMainLayoutBinding.changeIconLinearLayout;
        ViewAccessibilityExtensionsKt.setTalkBackActionDescription(changeIconLayout,
            getString(R.string.accessibility_change_icon_button),
            getString(R.string.accessibility_change_icon));

        mFab = mainScrollableLayoutBinding.fabButton;
        ViewAccessibilityExtensionsKt.setTalkBackActionDescription(mFab,
            getString(R.string.accessibility_add_action));

        Bundle args = getArguments();
        if (args != null) {
            // If the arguments hold no ActionSet, the original stays null while the copy is built
            // from a new ActionSet.
            mOriginalActionSet = args.getParcelable("EXTRA_ACTION_SET");
            // Copying only when no copy exists keeps edits that were restored from saved state or
            // received as a fragment result across view recreation.
            if (mDeepCopiedActionSet == null) {
                mDeepCopiedActionSet = ParcelableExtensionsKt.immediateDeepCopy(mOriginalActionSet != null ? mOriginalActionSet : ActionsUtils.createNewActionSet());
            }
        }
        if (mDeepCopiedActionSet != null) {
            // Only user created scenes (type 0) can be renamed
            mActionName.setEnabled(mDeepCopiedActionSet.getActionSetType() == 0);
        }
        mActionName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires on every keystroke and also when initActionSet calls setText, so the copy
                // always holds the trimmed text of the field.
                mDeepCopiedActionSet.setActionSetName(mActionName.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Both the FAB and the icon row pass the working copy itself, not the original, to the
        // next screen.
        mFab.setOnClickListener(view -> startNewFragment(ChooseDeviceForActionFragment.newInstance(mDeepCopiedActionSet), true));
        changeIconLayout.setOnClickListener(view -> startNewFragment(ChooseIconAndColorForActionSetFragment.newInstance(mDeepCopiedActionSet), true));
        provideViewForCreateActionSet.addView(createActionSetMainLayoutBinding.getRoot());

        return mainScrollableLayoutBinding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the consequence queue alongside the copy lets a consequence dialog chain continue
        // after recreation.
        outState.putParcelable("COPIED_ACTION_SET", mDeepCopiedActionSet);
        outState.putParcelableArrayList("LIST_OF_CONSEQUENCES", mListOfConsequences);
    }

    @Override
    public void onDialogFinished(int dialogId, int which, Intent data) {
        // The dialog ids match the builders in this class: 0 is the delete confirmation, 1 the
        // discard warning and 2 the consequence Cancel/Proceed dialog; any other id falls to the
        // empty default branch.
        switch (dialogId) {
            case 0:
                if (which == 1) {
                    // The delete request is only queued here; the fragment closes when
                    // doHandleUpdate receives the DeleteActionSetResponse.
                    DeleteActionSetRequest deleteActionSetRequest = new DeleteActionSetRequest(getSelectedCustomerId(), mDeepCopiedActionSet.getActionSetId());
                    deleteActionSetRequest.setListener(new BaseModelRequestListener<>(deleteActionSetRequest, getAlarmApplication()));
                    RequestProcessor processor = new RequestProcessor();
                    processor.queueRequest(deleteActionSetRequest);

                    dismissActiveDialog();
                    showFragmentDialog(DialogFactory.buildProgressDialog(CreateActionSetFragment.class.getCanonicalName(),
                        5, getString(R.string.scenes_deleting_scene)));
                    // The broadcast and the removal from the cached GetActionSetsResponse happen
                    // right away, without waiting for the server to confirm the delete.
                    sendActionSetDeletedBroadcast(mDeepCopiedActionSet.getActionSetId());
                    GetActionSetsResponse cachedResponse = getCachedResponse(GetActionSetsResponse.class);
                    if(cachedResponse != null) {
                        cachedResponse.removeActionSet(mDeepCopiedActionSet.getActionSetId());
                    }
                }
                break;
            case 1:
                if (which == 1) {
                    // Leaves without saving; the working copy is dropped together with the
                    // fragment.
                    finishFragment();
                }
                break;
            case 2:
                if (which == 1) {
                    // Proceeding shows the next queued consequence; only when the queue is empty
                    // is the copy applied to the original and sent again with the flag set to
                    // true. For example, with two items, doHandleUpdate shows the first, one
                    // Proceed shows the second, and a second Proceed finds the queue empty and
                    // saves.
                    boolean displayedDialog = displayConsequenceItem();
                    if (!displayedDialog) {
                        mOriginalActionSet.updateActionSet(mDeepCopiedActionSet);
                        saveSceneEdits(true);
                    }
                }
                break;
            default:
        }
    }

    /**
     * Send a broadcast letting everyone know that a scene has been deleted.
     *
     * @param sceneId The scene id of the deleted scene.
     */
    private void sendActionSetDeletedBroadcast(long sceneId) {
        // An implicit broadcast carrying only the scene id and customer id, sent through the
        // application context.
        Intent sceneDeletedIntent = new Intent();
        sceneDeletedIntent.setAction("com.lorvirio.alarmmobile.android.SCENE_DELETED");
        sceneDeletedIntent.putExtra("SCENE_ID", sceneId);
        sceneDeletedIntent.putExtra("CUSTOMER_ID", getSelectedCustomerId());
        getAlarmApplication().getContext().sendBroadcast(sceneDeletedIntent);
    }

    private AlarmDialogFragmentNew createConfirmInDialog() {
        // Dialog id 0 routes the user's choice to case 0 of onDialogFinished.
        AlarmDialogFragmentNew.Builder dialog = new AlarmDialogFragmentNew.Builder(this, 0)
                .title(R.string.action_set_delete_scene)
                .message(R.string.action_set_are_you_sure_delete_scene)
                .positiveButton(R.string.delete)
                .negativeButton(R.string.cancel);
        return dialog.build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so changes made on child screens are drawn when the user returns.
        initActionSet();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard that the name field may have opened before the screen goes to
        // the background.
        getAlarmActivity().hideKeyboard();
    }

    private void initActionSet() {
        // Without a working copy, the default glyph is shown and the device rows are hidden; the
        // FAB and the no-devices text are left as inflated.
        if (mDeepCopiedActionSet != null) {
            mFab.setVisibility(View.VISIBLE);
            mNoDevicesText.setVisibility(View.GONE);
            mActionSetIcon.setImageResource(GlyphConstantsConverter.GlyphConstantFromName(mDeepCopiedActionSet.getActionSetImage()));
            // The colour is resolved against the current Context by the ActionSet extension, and
            // the same colour is applied as the glyph tint.
            int imageColor =ActionSetExtensionsKt.getActionSetImageColor(mDeepCopiedActionSet, getContext());
            setGlyphTintColor(mActionSetIcon, imageColor);
            mActionSetIcon.setTag(GlyphConstantsConverter.GlyphConstantFromName(mDeepCopiedActionSet.getActionSetImage()));
            mActionName.setText(mDeepCopiedActionSet.getActionSetName());
            updateUI(mDeepCopiedActionSet);
        } else {
            mActionSetIcon.setImageResource(GlyphConstants.SCENE_DEFAULT_ICON);
            mActionSetIcon.setTag(GlyphConstants.SCENE_DEFAULT_ICON);
            mDeviceRowsMain.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a new Card view for a group of like actions.
     *
     * @param deviceType The group of actions that will eventually be contained in the temp CardView.
     * @return Binding of the new card.
     */
    private ScenesEditSceneActionCardBinding createNewCardView(DeviceTypeEnumForActions deviceType) {
        // The card is inflated without a parent and is attached by the caller to
        // `mDeviceRowsMain`.
        ScenesEditSceneActionCardBinding scenesEditSceneActionCardBinding = ScenesEditSceneActionCardBinding.inflate(LayoutInflater.from(getContext()));

        ViewAccessibilityExtensionsKt.setTalkBackActionDescription(scenesEditSceneActionCardBinding.scenesActionContent,
            getString(R.string.accessibility_edit_action));

        // Tapping a card opens ScenesEditDeviceFragment on the working copy for the card's device
        // type, with the flag false; initAudioDevices clears this listener.
        scenesEditSceneActionCardBinding.scenesActionContent.setOnClickListener(view -> startNewFragment(ScenesEditDeviceFragment.newInstance(mDeepCopiedActionSet, deviceType, false), true));
        return scenesEditSceneActionCardBinding;
    }

    /**
     * Conducts a thorough update of the UI to ensure the freshest data is displayed to the user.
     *
     * @param actionSet The actionSet to update
     */
    private void updateUI(ActionSet actionSet) {
        // Clearing first keeps cards from piling up, since this runs on every onStart and after
        // thermostat or audio list responses.
        mDeviceRowsMain.removeAllViews();

        // The card order on screen follows the call order in initAllRows; a group with no actions
        // adds no card.
        initAllRows(actionSet);
    }

    /**
     * Initialize the various cards of devices associated with this actionSet
     *
     * @param actionSet The actionSet to display
     */
    private void initAllRows(ActionSet actionSet) {
        //Security panel
        initSecurityDevices(actionSet);
        //Locks
        initDevices(actionSet.getActionLocks(), DeviceTypeEnumForActions.LOCKS);
        //Garage Doors
        initDevices(actionSet.getActionGarages(), DeviceTypeEnumForActions.GARAGE_DOOR);
        //Gates
        initDevices(actionSet.getActionGates(), DeviceTypeEnumForActions.GATE);
        //Lights
        initDevices(actionSet.getActionLights(), DeviceTypeEnumForActions.LIGHTS);
        //Water
        initDevices(actionSet.getActionWaters(), DeviceTypeEnumForActions.WATER);
        //Thermostat
        initThermostatDevices(actionSet);
        //Audio
        initAudioDevices(actionSet);
        //Access Control Doors
        initDevices(actionSet.getActionAccessControlDoors(), DeviceTypeEnumForActions.ACCESS_CONTROL_DOOR);
        // Shades
        initDevices(actionSet.getActionShades(), DeviceTypeEnumForActions.SHADES);
    }

    /**
     * Initialize the security devices attached to an Action Set.
     *
     * @param actionSet The actionSet to display
     */
    private void initSecurityDevices(ActionSet actionSet) {
        // Builds a card only when the set has partition actions; the row builder is told whether
        // the panel is an EBS communicator, judged from the cached security system list.
        if (actionSet.getActionPartitions().size() > 0) {
            ScenesEditSceneActionCardBinding scenesEditSceneActionCardBinding = createNewCardView(DeviceTypeEnumForActions.SECURITY);
            ViewGroup view = scenesEditSceneActionCardBinding.scenesActionContent;
            List<View> partitions = ActionsUtils.getSecurityRows(actionSet, false,
                    getAlarmActivity(), SecurityUtils.isPanelEbsCommunicator(
                            getCachedResponse(GetSecuritySystemListResponse.class)));
            for (View partition : partitions) {
                view.addView(partition);
            }
            mDeviceRowsMain.addView(scenesEditSceneActionCardBinding.getRoot());
        }
    }

    /**
     * Initialize basic devices (Locks, Garage Doors, Gates, Water devices, Lights, ACS Doors, Shades).
     *
     * @param actionList The list of actions of that type associated with the ActionSet.
     * @param type       The group of actions that will eventually be contained within this action set.
     */
    private void initDevices(ArrayList<? extends SimpleAction> actionList, DeviceTypeEnumForActions type) {
        // Shared by every group stored as a plain list of SimpleAction; an empty list adds no
        // card.
        if (actionList.size() > 0) {
            ScenesEditSceneActionCardBinding scenesEditSceneActionCardBinding = createNewCardView(type);
            ViewGroup view = scenesEditSceneActionCardBinding.scenesActionContent;
            List<View> subRows = ActionsUtils.getDeviceRows(actionList, false, getAlarmActivity());
            for (View subRow : subRows) {
                view.addView(subRow);
            }
            mDeviceRowsMain.addView(scenesEditSceneActionCardBinding.getRoot());
        }
    }

    /**
     * Initialize audio devices attached to an Action Set,
     *
     * @param actionSet The actionSet to display
     */
    private void initAudioDevices(ActionSet actionSet) {
        if (actionSet.getActionAudioZones().size() > 0) {
            ScenesEditSceneActionCardBinding scenesEditSceneActionCardBinding = createNewCardView(DeviceTypeEnumForActions.AUDIO_ZONE);
            // The card-level listener set by createNewCardView is removed, so only the individual
            // zone rows react to taps.
            scenesEditSceneActionCardBinding.scenesActionContent.setOnClickListener(null);
            ViewGroup syncContainer = scenesEditSceneActionCardBinding.scenesActionContent;
            List<View> audioZoneRows = ActionsUtils.getAudioZoneRows(actionSet, false, getAlarmActivity());
            for (View audioZoneRow : audioZoneRows) {
                syncContainer.addView(audioZoneRow);
                // Each row opens the audio editor for its own zone; the row's view id serves as
                // the zone uid and its tag, if any, as the zone name, otherwise null.
                audioZoneRow.setOnClickListener(view -> {
                    int zoneUid = audioZoneRow.getId();
                    String zoneName = (audioZoneRow.getTag() == null) ? null : (String) audioZoneRow.getTag();
                    startNewFragment(ScenesEditAudioDeviceFragment.newInstance(mDeepCopiedActionSet, zoneUid, true, zoneName), true);
                });
            }
            mDeviceRowsMain.addView(scenesEditSceneActionCardBinding.getRoot());
        }
    }

    /**
     * Initialize thermostat devices attached to an Action Set.
     *
     * @param actionSet The actionSet to display
     */
    private void initThermostatDevices(ActionSet actionSet) {
        // Same pattern as initDevices, except that the rows are built from the whole ActionSet by
        // ActionsUtils.getThermostatRows.
        if (actionSet.getActionThermostats().size() > 0) {
            ScenesEditSceneActionCardBinding scenesEditSceneActionCardBinding = createNewCardView(DeviceTypeEnumForActions.THERMOSTATS);
            ViewGroup view = scenesEditSceneActionCardBinding.scenesActionContent;
            List<View> subRows = ActionsUtils.getThermostatRows(actionSet, false, getAlarmActivity());
            for (View subRow : subRows) {
                view.addView(subRow);
            }
            mDeviceRowsMain.addView(scenesEditSceneActionCardBinding.getRoot());
        }
    }

    @Override
    public boolean handleBackArrow() {
        // The back arrow, the back button and navigation reselection all share
        // shouldShowDiscardDialog, which returns true exactly when it showed the discard warning.
        return shouldShowDiscardDialog();
    }

    @Override
    public boolean handleBackButton() {
        return shouldShowDiscardDialog();
    }

    @Override
    public boolean handleNavigationReselected() {
        return shouldShowDiscardDialog();
    }

    private boolean shouldShowDiscardDialog() {
        // The analytics event is logged on every call, whether or not a dialog follows.
        ADCAnalyticsUtilsActions.feature("Scenes", "Edit Scene Screen", "Cancel");
        // Relies on ActionSet.equals to detect unsaved edits; an equal copy lets navigation go
        // ahead without a prompt.
        if (!mDeepCopiedActionSet.equals(mOriginalActionSet)) {
            showFragmentDialog(createWarningDialog());
            return true;
        }

        return false;
    }

    private AlarmDialogFragmentNew createWarningDialog() {
        // Dialog id 1 routes to case 1 of onDialogFinished, where the positive choice closes the
        // fragment.
        AlarmDialogFragmentNew.Builder dialog = new AlarmDialogFragmentNew.Builder(this, 1)
                .message(R.string.thermostat_settings_unsaved_changes)
                .positiveButton(R.string.discard)
                .negativeButton(R.string.cancel);
        return dialog.build();
    }

    private boolean displayConsequenceItem() {
        // Returns false only when the queue is empty; otherwise it removes the first item and
        // returns true, even if no dialog resulted.
        if (mListOfConsequences.size() > 0) {
            SceneEditConsequenceItem consequenceItem = mListOfConsequences.remove(0);
            // A known display type with a non-empty body shows a dialog only for CANCEL_PROCEED
            // (id 2). Other known types show nothing, and an UNKNOWN type or an empty body shows
            // the saving error with id 4, which onDialogFinished does not handle.
            if (consequenceItem.getDisplayType() != ConsequenceDisplayTypeEnum.UNKNOWN && !consequenceItem.getConfirmationBody().isEmpty()) {
                if (consequenceItem.getDisplayType() == ConsequenceDisplayTypeEnum.CANCEL_PROCEED) {
                    showFragmentDialog(new AlarmDialogFragmentNew.Builder(this, 2)
                            .title(R.string.warning_scene_popover)
                            .message(consequenceItem.getConfirmationBody())
                            .positiveButton(R.string.proceed)
                            .negativeButton(R.string.cancel).build());
                }
            } else {
                showFragmentDialog(new AlarmDialogFragmentNew.Builder(this, 4)
                        .message(R.string.scenes_saving_error)
                        .positiveButton(R.string.okay).build());
            }
            return true;
        }
        return false;
    }

    /**
     * Save the edited scene to the server.
     * @param actionSetEditedByServerDialog True if the original ActionSet has already been updated
     *                                      after a server dialog, in which case it is saved as is.
     */
    private void saveSceneEdits(boolean actionSetEditedByServerDialog) {

        // The request is built from a clone, so `mOriginalActionSet` stays untouched until the
        // server responds or the user proceeds in case 2.
        ActionSet originalClone = ParcelableExtensionsKt.immediateDeepCopy(mOriginalActionSet);

        if (originalClone != null) {

            // With the flag true, case 2 has already merged the copy into the original, so the
            // clone is sent as it is.
            if (!actionSetEditedByServerDialog) {
                originalClone.updateActionSet(mDeepCopiedActionSet);
            }

            // Set before queuing; the save button ignores taps until doHandleUpdate or
            // handleNoConnection clears it.
            isFragmentWaitingResponseFromServer = true;
            showFragmentDialog(DialogFactory.buildProgressDialog(CreateActionSetFragment.class.getCanonicalName(),
                    3, getString(R.string.scenes_saving_scene)));
            SaveActionSetRequest actionSetRequest = new SaveActionSetRequest(getSelectedCustomerId(), originalClone, actionSetEditedByServerDialog);
            // The clone travels with the listener as an extra and comes back in doHandleUpdate
            // under the same key, to update the original after a save.
            Bundle extras = BundleUtils.newBundle("EXTRA_SAVED_ACTION_SET", originalClone);
            actionSetRequest.setListener(new BaseModelRequestListener<>(actionSetRequest, getAlarmApplication(), extras));
            RequestProcessor processor = new RequestProcessor();
            processor.queueRequest(actionSetRequest);
        } else {
            // If the deep copy of the original yields null, nothing is sent and the saving error
            // dialog (id 4) is shown instead.
            showFragmentDialog(new AlarmDialogFragmentNew.Builder(this, 4)
                    .message(R.string.scenes_saving_error)
                    .positiveButton(R.string.okay).build());
        }
    }

    @Override
    public void initOptionsMenu(Menu menu, MenuInflater inflater) {
        // The delete item appears only for an action set whose id is not -1 and whose type is 0;
        // tapping it opens the confirmation with id 0.
        if (mDeepCopiedActionSet.getActionSetId() != -1
                && mDeepCopiedActionSet.getActionSetType() == 0) {
            MenuItem delete = addGlyphMenuItem(menu, 2, R.string.delete, GlyphConstants.TRASH);
            View actionView = delete.getActionView();

            // Setup accessibility
            ViewAccessibilityExtensionsKt.setTalkBackActionDescription(actionView,
                    getString(R.string.accessibility_delete_button),
                    getString(R.string.accessibility_delete_scene));
            actionView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            actionView.setOnClickListener(view -> showFragmentDialog(createConfirmInDialog()));
        }

        MenuItem save = addGlyphMenuItem(menu, 1, R.string.save, GlyphConstants.CHECK);
        View actionView = save.getActionView();

        // Setup accessibility
        ViewAccessibilityExtensionsKt.setTalkBackActionDescription(actionView,
                getString(R.string.accessibility_save_button),
                getString(R.string.accessibility_save_scene));
        actionView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Checks run in this order: not already waiting, a working copy exists, the trimmed name
        // is non-empty, and the set has changed. An unchanged set simply closes the screen.
        actionView.setOnClickListener(view -> {
            if (!isFragmentWaitingResponseFromServer) {
                ADCAnalyticsUtilsActions.feature("Scenes", "Edit Scene Screen", "Done");
                if (getActivity() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                if (mDeepCopiedActionSet != null) {
                    String actionSetNameString = mActionName.getText().toString().trim();
                    if (!StringUtils.isNullOrEmpty(actionSetNameString)) {
                        if (!mDeepCopiedActionSet.equals(mOriginalActionSet)) {
                            GetActionSetsResponse cachedResponse = getCachedResponse(GetActionSetsResponse.class);
                            ArrayList<ActionSet> actionSets = cachedResponse != null ? cachedResponse.getActionSets() : null;
                            if (actionSets != null) {
                                for (ActionSet scene : actionSets) {
                                    // The trimmed name is compared with every cached scene name,
                                    // but a match equal to the original name is allowed. With the
                                    // original "Night" and another scene "Away", typing "Away "
                                    // trims to "Away" and is rejected; keeping "Night" matches its
                                    // own entry and passes.
                                    if (actionSetNameString.equals(scene.getActionSetName().trim()) && !actionSetNameString.equals(mOriginalActionSet.getActionSetName())) {
                                        showSnackbar(R.string.action_set_error_name_in_use);
                                        return;
                                    }
                                }
                            }
                            // The change broadcast goes out before the save request is queued, so
                            // receivers get the new name, icon and colours before the server
                            // answers.
                            sendSceneChangeBroadcast(mDeepCopiedActionSet.getActionSetId(), mDeepCopiedActionSet.getActionSetImage(),
                                    ActionSetExtensionsKt.getActionSetImageColorHex(mDeepCopiedActionSet, requireContext()),
                                    ActionSetExtensionsKt.getActionSetDarkModeImageColorHex(mDeepCopiedActionSet, requireContext()),
                                    mDeepCopiedActionSet.getActionSetName(), getSelectedCustomerId());
                            saveSceneEdits(false);
                        } else {
                            finishFragment();
                        }
                    } else {
                        showSnackbar(R.string.action_set_error_no_name);
                    }
                } else {
                    showSnackbar(R.string.action_set_error_while_saving);
                }
            }
        });
    }

    /**
     * Send a broadcast letting everyone know that a scene has been changed.
     */
    private void sendSceneChangeBroadcast(long sceneId, String icon, String colorString, String darkModeColorString, String name, int customerId) {
        // An explicit intent aimed at SceneChangeReceiver, carrying the scene id, image, light and
        // dark colour hex strings, name and customer id.
        Intent sceneIntent = new Intent(getAlarmActivity(), SceneChangeReceiver.class);
        sceneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sceneIntent.setAction("com.lorvirio.alarmmobile.android.SCENE_CHANGED");
        sceneIntent.putExtra("SCENE_ID", sceneId);
        sceneIntent.putExtra("SCENE_IMAGE", icon);
        sceneIntent.putExtra("SCENE_IMAGE_COLOR", colorString);
        sceneIntent.putExtra("SCENE_IMAGE_DARK_MODE_COLOR", darkModeColorString);
        sceneIntent.putExtra("SCENE_NAME", name);
        sceneIntent.putExtra("CUSTOMER_ID", customerId);

        getAlarmActivity().sendBroadcast(sceneIntent);
    }

    @Override
    public void doRefresh() {
        super.doRefresh();
    }

    @Override
    public boolean canRefresh() {
        return true;
    }

    @Override
    public boolean hasTitle() {
        return true;
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public boolean showHistory() {
        return false;
    }

    @Override
    public int getTitleResource() {
        return R.string.edit_scene;
    }

    @Override
    public int getMenuTitleResource() {
        return R.string.action_set_title;
    }

    @Override
    public boolean isUpdateRelevant(String canonicalName) {
        // Only these four request classes, compared by canonical name, are reported as relevant to
        // this screen.
        return SaveActionSetRequest.class.getCanonicalName().equals(canonicalName)
                || DeleteActionSetRequest.class.getCanonicalName().equals(canonicalName)
                || ThermostatsListRequest.class.getCanonicalName().equals(canonicalName)
                || GetAudioControllersRequest.class.getCanonicalName().equals(canonicalName);
    }

    @Override
    public <T extends BaseResponse> void doHandleUpdate(T response, Bundle extras) {
        // Save and delete responses end the wait state, while thermostat and audio controller list
        // responses only redraw the cards.
        boolean actionSetSaved = response instanceof SaveActionSetResponse;
        if (actionSetSaved || response instanceof DeleteActionSetResponse) {
            boolean consequenceDisplayed = false;
            isFragmentWaitingResponseFromServer = false;

            if (actionSetSaved) {
                dismissActiveDialog();
                ActionSet actionSetSetByServer = extras.getParcelable("EXTRA_SAVED_ACTION_SET");
                SaveActionSetResponse saveActionSetResponse = (SaveActionSetResponse) response;
                // A non-empty consequence list keeps the screen open and shows the first item;
                // later items follow through case 2 of onDialogFinished.
                if (saveActionSetResponse.getSceneEditConsequenceItems().size() > 0) {
                    consequenceDisplayed = true;
                    mListOfConsequences = saveActionSetResponse.getSceneEditConsequenceItems();
                    displayConsequenceItem();
                }

                // Only a save with no consequences copies the clone that was sent into the
                // original. Otherwise a warning is logged and the original keeps its old state.
                if (actionSetSetByServer != null && !consequenceDisplayed) {
                    mOriginalActionSet.updateActionSet(actionSetSetByServer);
                } else {
                    BaseLogger.w("Could not update in-memory ActionSet after receiving SaveActionSetResponse");
                }
            } else {
                dismissActiveDialog();
                finishFragment();
            }

            // Reached after a save with no consequences, and also on the delete path.
            if (!consequenceDisplayed) {
                finishFragment();
            }
        } else if (response instanceof GetThermostatsListResponse || response instanceof GetAudioControllersResponse) {
            // Redraws the cards from the working copy when thermostat or audio controller data
            // arrives.
            initActionSet();
        }
    }

    @Override
    public <T extends BaseRequest<?>> void handleNoConnection(T request) {
        super.handleNoConnection(request);
        // Clears the wait flag only for a failed save, so the user can tap save again.
        if (request instanceof SaveActionSetRequest) {
            isFragmentWaitingResponseFromServer = false;
        }
    }
}
