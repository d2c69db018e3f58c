/*
 * Plain data holder for one trouble condition reported for a device: its numeric condition type,
 * device id, flags, description texts, an enum type and a state-of-charge priority. Fields are
 * filled through setters and read through getters, except the enum type, which has only a setter
 * and is read only by equals and hashCode. Equality and hashing cover all nine fields, so two
 * items match only when every value agrees, including each nullable string.
 */
package com.lorvirio.alarmmobile.android.feature.trouble.webservice.response;

import com.lorvirio.alarmmobile.android.feature.trouble.businessobject.TroubleTypeEnum;

import java.util.Objects;

public class TroubleItem {

    /**
     * Raw numeric type, kept apart from mTroubleType; isACFailureTroubleCondition tests this
     * value, not the enum.
     */
    private int mTroubleConditionType;
    private int mDeviceId;

    private boolean mIsActionable;
    private boolean mIsBeeperTroubleCondition;

    private String mTroubleDescription;
    private String mTroubleSubTypeDescription;
    private String mTroubleConditionSummary;
    private TroubleTypeEnum mTroubleType;
    private int mStateOfChargePriority;

    public int getTroubleConditionType() {
        return mTroubleConditionType;
    }

    public void setTroubleConditionType(int troubleConditionType) {
        mTroubleConditionType = troubleConditionType;
    }

    public int getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(int deviceId) {
        mDeviceId = deviceId;
    }

    public boolean isActionable() {
        return mIsActionable;
    }

    public void setIsActionable(boolean isActionable) {
        mIsActionable = isActionable;
    }

    public boolean isBeeperTroubleCondition() {
        return mIsBeeperTroubleCondition;
    }

    public void setIsBeeperTroubleCondition(boolean isBeeperTroubleCondition) {
        mIsBeeperTroubleCondition = isBeeperTroubleCondition;
    }

    public String getTroubleDescription() {
        return mTroubleDescription;
    }

    public void setTroubleDescription(String troubleDescription) {
        this.mTroubleDescription = troubleDescription;
    }

    public void setTroubleType(TroubleTypeEnum troubleTypeEnum) {
        mTroubleType = troubleTypeEnum;
    }

    public int getStateOfChargePriority() {
        return mStateOfChargePriority;
    }

    public void setStateOfChargePriority(int stateOfChargePriority) {
        mStateOfChargePriority = stateOfChargePriority;
    }

    public String getTroubleConditionSummary() {
        return mTroubleConditionSummary;
    }

    public void setTroubleConditionSummary(String troubleConditionSummary) {
        mTroubleConditionSummary = troubleConditionSummary;
    }

    public String getTroubleSubTypeDescription() {
        return mTroubleSubTypeDescription;
    }

    public void setTroubleSubTypeDescription(String troubleSubTypeDescription) {
        mTroubleSubTypeDescription = troubleSubTypeDescription;
    }

    /**
     * Depends only on setTroubleConditionType, so an item whose enum type was set but whose
     * condition type was left at 0 returns false.
     */
    public boolean isACFailureTroubleCondition() {
        // 14 is the AC failure trouble condition type
        return (getTroubleConditionType() == 14);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TroubleItem that = (TroubleItem) o;

        if (mIsBeeperTroubleCondition != that.mIsBeeperTroubleCondition) return false;
        if (mDeviceId != that.mDeviceId) return false;
        if (mIsActionable != that.mIsActionable) return false;
        if (mTroubleConditionType != that.mTroubleConditionType) return false;
        // Objects.equals treats two null strings as equal and a null and a non-null string as
        // different.
        if (!Objects.equals(mTroubleDescription, that.mTroubleDescription)) return false;
        if (mStateOfChargePriority != that.mStateOfChargePriority) return false;
        if (!Objects.equals(mTroubleConditionSummary, that.mTroubleConditionSummary)) return false;
        if (!Objects.equals(mTroubleSubTypeDescription, that.mTroubleSubTypeDescription))
            return false;
        // Enum constants are compared by identity, which is enough because each constant exists
        // once.
        return mTroubleType == that.mTroubleType;
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields as equals, in a different order; the order changes only the
        // number, not the agreement with equals. An item with every field at its default (null
        // strings and enum, false flags, zero ints) hashes to 0.
        int result = mTroubleDescription != null ? mTroubleDescription.hashCode() : 0;
        result = 31 * result + (mIsBeeperTroubleCondition ? 1 : 0);
        result = 31 * result + mDeviceId;
        result = 31 * result + (mIsActionable ? 1 : 0);
        result = 31 * result + (mTroubleType != null ? mTroubleType.hashCode() : 0);
        result = 31 * result + mTroubleConditionType;
        result = 31 * result + mStateOfChargePriority;
        result = 31 * result + (mTroubleConditionSummary != null ? mTroubleConditionSummary.hashCode() : 0);
        result = 31 * result + (mTroubleSubTypeDescription != null ? mTroubleSubTypeDescription.hashCode() : 0);
        return result;
    }
}
