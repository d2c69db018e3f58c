package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.AdtDashboardFragment;
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionEnum;
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionWithState;
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingStateWithInvalidArmingOptions;
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingStateWithValidArmingOptions;
import com.lorvirio.alarmmobile.android.feature.security.ui.fragment.ArmingDialogFragment;
import com.lorvirio.alarmmobile.android.feature.security.view.SecurityFragment;
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection;
import com.lorvirio.alarmmobile.api.UberPollingManager;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum;
import com.lorvirio.alarmmobile.util.CollectionUtilsKt;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PartitionPresentable extends MultiStateItemPresentable<ArmingStateItem, BaseResourcesCollection>
{
    private int mNumberOfPartitions;
    private String mDefaultDescription;
    private String mGreeting;
    private final boolean mIsPanelEbsCommunicator;

    /**
     * Creates a presentable to be placed in the partition resource widget.
     *
     * @param clickedPosition The widget position of the widget to be presented.
     * @param hasWriteAccess Boolean to indicate if this user has write permissions for this partition.
     * @param uberPollingManager {@link UberPollingManager} to handle polling of this widget.
     * @param partitionItem The {@link ArmingStateItem} which stores the values for the arming state and other values.
     * @param greeting String to display as a greeting to the user.
     * @param resources {@link BaseResourcesCollection} containing the resource IDs that this partition presentable needs to display the data.
     * @param numberOfPartitions Partition presentables need to keep track of how many partitions there are to be able to display the correct
     *                           partition description. If there are multiple partition resources, then it needs to use the server's partition
     *                           description, otherwise it just shows a generic message.
     * @param context {@link Context} Needed for default description formatting.
     */
    public PartitionPresentable(int clickedPosition,
                                boolean hasWriteAccess,
                                UberPollingManager uberPollingManager,
                                ArmingStateItem partitionItem,
                                String greeting,
                                BaseResourcesCollection resources,
                                int numberOfPartitions,
                                Context context)

    {
        // Partitions pass no click, long-click or dialog-finished behaviours, and never use the
        // selection queue.
        super(clickedPosition, hasWriteAccess, null, null, null, uberPollingManager, partitionItem, resources, false);

        mNumberOfPartitions = numberOfPartitions;

        // Called from the constructor, so an override of setDefaultDescription runs before any
        // subclass fields are initialised.
        mDefaultDescription = setDefaultDescription(context);

        mGreeting = greeting;

        // Captured once at construction; later changes on the item are not reflected.
        mIsPanelEbsCommunicator = partitionItem.isPanelEbsCommunicator();
    }

    /**
     * Formats the default description. This is used when there is only
     * one partition, so we tell the end users that it belongs to ADT.
     */
    protected String setDefaultDescription(Context context)
    {
        return String.format(context.getResources().getString(R.string.default_partition_description), context.getResources().getString(R.string.adt));
    }

    /**
     * This method handles the logic of deciding which number we should use as the arming state.
     * While polling, the desired state from the polling manager is used; a hidden partition
     * reports the hidden status; otherwise the item's own state is used.
     *
     * @return Integer value which represents the arming state of the partition.
     */
    @Override
    public Integer getDeviceStatus()
    {
        // If we are actively polling, then we use the same as the getDesiredState method
        // because after we finish polling, we want the icon to change to that state.
        if(isDevicePolling())
        {
            return getDesiredState();
        }
        else if(isHidden())
        {
            // Hidden status
            return 1000001;
        }
        else
        {
            return mItem.getItemStatus();
        }
    }

    @Override
    protected Integer getDesiredState()
    {
        // The polling manager gives an arming state enum; its integer value is the status code
        // looked up in the resources.
        return mUberPollingManager.getDesiredPartitionState(getId()).getValue();
    }

    @Override
    public Set<Integer> getPollingIds()
    {
        return mUberPollingManager.getPollingPartitionIds();
    }

    @Override
    public String getDeviceDescription()
    {
        // With 0 or 1 partitions the generic description is shown; with 2 or more, each partition
        // uses its own name from the item.
        return mNumberOfPartitions > 1 ? mItem.getItemName() : mDefaultDescription;
    }

    @Override
    public CharSequence getContentDescription()
    {
        return getDeviceDescription() + "\n" + getDeviceStatusDescription();
    }

    @Override
    public DialogFragment getDialogFragment(int widgetPosition, String typeStr)
    {
        return ArmingDialogFragment.newInstance(getId(),
                                                AdtDashboardFragment.class.getCanonicalName(),
                                                widgetPosition,
                                                typeStr);
    }

    @Override
    public AlarmFragment getFeatureScreenFragment()
    {
        return new SecurityFragment();
    }

    public String getGreeting()
    {
        return mGreeting;
    }

    public boolean isPanelEbsCommunicator() { return mIsPanelEbsCommunicator; }

    /**
     * A greeting that is null or empty is never shown; after clearGreeting this always returns
     * false.
     */
    public boolean shouldShowGreeting()
    {
        return !StringUtils.isNullOrEmpty(mGreeting);
    }

    public void clearGreeting()
    {
        mGreeting = null;
    }

    /**
     * Union of the arming options of every state other than the current one; states whose option
     * list is null are skipped and duplicates collapse in the set. E.g. with states A, B and C and
     * current state A, the result is the options of B plus those of C.
     */
    public Set<ArmingOptionEnum> getValidArmingOptionsForAllOtherStates(int currentArmedState)
    {
        Set<ArmingOptionEnum> armingOptitons = new HashSet<>();
        for(ArmingStateWithValidArmingOptions stateWithValidArmingOptions : getArmingStatesWithValidOptions())
        {
            if(stateWithValidArmingOptions.getArmingState().getValue() != currentArmedState &&
                    stateWithValidArmingOptions.getArmingOptions() != null)
            {
                armingOptitons.addAll(stateWithValidArmingOptions.getArmingOptions());
            }
        }
        return armingOptitons;
    }

    public HashMap<ArmingOptionEnum, Boolean> getValidArmOptionsWithStateForAllOtherStates(int currentArmedState)
    {
        // When an option appears in several other states, the state later in the list wins,
        // because each put overwrites the selected flag stored for that option.
        HashMap<ArmingOptionEnum, Boolean> armingOptionsWithState = new HashMap<>();
        for (ArmingStateWithValidArmingOptions stateWithValidArmingOptions : getArmingStatesWithValidOptions())
        {
            if (stateWithValidArmingOptions.getArmingState().getValue() != currentArmedState &&
                    stateWithValidArmingOptions.getArmingOptions() != null)
            {
                for (ArmingOptionWithState armingOption : stateWithValidArmingOptions.getArmingOptionsWithState())
                {
                    armingOptionsWithState.put(armingOption.getArmingOptionEnum(), armingOption.isSelected());
                }
            }
        }
        return armingOptionsWithState;

    }

    public List<ArmingStateWithValidArmingOptions> getArmingStatesWithValidOptions()
    {
        return mItem.getArmingStatesWithValidOptions();
    }

    public List<ArmingStateWithInvalidArmingOptions> getArmingStatesWithInvalidOptions()
    {
        return mItem.getArmingStatesWithInvalidOptions();
    }

    public ArmingStateWithInvalidArmingOptions getArmingStateWithInvalidOptions(ArmingStateEnum armingState)
    {
        return mItem.getArmingStateWithInvalidOptions(armingState);
    }

    public boolean hasAlarm()
    {
        // False when the alarm list is null or empty.
        return !CollectionUtilsKt.isNullOrEmpty(mItem.getAlarmItems());
    }

    @Override
    public int getPresentableType()
    {
        return 1;
    }

    public boolean hideForceBypass()
    {
        return mItem.isHideForceBypass();
    }

    public String getAlternateForceBypassText()
    {
        return mItem.getAlternateForceBypassText();
    }

    public boolean isHidden()
    {
        return mItem.isStatusHidden();
    }
}
