/*
 * Holds one garage door's name, status code, malfunction flag and three display or capability
 * flags, and exposes them through the UberPollItem, MultiStateItem and HideableStatusItem views
 * and through Android parcelling. getItemStatus reports 13 in place of the stored status whenever
 * isInMalfunction holds. isInMalfunction also needs Utils.isOfflineDeviceStatus() to be true.
 * writeToParcel and the private Parcel constructor handle the six fields in one fixed order.
 * equals and hashCode use five of the six fields.
 */
package com.lorvirio.alarmmobile.android.feature.garage.businessobject;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvirio.alarmmobile.android.util.HideableStatusItem;
import com.lorvirio.alarmmobile.android.util.Utils;
import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem;
import com.lorvirio.alarmmobile.model.shared.MultiStateItem;

import java.util.Objects;

public class GarageDoorItem extends UberPollItem implements 
	Parcelable, MultiStateItem, HideableStatusItem {

	private String mDeviceName;
	/**
	 * Raw status code; getItemStatus reports it only while isInMalfunction is false.
	 */
	private int mGarageDoorStatus;
	/**
	 * Stored flag only; isInMalfunction ANDs it with Utils.isOfflineDeviceStatus() before anyone
	 * sees it.
	 */
	private boolean mIsInMalfunction;
	private boolean mSupportsRemoteControl;
	private boolean mSupportsAndroidAuto;
	/**
	 * Returned by isStatusHidden; equals and hashCode do not look at it.
	 */
	private boolean mShouldHideDeviceStatus;
	
	/**
	 * Leaves every field at its default: null name, status 0 and all flags false.
	 */
	public GarageDoorItem() { }

	public String getGarageDoorName() {
		return mDeviceName;
	}

	public int getGarageDoorStatus() {
		return mGarageDoorStatus;
	}

	public boolean getSupportsRemoteControl() {
		return mSupportsRemoteControl;
	}

	public boolean getSupportsAndroidAuto() {
		return mSupportsAndroidAuto;
	}

	public void setGarageDoorName(String garageDoorName) {
		this.mDeviceName = garageDoorName;
	}

	public void setGarageDoorStatus(int garageDoorStatus) {
		this.mGarageDoorStatus = garageDoorStatus;
	}

	public void setInMalfunction(boolean inMalfunction) {
		this.mIsInMalfunction = inMalfunction;
	}

	public void setSupportsRemoteControl(boolean supportsRemoteControl) {
		this.mSupportsRemoteControl = supportsRemoteControl;
	}

	public void setSupportsAndroidAuto(boolean mSupportsAndroidAuto) {
		this.mSupportsAndroidAuto = mSupportsAndroidAuto;
	}

	public void setShouldHideDeviceStatus(boolean shouldHideDeviceStatus) {
		this.mShouldHideDeviceStatus = shouldHideDeviceStatus;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The order and widths must match the Parcel constructor exactly: the malfunction flag is
		// a byte, and the other three flags are ints. Swapping a writeByte for a writeInt would
		// shift every later read.
		out.writeString(this.mDeviceName);
		out.writeInt(this.mGarageDoorStatus);
		out.writeByte((byte) (mIsInMalfunction ? 1 : 0));
		out.writeInt(mSupportsRemoteControl ? 1 : 0);
		out.writeInt(mSupportsAndroidAuto ? 1 : 0);
		out.writeInt(mShouldHideDeviceStatus ? 1 : 0);
	}

	/**
	 * Reads the fields in the same order writeToParcel wrote them, and treats any nonzero value as
	 * true.
	 */
	private GarageDoorItem(Parcel in) {
		this.mDeviceName = in.readString();
		this.mGarageDoorStatus = in.readInt();
		this.mIsInMalfunction = (in.readByte() != 0);
		this.mSupportsRemoteControl = in.readInt() != 0;
		this.mSupportsAndroidAuto = in.readInt() != 0;
		this.mShouldHideDeviceStatus = in.readInt() != 0;
	}

	/**
	 * Android calls this to rebuild items, and arrays of items, from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public GarageDoorItem createFromParcel(Parcel in) {
			return new GarageDoorItem(in);
		}

		public GarageDoorItem[] newArray(int size) {
			return new GarageDoorItem[size];
		}
	};

	@Override
	public String getItemName() {
		return getGarageDoorName();
	}

	@Override
	public int getItemId() {
		return getId();
	}

	@Override
	public int getItemStatus() {
		// 13 is the offline/malfunction status
		if (isInMalfunction()) {
			return 13;
		}
			
		// Example: with a stored status of 2, this returns 2 if the malfunction flag is false. It
		// returns 13 if the flag is true and Utils.isOfflineDeviceStatus() is also true.
		return getGarageDoorStatus();
	}

	public boolean supportsRemoteControl() {
		return getSupportsRemoteControl();
	}

	/**
	 * Both conditions must hold. When Utils.isOfflineDeviceStatus() is false, a stored malfunction
	 * flag is ignored both here and in getItemStatus.
	 */
	public boolean isInMalfunction() {
		return Utils.isOfflineDeviceStatus() && mIsInMalfunction;
	}

	@Override
	public String getName() {
		return getGarageDoorName();
	}

	@Override
	public boolean isStatusHidden() {
		return mShouldHideDeviceStatus;
	}

	// This method omits UberPollItem's fields.
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		GarageDoorItem that = (GarageDoorItem) o;

		// The primitive fields are compared first and the name last. Objects.equals treats two
		// null names as equal.
		if (mGarageDoorStatus != that.mGarageDoorStatus) {
			return false;
		}
		if (mIsInMalfunction != that.mIsInMalfunction) {
			return false;
		}
		if (mSupportsRemoteControl != that.mSupportsRemoteControl) {
			return false;
		}
		if (mSupportsAndroidAuto != that.mSupportsAndroidAuto) {
			return false;
		}
		return Objects.equals(mDeviceName, that.mDeviceName);
	}

	@Override
	public int hashCode() {
		// A null name contributes 0. The same four other fields that equals compares are folded in
		// with multiplier 31, so equal items hash alike.
		int result = mDeviceName != null ? mDeviceName.hashCode() : 0;
		result = 31 * result + mGarageDoorStatus;
		result = 31 * result + (mIsInMalfunction ? 1 : 0);
		result = 31 * result + (mSupportsRemoteControl ? 1 : 0);
		result = 31 * result + (mSupportsAndroidAuto ? 1 : 0);
		return result;
	}
}
