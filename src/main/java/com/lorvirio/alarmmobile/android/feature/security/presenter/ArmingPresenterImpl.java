/*
 * Generic presenter for arming one security partition. It finds the partition whose id equals
 * mDeviceId in the cached security system list and wraps it in a PartitionPresentable. It keeps a
 * map of checked arming options in step with the view's checkboxes and buttons. A command press
 * reads the checked options, resets them, and sends a disarm, arm stay, arm away or clear alarm
 * request through the ArmingClient for that single partition id. Which checkboxes are shown and
 * enabled depends on write permission, getDesiredState and the options the partition reports as
 * invalid in other arming states. Subclasses extend updateUI and override getDesiredState and
 * shouldHideDisabledButtons.
 */
package com.lorvirio.alarmmobile.android.feature.security.presenter;

import android.util.SparseBooleanArray;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.PartitionPresentable;
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionEnum;
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingStateWithInvalidArmingOptions;
import com.lorvirio.alarmmobile.android.feature.security.businessobject.InvalidArmingOption;
import com.lorvirio.alarmmobile.android.feature.security.client.ArmingClient;
import com.lorvirio.alarmmobile.android.feature.security.client.ArmingClientImpl;
import com.lorvirio.alarmmobile.android.feature.security.permission.ArmingReadPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.security.permission.ArmingWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.security.ui.view.ArmingView;
import com.lorvirio.alarmmobile.android.feature.security.util.ArmingUtils;
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem;
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse;
import com.lorvirio.alarmmobile.android.presenter.CommandDevicePresenterImpl;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils;
import com.lorvirio.alarmmobile.android.view.CommandCheckBox;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ArmingPresenterImpl<V extends ArmingView> extends CommandDevicePresenterImpl<V, ArmingClient> implements ArmingPresenter<V>
{
    /**
     * Keys are ArmingOptionEnum values, which checkbox control types are stored under too; a key
     * missing from the array reads as false.
     */
    private SparseBooleanArray mSelectedArmingOptions;

    public ArmingPresenterImpl(AlarmApplication alarmApplication, int id)
    {
        super(alarmApplication, new MultiSystemAccessManager(), id);
        // Runs inside the constructor, so subclass overrides of getDialogItem or getDesiredState
        // are called before the subclass constructor body has run.
        initializeArmingOptions();
    }

    @Override
    protected ArmingClientImpl createClient()
    {
        return new ArmingClientImpl(mAlarmApplication, new RequestProcessor(), this);
    }

    @Override
    protected PartitionPresentable getDialogItem()
    {
        // A new presentable is built from the cache on every call; callers invoke this repeatedly,
        // so each result reflects the latest cached response.
        GetSecuritySystemListResponse getSecuritySystemListResponse = mAlarmApplication.getCachedResponse(GetSecuritySystemListResponse.class);

        // Loop through available security partitions
        if (getSecuritySystemListResponse != null && getSecuritySystemListResponse.getArmingStateItems().size() > 0)
        {
            for (ArmingStateItem item : getSecuritySystemListResponse.getArmingStateItems())
            {
                if (mDeviceId == item.getId())
                {
                    // The factory also receives the total partition count from the response, not
                    // just the matching item.
                    return PresentableFactoryUtils.getPartitionPresentableFactory(
                            mAlarmApplication,
                            hasWritePermission(),
                            getSecuritySystemListResponse.getArmingStateItems().size()).newPresentable(item);
                }
            }
        }

        // Also reached when the list is non-empty but no item's id matches mDeviceId.
        BaseLogger.e("Arming - getDialogItem returned null either from a null response, or empty list of devices in the response.");
        return null;
    }

    @Override
    protected void updateUI()
    {
        if (isViewAttached())
        {
            // Passed to the view even when null.
            getView().updateDevicePresentable(getDialogItem());

            // Order matters: visibility first, then restoring check states, then enablement, which
            // reads the selected options.
            showHideArmingOptions();
            getView().checkUnCheckCheckBoxes(mSelectedArmingOptions);
            enableDisableCheckBoxesAndButtons();
        }
    }

    protected boolean isPollingForDevice()
    {
        // True when the poll manager's polling partition ids contain this partition's id.
        return mAlarmApplication.getUberPollingManager().getPollingPartitionIds().contains(mDeviceId);
    }

    @Override
    protected PermissionsChecker getReadPermissionChecker()
    {
        return new ArmingReadPermissionChecker();
    }

    @Override
    protected PermissionsChecker getWritePermissionChecker()
    {
        return new ArmingWritePermissionChecker();
    }

    @Override
    public void onCommandButtonPress(int id)
    {
        if (getClient() == null)
        {
            return;
        }

        // Captured before the reset below, so the command carries what the user had checked.
        Set<ArmingOptionEnum> optionsSet = getSelectedArmingOptionsSet();

        // Reset checked arming options
        mSelectedArmingOptions.clear();
        // An empty SparseBooleanArray reads false for every key, so all checkboxes are unchecked
        // in the view.
        getView().checkUnCheckCheckBoxes(new SparseBooleanArray());

        ArrayList<Integer> ids = new ArrayList<>();
        PartitionPresentable dialogItem = getDialogItem();
        if (dialogItem == null)
        {
            // Options are already cleared at this point, even though no command is sent.
            return;
        }

        ids.add(dialogItem.getId());

        switch (id)
        {
            case 0:
                // Disarm ignores any checked options by sending an empty set.
                optionsSet.clear();
                getClient().sendArmingCommand(mAlarmApplication.getSelectedCustomerId(), ArmingStateEnum.DISARM, optionsSet, ids, "Feature Screen");
                break;

            case 1:
                getClient().sendArmingCommand(mAlarmApplication.getSelectedCustomerId(), ArmingStateEnum.ARM_STAY, optionsSet, ids, "Feature Screen");
                break;

            case 2:
                getClient().sendArmingCommand(mAlarmApplication.getSelectedCustomerId(), ArmingStateEnum.ARM_AWAY, optionsSet, ids, "Feature Screen");
                break;

            case 3:
                // Clear alarm takes no arming options.
                getClient().sendClearAlarmCommand(mAlarmApplication.getSelectedCustomerId(), ids, "Feature Screen");
                break;

            default:
                // Unknown ids return without refreshing enablement, although the options were
                // already reset.
                return;
        }

        // With the selection now empty, enablement takes the nothing-checked branch.
        enableDisableCheckBoxesAndButtons();
    }

    @Override
    public void onCommandCheckBoxChecked(CommandCheckBox commandCheckBox)
    {
        if (getView() == null)
        {
            return;
        }

        // The control type must equal an ArmingOptionEnum value for getSelectedArmingOptionsSet to
        // pick the entry up.
        mSelectedArmingOptions.put(commandCheckBox.getControlType(), commandCheckBox.isChecked());
        enableDisableCheckBoxesAndButtons();
    }

    /**
     * Seeds every option as false, then overlays the partition's defaults.
     */
    private void initializeArmingOptions()
    {
        mSelectedArmingOptions = new SparseBooleanArray();
        for (ArmingOptionEnum option : ArmingOptionEnum.values())
        {
            mSelectedArmingOptions.put(option.getValue(), false);
        }

        checkDefaultArmingOptions();
    }

    private void checkDefaultArmingOptions()
    {
        if (getDialogItem() != null)
        {
            // Defaults come from the partition's valid options for every state other than the
            // desired one; each entry overrides the seeded false.
            Set<Map.Entry<ArmingOptionEnum, Boolean>> entrySet =
                    getDialogItem().getValidArmOptionsWithStateForAllOtherStates(getDesiredState()).entrySet();

            entrySet.forEach(entry -> mSelectedArmingOptions.put(entry.getKey().getValue(), entry.getValue()));
        }
    }

    private Set<ArmingOptionEnum> getValidArmingOptions()
    {
        // Options are offered only with write permission, a dialog item and a desired state equal
        // to DISARM; otherwise the empty set leaves every checkbox without a true entry, for
        // example when the desired state is ARM_STAY.
        if (!hasWritePermission() || getDesiredState() != ArmingStateEnum.DISARM.getValue() || getDialogItem() == null)
        {
            return new HashSet<>();
        }

        return getDialogItem().getValidArmingOptionsForAllOtherStates(getDesiredState());
    }

    private boolean shouldUpdateForceBypass(Set<ArmingOptionEnum> armingOptions)
    {
        PartitionPresentable dialogItem = getDialogItem();
        // Needs non-empty alternate text and BYPASS among the valid options.
        return dialogItem != null && dialogItem.getAlternateForceBypassText() != null && !dialogItem.getAlternateForceBypassText().isEmpty() &&
                armingOptions.contains(ArmingOptionEnum.BYPASS);
    }

    private void showHideArmingOptions()
    {
        // Only valid options get a true entry; every other key reads false.
        SparseBooleanArray availabilityMap = new SparseBooleanArray();

        Set<ArmingOptionEnum> validArmingOptions = getValidArmingOptions();
        if (!validArmingOptions.isEmpty())
        {
            for (ArmingOptionEnum armingOption : validArmingOptions)
            {
                availabilityMap.put(armingOption.getValue(), true);
            }
        }

        getView().showHideCheckBoxes(availabilityMap);

        if (shouldUpdateForceBypass(validArmingOptions))
        {
            getView().updateForceBypassText(getDialogItem().getAlternateForceBypassText());
        }
    }

    private void enableDisableCheckBoxesAndButtons()
    {
        SparseBooleanArray enableDisableMap = new SparseBooleanArray();
        Set<ArmingOptionEnum> options = getSelectedArmingOptionsSet();

        // Without write permission or a dialog item, the map stays empty.
        if (hasWritePermission() && getDialogItem() != null)
        {
            // With nothing checked, an option is enabled exactly when it is valid for all states
            // other than the desired one.
            if (options.size() == 0)
            {
                Set<ArmingOptionEnum> validForAllOptions = getDialogItem().getValidArmingOptionsForAllOtherStates(getDesiredState());

                for (ArmingOptionEnum armingOption : ArmingOptionEnum.values())
                {
                    enableDisableMap.put(armingOption.getValue(), validForAllOptions.contains(armingOption));
                }
            }
            else
            {
                // With options checked, invalid options from every arming state except the desired
                // one are pooled, then ArmingUtils decides each option given that pool and the
                // current selection.
                Set<InvalidArmingOption> invalidOptions = new HashSet<>();
                int desiredState = getDesiredState();

                ArmingStateWithInvalidArmingOptions armingStateWithInvalidArmingOptions;

                for (ArmingStateEnum armingState : ArmingStateEnum.values())
                {
                    if (armingState.getValue() != desiredState)
                    {
                        armingStateWithInvalidArmingOptions = getDialogItem().getArmingStateWithInvalidOptions(armingState);

                        if (armingStateWithInvalidArmingOptions != null)
                        {
                            invalidOptions.addAll(armingStateWithInvalidArmingOptions.getInvalidOptions());
                        }
                    }
                }

                for (ArmingOptionEnum armingOption : ArmingOptionEnum.values())
                {
                    boolean shouldEnable = ArmingUtils.isValidOption(invalidOptions, options, armingOption);
                    enableDisableMap.put(armingOption.getValue(), shouldEnable);
                }
            }
        }

        if (isViewAttached())
        {
            getView().enableDisableCheckboxes(enableDisableMap);
            PartitionPresentable dialogItem = getDialogItem();
            if (dialogItem != null)
            {
                // Buttons are updated only when a dialog item exists, using the same selection
                // that drove the checkbox map.
                getView().enableDisableButtons(
                        getDesiredState(),
                        hasWritePermission(),
                        options,
                        dialogItem,
                        shouldHideDisabledButtons());
            }
        }
    }

    private Set<ArmingOptionEnum> getSelectedArmingOptionsSet()
    {
        // Holds each enum option whose entry reads true; HashSet keeps no order.
        Set<ArmingOptionEnum> optionsSet = new HashSet<>();

        for (ArmingOptionEnum option : ArmingOptionEnum.values())
        {
            if (mSelectedArmingOptions.get(option.getValue()))
            {
                optionsSet.add(option);
            }
        }

        return optionsSet;
    }
}
