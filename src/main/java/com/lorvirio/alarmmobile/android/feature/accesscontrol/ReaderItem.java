/*
 * Holds one access-control reader's name, numeric status and a flag that hides its device status,
 * and exposes them through the generic item interfaces it implements. The same three fields drive
 * equality, hashing and Parcel transport, so a copy rebuilt from a Parcel compares equal to the
 * item that was written.
 */
package com.lorvirio.alarmmobile.android.feature.accesscontrol;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvirio.alarmmobile.android.util.HideableStatusItem;
import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem;
import com.lorvirio.alarmmobile.model.shared.MultiStateItem;

import java.util.Objects;

public class ReaderItem extends UberPollItem implements Parcelable, MultiStateItem, HideableStatusItem
{
    /**
     * Only these three fields are written to and read from a Parcel; the id behind getItemId comes
     * from the superclass and does not travel with them.
     */
    private String mReaderName;
    private int mReaderStatus;
    private boolean mShouldHideDeviceStatus;

    public String getReaderName()
    {
        return mReaderName;
    }

    public void setReaderName(String readerName)
    {
        this.mReaderName = readerName;
    }

    public int getReaderStatus()
    {
        return mReaderStatus;
    }

    public void setReaderStatus(int readerStatus)
    {
        this.mReaderStatus = readerStatus;
    }

    /**
     * Read back through isStatusHidden, and also compared in equals and hashCode.
     */
    public void setIsHidden(boolean hide)
    {
        mShouldHideDeviceStatus = hide;
    }

    /**
     * Compares only status, hide flag and name, so two readers with different superclass ids but
     * the same three values are equal.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        ReaderItem that = (ReaderItem)o;

        // Cheap primitive checks run before the string comparison; Objects.equals treats two null
        // names as equal.
        if (mReaderStatus != that.mReaderStatus)
        {
            return false;
        }
        if (mShouldHideDeviceStatus != that.mShouldHideDeviceStatus)
        {
            return false;
        }
        return Objects.equals(mReaderName, that.mReaderName);
    }

    @Override
    public int hashCode()
    {
        // Uses the same three fields as equals, so equal items hash alike; for a null name, status
        // 2 and hidden true the result is (0*31+2)*31+1 = 63.
        int result = mReaderName != null ? mReaderName.hashCode() : 0;
        result = 31 * result + mReaderStatus;
        result = 31 * result + (mShouldHideDeviceStatus ? 1 : 0);
        return result;
    }

    /**
     * The item id, status and name for the shared item interfaces are delegated to the inherited
     * id and this reader's own fields.
     */
    @Override
    public int getItemId()
    {
        return getId();
    }

    @Override
    public int getItemStatus()
    {
        return getReaderStatus();
    }

    @Override
    public String getItemName()
    {
        return getReaderName();
    }

    /**
     * Returns the same value as getItemName, so both name views stay in step.
     */
    @Override
    public String getName()
    {
        return getReaderName();
    }

    /**
     * Android uses this creator to rebuild items and typed arrays from a Parcel.
     */
    public static final Parcelable.Creator<ReaderItem> CREATOR = new Parcelable.Creator<ReaderItem>()
    {
        @Override
        public ReaderItem createFromParcel(Parcel source)
        {
            return new ReaderItem(source);
        }

        @Override
        public ReaderItem[] newArray(int size)
        {
            return new ReaderItem[size];
        }
    };

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public ReaderItem()
    {
    }

    /**
     * Reads in exactly the order writeToParcel writes (string, int, byte); changing one side
     * without the other scrambles the fields.
     */
    public ReaderItem(Parcel in)
    {
        mReaderName = in.readString();
        mReaderStatus = in.readInt();
        // The boolean travels as a byte; any non-zero byte reads back as true.
        mShouldHideDeviceStatus = in.readByte() != 0;
    }

    @Override
    public boolean isStatusHidden()
    {
        return mShouldHideDeviceStatus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mReaderName);
        dest.writeInt(mReaderStatus);
        // Writes 1 for true and 0 for false, matching the non-zero test in the Parcel constructor.
        dest.writeByte((byte)(mShouldHideDeviceStatus ? 1 : 0));
    }
}
