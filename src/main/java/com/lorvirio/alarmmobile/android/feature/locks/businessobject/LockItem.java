/*
 * Holds one lock's polled state (name, status and capability flags) and lets Android pass it
 * between components through `Parcel`. `writeToParcel` and the `Parcel` constructor must keep the
 * same field order for the copy to rebuild correctly. The multi-state and hideable-status methods
 * give generic views of the same data. In those views, a malfunction only counts when
 * `Utils.isOfflineDeviceStatus()` holds, and it then replaces the real status with 13.
 */
package com.lorvirio.alarmmobile.android.feature.locks.businessobject;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvirio.alarmmobile.android.util.HideableStatusItem;
import com.lorvirio.alarmmobile.android.util.Utils;
import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem;
import com.lorvirio.alarmmobile.model.shared.MultiStateItem;

import java.util.Objects;

/**
 * Lock state from polling. equals and hashCode cover every parcelled field except the inherited id
 * and the hide-status flag.
 */
public class LockItem extends UberPollItem implements Parcelable, MultiStateItem, HideableStatusItem
{

    private String mLockName;
    private int    mLockStatus;
    /**
     * This raw flag is what is parcelled and compared. `isInMalfunction()` only reports it while
     * `Utils.isOfflineDeviceStatus()` is true.
     */
    private boolean mIsInMalfunction;
    private boolean mSupportsRemoteLocking;
    private boolean mSupportsLatchControl;
    private boolean mIsSecurelyEnrolled;
    private boolean mShouldHideDeviceStatus;

    public String getLockName()
    {
        return mLockName;
    }

    public int getLockStatus()
    {
        return mLockStatus;
    }

    public boolean isInMalfunction()
    {
        return Utils.isOfflineDeviceStatus() && mIsInMalfunction;
    }

    public boolean supportsRemoteLocking()
    {
        return mSupportsRemoteLocking;
    }

    public boolean isSecurelyEnrolled()
    {
        return mIsSecurelyEnrolled;
    }

    public void setLockName(String pLockName)
    {
        mLockName = pLockName;
    }

    public void setLockStatus(int pLockStatus)
    {
        mLockStatus = pLockStatus;
    }

    public void setShouldHideDeviceStatus(boolean pShouldHideDeviceStatus)
    {
        mShouldHideDeviceStatus = pShouldHideDeviceStatus;
    }

    public void setInMalfunction(boolean pIsInMalfunction)
    {
        mIsInMalfunction = pIsInMalfunction;
    }

    public void setSupportsRemoteLocking(boolean pSupportsRemoteLocking)
    {
        this.mSupportsRemoteLocking = pSupportsRemoteLocking;
    }

    public void setSupportsLatchControl(boolean pSupportsLatchControl)
    {
        this.mSupportsLatchControl = pSupportsLatchControl;
    }

    public void setIsSecurelyEnrolled(boolean pIsSecurelyEnrolled)
    {
        this.mIsSecurelyEnrolled = pIsSecurelyEnrolled;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Comparing `getClass()` means an instance of any subclass is never equal to a plain
        // `LockItem`, even with identical fields.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        LockItem lockItem = (LockItem) o;
        if (mLockStatus != lockItem.mLockStatus)
        {
            return false;
        }
        if (mIsInMalfunction != lockItem.mIsInMalfunction)
        {
            return false;
        }
        if (mSupportsRemoteLocking != lockItem.mSupportsRemoteLocking)
        {
            return false;
        }
        if (mSupportsLatchControl != lockItem.mSupportsLatchControl)
        {
            return false;
        }
        if (mIsSecurelyEnrolled != lockItem.mIsSecurelyEnrolled)
        {
            return false;
        }
        // `Objects.equals` treats two null names as equal and does not throw when only one side is
        // null.
        return Objects.equals(mLockName, lockItem.mLockName);
    }

    @Override
    public int hashCode()
    {
        // A null name starts the hash at 0. Each later field is folded in as `31 * result +
        // value`, with booleans as 1 or 0. Example: a null name, status 2 and all flags false give
        // 2 * 31^4 = 1847042.
        int result = mLockName != null ? mLockName.hashCode() : 0;
        result = 31 * result + mLockStatus;
        result = 31 * result + (mIsInMalfunction ? 1 : 0);
        result = 31 * result + (mSupportsRemoteLocking ? 1 : 0);
        result = 31 * result + (mSupportsLatchControl ? 1 : 0);
        result = 31 * result + (mIsSecurelyEnrolled ? 1 : 0);
        return result;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The id comes first, then the name, the status and five one-byte flags. The `Parcel`
        // constructor reads them back in this exact order, so both methods must change together.
        dest.writeInt(getId());
        dest.writeString(this.mLockName);
        dest.writeInt(this.mLockStatus);
        dest.writeByte(this.mIsInMalfunction ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSupportsRemoteLocking ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSupportsLatchControl ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsSecurelyEnrolled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mShouldHideDeviceStatus ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves the name null, the status 0 and every flag false until the setters are called.
     */
    public LockItem()
    {
    }

    protected LockItem(Parcel in)
    {
        // Reads in the same eight-field order as writeToParcel; any nonzero byte reads as true.
        setId(in.readInt());
        this.mLockName = in.readString();
        this.mLockStatus = in.readInt();
        this.mIsInMalfunction = in.readByte() != 0;
        this.mSupportsRemoteLocking = in.readByte() != 0;
        this.mSupportsLatchControl = in.readByte() != 0;
        this.mIsSecurelyEnrolled = in.readByte() != 0;
        this.mShouldHideDeviceStatus = in.readByte() != 0;
    }

    /**
     * Android calls this to rebuild parcelled locks, one at a time or as arrays. Single items go
     * through the protected `Parcel` constructor.
     */
    public static final Parcelable.Creator<LockItem> CREATOR = new Parcelable.Creator<LockItem>()
    {
        public LockItem createFromParcel(Parcel source)
        {
            return new LockItem(source);
        }

        public LockItem[] newArray(int size)
        {
            return new LockItem[size];
        }
    };

    @Override
    public String getItemName() {
        return getLockName();
    }

    @Override
    public int getItemStatus() {
        // A malfunction replaces the stored lock status with 13. Because `isInMalfunction()` also
        // requires offline device status, setting the flag alone does not produce 13.
        if (isInMalfunction()) {
            // status reported for a malfunctioning lock
            return 13;
        } else {
            return getLockStatus();

        }
    }

    @Override
    public boolean isStatusHidden() {
        return this.mShouldHideDeviceStatus;
    }

    /**
     * Same as `supportsRemoteLocking()`; both read the same field.
     */
    public boolean supportsRemoteControl() {
        return supportsRemoteLocking();
    }
    public boolean supportsLatchControl() {
        return mSupportsLatchControl;
    }
    /**
     * Forwards to the inherited id, the same value that is parcelled first.
     */
    @Override
    public int getItemId() {
        return getId();
    }
    @Override
    public String getName() {
        return getLockName();
    }
}
