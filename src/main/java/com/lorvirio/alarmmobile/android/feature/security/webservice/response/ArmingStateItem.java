/*
 * Holds the arming state of one partition as read from a web service response. It also carries the
 * arming states it can move to, bypass entries, alarms, the pending command status, smart-arming
 * data and display flags. Fields are filled through setters, or rebuilt from a Parcel through
 * CREATOR and the Parcel constructor, which must read in the same order that writeToParcel writes.
 * As a MultiStateItem and HideableStatusItem it reports the partition name as its name and the
 * arming state's integer value as its status. equals and hashCode cover all thirteen fields
 * declared here.
 */
package com.lorvirio.alarmmobile.android.feature.security.webservice.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvirio.alarmmobile.android.feature.commandtimeout.businessobject.CancelableCommandStatusEnum;
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionEnum;
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionWithState;
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingStateBypass;
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingStateWithInvalidArmingOptions;
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingStateWithValidArmingOptions;
import com.lorvirio.alarmmobile.android.feature.security.smartarming.webservices.response.SmartArmingStateModel;
import com.lorvirio.alarmmobile.android.util.HideableStatusItem;
import com.lorvirio.alarmmobile.android.webservice.response.AlarmItem;
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum;
import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem;
import com.lorvirio.alarmmobile.model.shared.MultiStateItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ArmingStateItem extends UberPollItem implements Parcelable, MultiStateItem, HideableStatusItem {
    /**
     * GetSecuritySystemListResponse keys its lookup map by this value; getItemId returns the
     * inherited getId() instead, so the two ids are separate.
     */
    private int                                          mDeviceId;
    private boolean                                      mIsPanelEbsCommunicator;
    private String                                       mPartitionName;
    private ArmingStateEnum                              mArmingState;
    /**
     * Each entry pairs one arming state with its options; the state lookups below return the first
     * entry whose state matches.
     */
    private List<ArmingStateWithValidArmingOptions>      mArmingStatesWithValidOptions;
    private List<ArmingStateWithInvalidArmingOptions>    mArmingStatesWithInvalidOptions;
    private List<AlarmItem>                              mAlarmItems;
    private CancelableCommandStatusEnum                  mCommandStatus;
    private SmartArmingStateModel                        mSmartArmingStateModel;
    private boolean                                      mHideForceBypass;
    private String                                       mAlternateForceBypassText;
    private List<ArmingStateBypass>                      mArmingStateBypassList;
    private boolean                                      mShouldHideDeviceStatus;

    public int getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(int deviceId) {
        this.mDeviceId = deviceId;
    }

    /**
     * Read by isStatusHidden, so changing it also changes what HideableStatusItem callers see.
     */
    public boolean getShouldHideDeviceStatus() {
        return mShouldHideDeviceStatus;
    }

    public void setShouldHideDeviceStatus(boolean shouldHideDeviceStatus) {
        mShouldHideDeviceStatus = shouldHideDeviceStatus;
    }

    public boolean isPanelEbsCommunicator() {
        return this.mIsPanelEbsCommunicator;
    }
    public void setIsPanelEbsCommunicator(boolean isPanelEbsCommunicator) {
        this.mIsPanelEbsCommunicator = isPanelEbsCommunicator;
    }

    public List<ArmingStateWithValidArmingOptions> getArmingStatesWithValidOptions() {
        return this.mArmingStatesWithValidOptions;
    }

    /**
     * Builds one new entry per stored entry, in the same order, copying only the arming state and
     * keeping each option whose enum differs from badOption. For example, options [A, B, A] with
     * badOption A become [B]. The stored list and its entries are not changed, but the kept option
     * objects are shared with them. Passing null drops only options whose enum is null. Iterating
     * throws NullPointerException if the list was never set.
     */
    public List<ArmingStateWithValidArmingOptions> getArmingStatesWithValidOptions(ArmingOptionEnum badOption) {
        List<ArmingStateWithValidArmingOptions> result = new ArrayList<>();
        for (ArmingStateWithValidArmingOptions r : mArmingStatesWithValidOptions) {
            ArmingStateWithValidArmingOptions m = new ArmingStateWithValidArmingOptions();
            m.setArmingState(r.getArmingState());
            List<ArmingOptionWithState> filteredOptions = new ArrayList<>();
            for (ArmingOptionWithState options : r.getArmingOptionsWithState()) {
                if (badOption != options.getArmingOptionEnum()) {
                    filteredOptions.add(options);
                }
            }
            m.setArmingOptionsWithState(filteredOptions);
            result.add(m);
        }
        return result;
    }

    public void setArmingStatesWithValidOptions(List<ArmingStateWithValidArmingOptions> armingStatesWithValidOptions) {
        this.mArmingStatesWithValidOptions = armingStatesWithValidOptions;
    }

    public List<ArmingStateWithInvalidArmingOptions> getArmingStatesWithInvalidOptions() {
        return this.mArmingStatesWithInvalidOptions;
    }

    public void setArmingStatesWithInvalidOptions(List<ArmingStateWithInvalidArmingOptions> armingStatesWithInvalidOptions) {
        this.mArmingStatesWithInvalidOptions = armingStatesWithInvalidOptions;
    }

    public List<AlarmItem> getAlarmItems() {
        return this.mAlarmItems;
    }

    public void setAlarmItems(List<AlarmItem> alarmItems) {
        this.mAlarmItems = alarmItems;
    }

    public String getPartitionName() {
        return mPartitionName;
    }

    public ArmingStateEnum getArmingState() {
        return mArmingState;
    }

    public void setPartitionName(String partitionName) {
        this.mPartitionName = partitionName;
    }

    public void setArmingState(ArmingStateEnum armingState) {
        this.mArmingState = armingState;
    }

    public void setCommandStatus(CancelableCommandStatusEnum commandStatus) {
        this.mCommandStatus = commandStatus;
    }

    public void setSmartArmingStateModel(SmartArmingStateModel smartArmingStateModel) {
        this.mSmartArmingStateModel = smartArmingStateModel;
    }

    public void setHideForceBypass(boolean hideForceBypass) {
        this.mHideForceBypass = hideForceBypass;
    }

    public void setAlternateForceBypassText(String alternateForceBypassText) {
        this.mAlternateForceBypassText = alternateForceBypassText;
    }

    /**
     * Linear search comparing enum constants by identity; returns null when no entry has the state
     * and throws if the list was never set.
     */
    public ArmingStateWithValidArmingOptions getArmingStateWithValidOptions(ArmingStateEnum state) {
        for (ArmingStateWithValidArmingOptions current : mArmingStatesWithValidOptions) {
            if (state == current.getArmingState()) {
                return current;
            }
        }
        return null;
    }

    /**
     * Same first-match search as above, over the invalid-options list.
     */
    public ArmingStateWithInvalidArmingOptions getArmingStateWithInvalidOptions(ArmingStateEnum state) {
        for (ArmingStateWithInvalidArmingOptions current : mArmingStatesWithInvalidOptions) {
            if (state == current.getArmingState()) {
                return current;
            }
        }
        return null;
    }

    public CancelableCommandStatusEnum getCommandStatus() {
        return mCommandStatus;
    }

    public SmartArmingStateModel getSmartArmingStateModel() {
        return mSmartArmingStateModel;
    }

    /**
     * Enums are compared by identity and lists through their own equals, so two items are equal
     * only when their list contents are equal in the same order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ArmingStateItem that = (ArmingStateItem) o;

        if (mDeviceId != that.mDeviceId) return false;
        if (mIsPanelEbsCommunicator != that.mIsPanelEbsCommunicator) return false;
        if (!Objects.equals(mPartitionName, that.mPartitionName)) return false;
        if (mArmingState != that.mArmingState) return false;
        if (!Objects.equals(mArmingStatesWithValidOptions, that.mArmingStatesWithValidOptions))
            return false;
        if (!Objects.equals(mArmingStatesWithInvalidOptions, that.mArmingStatesWithInvalidOptions))
            return false;
        if (!Objects.equals(mAlarmItems, that.mAlarmItems)) return false;
        if (mCommandStatus != that.mCommandStatus) return false;
        if (!Objects.equals(mSmartArmingStateModel, that.mSmartArmingStateModel)) return false;
        if (mHideForceBypass != that.mHideForceBypass) return false;
        if (mShouldHideDeviceStatus != that.mShouldHideDeviceStatus) return false;
        if (!Objects.equals(mAlternateForceBypassText, that.mAlternateForceBypassText))
            return false;
        return Objects.equals(mArmingStateBypassList, that.mArmingStateBypassList);
    }

    /**
     * Combines the same thirteen fields as equals with the usual 31 multiplier, and uses 0 for
     * null or false. The order differs from equals, which does not matter, because equal objects
     * still hash alike.
     */
    @Override
    public int hashCode() {
        int result = mDeviceId;
        result = 31 * result + (mIsPanelEbsCommunicator ? 1 : 0);
        result = 31 * result + (mPartitionName != null ? mPartitionName.hashCode() : 0);
        result = 31 * result + (mArmingState != null ? mArmingState.hashCode() : 0);
        result = 31 * result + (mArmingStatesWithValidOptions != null ? mArmingStatesWithValidOptions.hashCode() : 0);
        result = 31 * result + (mArmingStatesWithInvalidOptions != null ? mArmingStatesWithInvalidOptions.hashCode() : 0);
        result = 31 * result + (mAlarmItems != null ? mAlarmItems.hashCode() : 0);
        result = 31 * result + (mArmingStateBypassList != null ? mArmingStateBypassList.hashCode() : 0);
        result = 31 * result + (mCommandStatus != null ? mCommandStatus.hashCode() : 0);
        result = 31 * result + (mSmartArmingStateModel != null ? mSmartArmingStateModel.hashCode() : 0);
        result = 31 * result + (mHideForceBypass ? 1 : 0);
        result = 31 * result + (mAlternateForceBypassText != null ? mAlternateForceBypassText.hashCode() : 0);
        result = 31 * result + (mShouldHideDeviceStatus ? 1 : 0);
        return result;
    }

    // Parcel Methods ---------------------------------------------------------------------------
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data is positional, so any write added, removed or moved here must be matched at
        // the same spot in the Parcel constructor.
        dest.writeInt(mDeviceId);
        // Booleans go out as 1 or 0 because the constructor reads them back with in.readInt() ==
        // 1.
        dest.writeInt(mIsPanelEbsCommunicator ? 1 : 0);
        dest.writeString(mPartitionName);
        // The enum is sent as its integer value and rebuilt with ArmingStateEnum.fromInt; a null
        // arming state throws here.
        dest.writeInt(mArmingState.getValue());
        dest.writeTypedList(mArmingStatesWithValidOptions);
        dest.writeTypedList(mArmingStatesWithInvalidOptions);
        // Written untyped so the constructor can read it back with readArrayList and AlarmItem's
        // class loader.
        dest.writeList(mAlarmItems);
        dest.writeTypedList(mArmingStateBypassList);
        // As with the arming state, a null command status throws on getValue().
        dest.writeInt(mCommandStatus.getValue());
        dest.writeParcelable(mSmartArmingStateModel, flags);
        dest.writeInt(mHideForceBypass ? 1 : 0);
        dest.writeString(mAlternateForceBypassText);
        dest.writeInt(mShouldHideDeviceStatus ? 1 : 0);
    }

    /**
     * Used when the item is filled through setters rather than from a Parcel.
     */
    public ArmingStateItem() {
        super();
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reading one out of step
     * would shift every later value.
     */
    protected ArmingStateItem(Parcel in) {
        mDeviceId = in.readInt();
        this.mIsPanelEbsCommunicator = in.readInt() == 1;
        mPartitionName = in.readString();
        mArmingState = ArmingStateEnum.fromInt(in.readInt());
        mArmingStatesWithValidOptions = in.createTypedArrayList(ArmingStateWithValidArmingOptions.CREATOR);
        mArmingStatesWithInvalidOptions = in.createTypedArrayList(ArmingStateWithInvalidArmingOptions.CREATOR);
        mAlarmItems = in.readArrayList(AlarmItem.class.getClassLoader());
        mArmingStateBypassList = in.createTypedArrayList(ArmingStateBypass.CREATOR);
        mCommandStatus = CancelableCommandStatusEnum.fromInt(in.readInt());
        mSmartArmingStateModel = in.readParcelable(SmartArmingStateModel.class.getClassLoader());
        mHideForceBypass = in.readInt() == 1;
        mAlternateForceBypassText = in.readString();
        mShouldHideDeviceStatus = in.readInt() == 1;
    }

    /**
     * Android uses this to rebuild items, and arrays of them, from a Parcel.
     */
    public static final Creator<ArmingStateItem> CREATOR = new Creator<ArmingStateItem>() {
        @Override
        public ArmingStateItem createFromParcel(Parcel in) {
            return new ArmingStateItem(in);
        }

        @Override
        public ArmingStateItem[] newArray(int size) {
            return new ArmingStateItem[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the Parcel.
        return 0;
    }
    
    @Override
    public String getItemName() {
        return getPartitionName();
    }

    @Override
    public int getItemId() {
        // Returns the inherited id, not mDeviceId.
        return getId();
    }

    @Override
    public int getItemStatus() {
        // Status is the arming state's integer value, the same one writeToParcel sends; a null
        // arming state throws here.
        return getArmingState().getValue();
    }

    public List<ArmingStateBypass> getArmingStateBypassList() {
        return mArmingStateBypassList;
    }

    public void setArmingStateBypassList(List<ArmingStateBypass> armingStateBypassList) {
        mArmingStateBypassList = armingStateBypassList;
    }

    public boolean isHideForceBypass() {
        return mHideForceBypass;
    }

    public String getAlternateForceBypassText() {
        return mAlternateForceBypassText;
    }

    @Override
    public String getName() {
        // Same value as getItemName, both taken from the partition name.
        return getPartitionName();
    }

    @Override
    public boolean isStatusHidden() {
        // Same flag as getShouldHideDeviceStatus.
        return mShouldHideDeviceStatus;
    }
}
