package com.lorvirio.alarmmobile.android.webservice.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvirio.alarmmobile.model.feature.devicesettings.BackendImagesEnum;
import com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions;

import java.util.Locale;

/**
 * One device's part of a scene (action set): which device, its type and state, and the value the
 * scene sets it to (in the subclasses). {@link #serialize()} gives the attributes the device is
 * sent back with when a scene is saved.
 */
public abstract class BaseAction implements Parcelable {

    protected int mDeviceId = -1;
    protected String mDeviceName = "";
    protected DeviceTypeEnumForActions mDeviceTypeEnum = DeviceTypeEnumForActions.UNKNOWN;
    protected boolean mIsInMalfunction;
    protected boolean mRequiresPolling;
    protected BackendImagesEnum mCustomIcon = BackendImagesEnum.NOT_SET;

    public BaseAction() {
    }

    public BaseAction(int actionId, String actionName, DeviceTypeEnumForActions deviceType, BackendImagesEnum imageDescription) {
        mDeviceId = actionId;
        mDeviceName = actionName;
        mDeviceTypeEnum = deviceType;
        mCustomIcon = imageDescription;
    }

    /**
     * Reads the fields in the order {@link #writeToParcel(Parcel, int)} writes them.
     */
    protected BaseAction(Parcel in) {
        mDeviceId = in.readInt();
        mDeviceName = in.readString();
        mDeviceTypeEnum = DeviceTypeEnumForActions.fromInt(in.readInt());
        mIsInMalfunction = in.readByte() != 0;
        mRequiresPolling = in.readByte() != 0;
        mCustomIcon = BackendImagesEnum.fromInt(in.readInt());
    }

    public int getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(int deviceId) {
        mDeviceId = deviceId;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    public DeviceTypeEnumForActions getDeviceType() {
        return mDeviceTypeEnum;
    }

    public void setDeviceType(DeviceTypeEnumForActions deviceType) {
        mDeviceTypeEnum = deviceType;
    }

    public boolean isInMalfunction() {
        return mIsInMalfunction;
    }

    public void setIsInMalfunction(boolean isInMalfunction) {
        mIsInMalfunction = isInMalfunction;
    }

    public boolean getRequiresPolling() {
        return mRequiresPolling;
    }

    /**
     * Same as getRequiresPolling: whether the device is polled after the scene runs.
     */
    public boolean requiresPolling() {
        return mRequiresPolling;
    }

    public void setRequiresPolling(boolean requiresPolling) {
        mRequiresPolling = requiresPolling;
    }

    public BackendImagesEnum getCustomIcon() {
        return mCustomIcon;
    }

    public void setCustomIcon(BackendImagesEnum customIcon) {
        mCustomIcon = customIcon;
    }

    /**
     * Whether the scene sets a value for this device; a device without one is left out of the
     * scene.
     */
    public abstract boolean isValueSet();

    /**
     * The device's attributes for a saved scene, e.g. devid="12".
     */
    public String serialize() {
        return String.format(Locale.US, "devid=\"%1$d\"", mDeviceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mDeviceId);
        dest.writeString(mDeviceName);
        dest.writeInt(mDeviceTypeEnum.getValue());
        dest.writeByte((byte) (mIsInMalfunction ? 1 : 0));
        dest.writeByte((byte) (mRequiresPolling ? 1 : 0));
        dest.writeInt(mCustomIcon.getValue());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaseAction that = (BaseAction) o;

        return mDeviceId == that.mDeviceId
                && mIsInMalfunction == that.mIsInMalfunction
                && mRequiresPolling == that.mRequiresPolling
                && (mDeviceName != null ? mDeviceName.equals(that.mDeviceName) : that.mDeviceName == null)
                && mDeviceTypeEnum == that.mDeviceTypeEnum
                && mCustomIcon == that.mCustomIcon;
    }

    @Override
    public int hashCode() {
        int result = mDeviceId;
        result = 31 * result + (mDeviceName != null ? mDeviceName.hashCode() : 0);
        result = 31 * result + (mDeviceTypeEnum != null ? mDeviceTypeEnum.hashCode() : 0);
        result = 31 * result + (mIsInMalfunction ? 1 : 0);
        result = 31 * result + (mRequiresPolling ? 1 : 0);
        result = 31 * result + (mCustomIcon != null ? mCustomIcon.hashCode() : 0);
        return result;
    }
}
