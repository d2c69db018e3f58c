/*
 * Holds one sensor's status as a plain data object of ids, names, status codes, flags and roles,
 * which callers fill through setters or rebuild from a Parcel. writeToParcel and the Parcel
 * constructor move every field in one fixed order, so a field added to one must be added at the
 * same position in the other. equals and hashCode both cover all fifteen fields, so two items are
 * equal only when every field matches, and equal items hash alike. getId and getName expose the
 * device id and device name to the base type.
 */
package com.lorvirio.alarmmobile.android.webservice.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvirio.alarmmobile.android.feature.sensor.DeviceRoleEnum;
import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Model class for Sensor status items from UberPoller
 */
public class SensorStatusItem extends UberPollItem implements Parcelable {

    /**
     * Kept apart from mDeviceId; getId returns mDeviceId, not this value.
     */
    private int mPartitionDeviceId;
    /**
     * Partition ids as boxed integers; they go into the parcel as an object array and come back as
     * an ArrayList.
     */
    private ArrayList<Integer> mPartitionList;
    private String mDeviceName;
    private String mPrimaryDeviceStatusText;
    private String mSecondaryDeviceStatusText;
    private int mDeviceType;
    private int mDeviceStatus;
    private int mDeviceId;
    private boolean mSupportsBypass;
    private boolean mIsSensorBypassed;
    private boolean mIsOpenClosedAndSAMEnabledSensor;
    private boolean mSensorSupportsImmediateBypassing;
    private boolean mIsSecuritySensor;
    private boolean mIsFlexSensor;
    /**
     * Declared as List, but the setter accepts only an ArrayList and the Parcel constructor also
     * fills it with an ArrayList.
     */
    private List<DeviceRoleEnum> mDeviceRoles;
    
    public boolean isOpenClosedAndSAMEnabledSensor() {
        return mIsOpenClosedAndSAMEnabledSensor;
    }

    public void setIsOpenClosedAndSAMEnabledSensor(boolean isOpenClosedAndSAMEnabledSensor) {
        this.mIsOpenClosedAndSAMEnabledSensor = isOpenClosedAndSAMEnabledSensor;
    }

    public boolean sensorSupportsImmediateBypassing() {
        return mSensorSupportsImmediateBypassing;
    }

    public void setSensorSupportsImmediateBypassing(boolean sensorSupportsImmediateBypassing) {
        mSensorSupportsImmediateBypassing = sensorSupportsImmediateBypassing;
    }

    public SensorStatusItem() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so reading out of order would put values into the wrong fields. CREATOR calls this
     * constructor.
     */
    public SensorStatusItem(Parcel in) {
        mPartitionDeviceId = in.readInt();
        // Matches the writeArray call in writeToParcel
        mPartitionList = in.readArrayList(Integer.class.getClassLoader());
        mDeviceName = in.readString();
        mPrimaryDeviceStatusText = in.readString();
        mSecondaryDeviceStatusText = in.readString();
        mDeviceType = in.readInt();
        mDeviceStatus = in.readInt();
        mDeviceId = in.readInt();
        // Each flag was written as one byte, 1 or 0; any nonzero byte reads back as true.
        mSupportsBypass = in.readByte() != 0;
        mIsSensorBypassed = in.readByte() != 0;
        mIsOpenClosedAndSAMEnabledSensor = in.readByte() != 0;
        mSensorSupportsImmediateBypassing = in.readByte() != 0;
        mIsSecuritySensor = in.readByte() != 0;
        mIsFlexSensor = in.readByte() != 0;
        // Reads back the role list written by writeList, resolving enum values with the
        // DeviceRoleEnum class loader.
        mDeviceRoles = in.readArrayList(DeviceRoleEnum.class.getClassLoader());
    }


    /**
     * Uses the device id as the poll item's id, so two items for the same device share an id even
     * when other fields differ.
     */
    @Override
    public int getId() {
        return mDeviceId;
    }

    /**
     * Delegates to getDeviceName, so the item's name is the device name and is null until one is
     * set.
     */
    @Override
    public String getName() {
        return getDeviceName();
    }

    public int getDeviceType() {
        return mDeviceType;
    }

    public int getDeviceStatus() {
        return mDeviceStatus;
    }

    public void setDeviceType(int deviceType) {
        this.mDeviceType = deviceType;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.mDeviceStatus = deviceStatus;
    }

    public int getPartitionDeviceId() {
        return mPartitionDeviceId;
    }

    public void setPartitionDeviceId(int partitionDeviceId) {
        this.mPartitionDeviceId = partitionDeviceId;
    }

    public ArrayList<Integer> getPartitionList() {
        return mPartitionList;
    }

    public void setPartitionList(ArrayList<Integer> partitionList) {
        this.mPartitionList = partitionList;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setDeviceName(String mDeviceName) {
        this.mDeviceName = mDeviceName;
    }

    public String getPrimaryDeviceStatusText() {
        return mPrimaryDeviceStatusText;
    }

    public void setPrimaryDeviceStatusText(String primaryDeviceStatusText) {
        this.mPrimaryDeviceStatusText = primaryDeviceStatusText;
    }

    public String getSecondaryDeviceStatusText() {
        return mSecondaryDeviceStatusText;
    }

    public void setSecondaryDeviceStatusText(String secondaryDeviceStatusText) {
        this.mSecondaryDeviceStatusText = secondaryDeviceStatusText;
    }

    public int getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(int mDeviceId) {
        this.mDeviceId = mDeviceId;
    }

    public boolean supportsBypass() {
        return mSupportsBypass;
    }

    public void setSupportsBypass(boolean mSupportsBypass) {
        this.mSupportsBypass = mSupportsBypass;
    }

    public boolean isSensorBypassed() {
        return mIsSensorBypassed;
    }

    public void setIsSensorBypassed(boolean mIsSensorBypassed) {
        this.mIsSensorBypassed = mIsSensorBypassed;
    }

    public boolean isSecuritySensor() {
        return mIsSecuritySensor;
    }

    public void setIsSecuritySensor(boolean isSecuritySensor) {
        this.mIsSecuritySensor = isSecuritySensor;
    }

    public boolean isFlexSensor() {
        return mIsFlexSensor;
    }

    public void setIsFlexSensor(boolean isFlexSensor) {
        this.mIsFlexSensor = isFlexSensor;
    }

    public List<DeviceRoleEnum> getDeviceRoles() {
        return mDeviceRoles;
    }

    public void setDeviceRoles(ArrayList<DeviceRoleEnum> deviceRoles) {
        this.mDeviceRoles = deviceRoles;
    }

    /**
     * Compares every field: primitives with ==, and lists and strings through Objects.equals,
     * which treats two nulls as equal. The getClass check means an instance of a subclass never
     * equals a SensorStatusItem.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SensorStatusItem that = (SensorStatusItem) o;

        if (mPartitionDeviceId != that.mPartitionDeviceId) return false;
        if (!Objects.equals(mPartitionList, that.mPartitionList)) return false;
        if (mDeviceType != that.mDeviceType) return false;
        if (mDeviceStatus != that.mDeviceStatus) return false;
        if (mDeviceId != that.mDeviceId) return false;
        if (mSupportsBypass != that.mSupportsBypass) return false;
        if (mIsSensorBypassed != that.mIsSensorBypassed) return false;
        if (mSensorSupportsImmediateBypassing != that.mSensorSupportsImmediateBypassing)
            return false;
        if (mIsOpenClosedAndSAMEnabledSensor != that.mIsOpenClosedAndSAMEnabledSensor) return false;
        if (mIsSecuritySensor != that.mIsSecuritySensor) return false;
        if (mIsFlexSensor != that.mIsFlexSensor) return false;
        if (!Objects.equals(mDeviceRoles, that.mDeviceRoles)) return false;
        if (!Objects.equals(mDeviceName, that.mDeviceName)) return false;
        if (!Objects.equals(mPrimaryDeviceStatusText, that.mPrimaryDeviceStatusText)) return false;
        return Objects.equals(mSecondaryDeviceStatusText, that.mSecondaryDeviceStatusText);
    }

    /**
     * Starts from mPartitionDeviceId and, for each further field, multiplies by 31 and adds that
     * field's hash, with null as 0 and booleans as 1 or 0. For example, partition device id 2 and
     * a null name give 2 * 31 + 0 = 62 after the second step. Overflow wraps silently, and the
     * fields match those compared in equals.
     */
    @Override
    public int hashCode() {
        int result = mPartitionDeviceId;
        result = 31 * result + (mDeviceName != null ? mDeviceName.hashCode() : 0);
        result = 31 * result + (mPrimaryDeviceStatusText != null ? mPrimaryDeviceStatusText.hashCode() : 0);
        result = 31 * result + (mSecondaryDeviceStatusText != null ? mSecondaryDeviceStatusText.hashCode() : 0);
        result = 31 * result + mDeviceType;
        result = 31 * result + (mPartitionList != null ? mPartitionList.hashCode() : 0);
        result = 31 * result + mDeviceStatus;
        result = 31 * result + mDeviceId;
        result = 31 * result + (mSupportsBypass ? 1 : 0);
        result = 31 * result + (mIsSensorBypassed ? 1 : 0);
        result = 31 * result + (mIsOpenClosedAndSAMEnabledSensor ? 1 : 0);
        result = 31 * result + (mSensorSupportsImmediateBypassing ? 1 : 0);
        result = 31 * result + (mIsSecuritySensor ? 1 : 0);
        result = 31 * result + (mIsFlexSensor ? 1 : 0);
        result = 31 * result + Objects.hashCode(mDeviceRoles);
        return result;
    }

    /**
     * Lets Android rebuild items from a Parcel through the Parcel constructor and allocate arrays
     * of them.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public SensorStatusItem createFromParcel(Parcel in) {
            return new SensorStatusItem(in);
        }

        @Override
        public SensorStatusItem[] newArray(int size) {
            return new SensorStatusItem[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them, with booleans as single bytes
     * so the reader can test them against 0. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mPartitionDeviceId);
        dest.writeArray(mPartitionList.toArray());
        dest.writeString(mDeviceName);
        dest.writeString(mPrimaryDeviceStatusText);
        dest.writeString(mSecondaryDeviceStatusText);
        dest.writeInt(mDeviceType);
        dest.writeInt(mDeviceStatus);
        dest.writeInt(mDeviceId);
        dest.writeByte((byte) (mSupportsBypass ? 1 : 0));
        dest.writeByte((byte) (mIsSensorBypassed ? 1 : 0));
        dest.writeByte((byte) (mIsOpenClosedAndSAMEnabledSensor ? 1 : 0));
        dest.writeByte((byte) (mSensorSupportsImmediateBypassing ? 1 : 0));
        dest.writeByte((byte) (mIsSecuritySensor ? 1 : 0));
        dest.writeByte((byte) (mIsFlexSensor ? 1 : 0));
        dest.writeList(mDeviceRoles);
    }
}
