/*
 * Models one light from the lights service: its identity, on state and level, its dimming and
 * colour abilities, its colour values and a history of preset colours. LightItemParser fills it
 * through the setters. Some setters normalise their input, adding a leading # to the colour code
 * and turning the preset history string into a list of colour ints. The class is Parcelable so it
 * can be passed between Android components. It also serves as a MultiStateItem, whose status is
 * derived from the on state and the two status flags.
 */
package com.lorvirio.alarmmobile.android.feature.lights.webservice.response;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.lorvirio.alarmmobile.android.feature.basedevice.BaseDevice;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.model.feature.devicesettings.BackendImagesEnum;
import com.lorvirio.alarmmobile.model.shared.MultiStateItem;

import java.util.ArrayList;
import java.util.Objects;

public class LightItem implements Parcelable, MultiStateItem, BaseDevice
{
    public static final int[] WHITE_PRESETS = {16688215, 16502183, 10066329, 14082557, 10664954};

    private int mLightId;
    private String mLightName;
    private boolean mSupportsDimming;
    private int mLightLevel;
    private boolean mHasStatus;
    private boolean mLightOnState;
    private int mLightSubType;
    private boolean mIsPushButton;
    private int mLastCommand;
    private boolean mLightStateSet;
    private boolean mSupportsColorControl;
    private boolean mSupportsRGBColorControl;
    private boolean mSupportsWhiteLightColorControl;
    private String mHexStringColorCode;
    private int mKelvinPercentage;
    private int mLightColorFormat;
    private String mRGBPresetHistory;
    /**
     * Starts empty in the no-argument constructor and is rebuilt whenever setRGBPresetHistory
     * runs.
     */
    private ArrayList<Integer> mRGBPresetHistoryColors;
    private boolean mShowDimmerIfSupported;
    /**
     * Not filled by the parser and not written to a parcel; only setCustomIcon sets it.
     */
    private BackendImagesEnum customIcon;

    /**
     * Android looks up this public static CREATOR to rebuild items from a parcel; it delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<LightItem> CREATOR
            = new Parcelable.Creator<LightItem>() {
        public LightItem createFromParcel(Parcel in) {
            return new LightItem(in);
        }

        public LightItem[] newArray(int size)
        {
            return new LightItem[size];
        }
    };

    public int getLightId()
    {
        return mLightId;
    }

    public String getLightName()
    {
        return mLightName;
    }

    public boolean supportsDimming()
    {
        return mSupportsDimming;
    }

    /**
     * The 99-to-100 mapping happens only in this getter. The field keeps 99, so equals and
     * hashCode still see 99, while callers, writeToParcel among them, see 100.
     */
    public int getLightLevel()
    {
        if (mLightLevel == 99)
        {
            // A level of 99 is reported as 100.
            return 100;
        }
        else
        {
            return mLightLevel;
        }
    }

    public boolean hasStatus()
    {
        return mHasStatus;
    }

    public boolean getLightOnState()
    {
        return mLightOnState;
    }

    public int getLightSubType()
    {
        return mLightSubType;
    }

    public boolean isPushButton()
    {
        return mIsPushButton;
    }

    public int getLastCommand()
    {
        return mLastCommand;
    }

    public boolean supportsColorControl()
    {
        return mSupportsColorControl;
    }

    public boolean supportsRGBColorControl()
    {
        return mSupportsRGBColorControl;
    }

    public boolean supportsWhiteLightColorControl()
    {
        return mSupportsWhiteLightColorControl;
    }

    public String getHexStringColorCode()
    {
        return mHexStringColorCode;
    }

    public int getKelvinPercentage()
    {
        return mKelvinPercentage;
    }

    public int getLightColorFormat()
    {
        return mLightColorFormat;
    }

    public String getRgbPresetHistory()
    {
        return mRGBPresetHistory;
    }

    /**
     * Returns the live list, not a copy, so any change the caller makes shows up in this item and
     * in equals.
     */
    public ArrayList<Integer> getRgbPresetHistoryColors() { return mRGBPresetHistoryColors; }

    public boolean isLightStateSet()
    {
        return mLightStateSet;
    }

    public boolean shouldShowDimmerIfSupported()
    {
        return mShowDimmerIfSupported;
    }

    public void setLightId(int lightId)
    {
        mLightId = lightId;
    }

    public void setLightName(String lightName)
    {
        mLightName = lightName;
    }

    public void setSupportsDimming(boolean supportsDimming)
    {
        mSupportsDimming = supportsDimming;
    }

    public void setLightLevel(int lightLevel)
    {
        mLightLevel = lightLevel;
    }

    public void setHasStatus(boolean hasStatus)
    {
        mHasStatus = hasStatus;
    }

    public void setLightOnState(boolean lightOnState)
    {
        mLightOnState = lightOnState;
    }

    public void setLightSubType(int lightSubType)
    {
        mLightSubType = lightSubType;
    }

    public void setIsPushButton(boolean isPushButton)
    {
        mIsPushButton = isPushButton;
    }

    public void setLastCommand(int lastCommand)
    {
        mLastCommand = lastCommand;
    }

    public void setSupportsColorControl(boolean supportsColorControl)
    {
        mSupportsColorControl = supportsColorControl;
    }

    public void setSupportsRGBColorControl(boolean supportsRGBColorControl)
    {
        mSupportsRGBColorControl = supportsRGBColorControl;
    }

    public void setSupportsWhiteLightColorControl(boolean supportsWhiteColorControl)
    {
        mSupportsWhiteLightColorControl = supportsWhiteColorControl;
    }

    public void setHexStringColorCode(String hexStringColorCode)
    {
        // Example: "a1b2c3" is stored as "#a1b2c3", and "#a1b2c3" is kept unchanged. Null or an
        // empty string is stored as given, so the getter can still return null or "".
        if (!StringUtils.isNullOrEmpty(hexStringColorCode))
        {
            if (hexStringColorCode.startsWith("#"))
            {
                mHexStringColorCode = hexStringColorCode;
            }
            else
            {
                mHexStringColorCode = "#" + hexStringColorCode;
            }
        }
        else
        {
            mHexStringColorCode = hexStringColorCode;
        }
    }

    public void setKelvinPercentage(int kelvinPercentage)
    {
        mKelvinPercentage = kelvinPercentage;
    }

    public void setLightColorFormat(int lightColorFormat)
    {
        mLightColorFormat = lightColorFormat;
    }

    public void setRGBPresetHistory(String rgbPresetHistory)
    {
        mRGBPresetHistory = rgbPresetHistory;
        // The list is rebuilt right after the string changes. If one colour fails, the string is
        // already updated but the list is only partly filled.
        parseRGBPresetHistory();
    }

    public void setLightStateSet(boolean lightStateSet)
    {
        mLightStateSet = lightStateSet;
    }

    public void setShowDimmerIfSupported(boolean showDimmerIfSupported)
    {
        mShowDimmerIfSupported = showDimmerIfSupported;
    }

    private void parseRGBPresetHistory()
    {
        // Each piece must be something Color.parseColor accepts, such as "#a1b2c3" or "#80a1b2c3".
        // Unlike setHexStringColorCode, no # is added here, and an unknown piece throws
        // IllegalArgumentException. Example: "#a1b2c3;#102030" gives two colour ints, and a null
        // or empty history gives an empty list.
        mRGBPresetHistoryColors = new ArrayList<Integer>();
        if (!StringUtils.isNullOrEmpty(mRGBPresetHistory))
        {
            String[] hexStrings = mRGBPresetHistory.split(";");

            for (String hexString : hexStrings)
            {
                mRGBPresetHistoryColors.add(Color.parseColor(hexString));
            }
        }
    }

    public int describeContents()
    {
        // Zero because no file descriptors are written.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        // Booleans go out as single bytes of 1 or 0 and come back through a non-zero test.
        dest.writeInt(getLightId());
        dest.writeString(getLightName());
        dest.writeByte((byte) (supportsDimming() ? 1 : 0));
        // Writes through the getter, so a stored level of 99 is read back as 100.
        dest.writeInt(getLightLevel());
        dest.writeByte((byte) (hasStatus() ? 1 : 0));
        dest.writeByte((byte) (getLightOnState() ? 1 : 0));
        dest.writeInt(getLightSubType());
        dest.writeByte((byte) (isPushButton() ? 1 : 0));
        dest.writeInt(getLastCommand());
        dest.writeByte((byte) (supportsColorControl() ? 1 : 0));
        dest.writeByte((byte) (supportsRGBColorControl() ? 1 : 0));
        dest.writeByte((byte) (supportsWhiteLightColorControl() ? 1 : 0));
        dest.writeString(getHexStringColorCode());
        dest.writeInt(getKelvinPercentage());
        dest.writeInt(getLightColorFormat());
        dest.writeString(getRgbPresetHistory());
        // The colour list is written with Java serialization; the history string is written as
        // well, so the copy keeps both forms.
        dest.writeSerializable(getRgbPresetHistoryColors());
        // mLightStateSet and customIcon are not written, so a rebuilt item has lightStateSet false
        // and customIcon null.
        dest.writeByte((byte) (shouldShowDimmerIfSupported() ? 1 : 0));
    }

    public LightItem()
    {
        // Starts the colour list empty so getRgbPresetHistoryColors returns a list even before
        // setRGBPresetHistory is called.
        mRGBPresetHistoryColors = new ArrayList<Integer>();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later read.
     */
    public LightItem(Parcel in)
    {
        mLightId = in.readInt();
        mLightName = in.readString();
        mSupportsDimming = in.readByte() != 0;
        mLightLevel = in.readInt();
        mHasStatus = in.readByte() != 0;
        mLightOnState = in.readByte() != 0;
        mLightSubType = in.readInt();
        mIsPushButton = in.readByte() != 0;
        mLastCommand = in.readInt();
        mSupportsColorControl = in.readByte() != 0;
        mSupportsRGBColorControl = in.readByte() != 0;
        mSupportsWhiteLightColorControl = in.readByte() != 0;
        mHexStringColorCode = in.readString();
        mKelvinPercentage = in.readInt();
        mLightColorFormat = in.readInt();
        mRGBPresetHistory = in.readString();
        // Raw cast from the serialized object; the element type is not checked here.
        mRGBPresetHistoryColors = (ArrayList) in.readSerializable();
        mShowDimmerIfSupported = in.readByte() != 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LightItem lightItem = (LightItem) o;

        // Equality covers every field, including customIcon and both forms of the preset history.
        // A parcelled copy can therefore differ from the original in level, lightStateSet and
        // customIcon.
        if (mLightId != lightItem.mLightId) return false;
        if (mSupportsDimming != lightItem.mSupportsDimming) return false;
        if (mLightLevel != lightItem.mLightLevel) return false;
        if (mHasStatus != lightItem.mHasStatus) return false;
        if (mLightOnState != lightItem.mLightOnState) return false;
        if (mLightSubType != lightItem.mLightSubType) return false;
        if (mIsPushButton != lightItem.mIsPushButton) return false;
        if (mLastCommand != lightItem.mLastCommand) return false;
        if (mLightStateSet != lightItem.mLightStateSet) return false;
        if (mSupportsColorControl != lightItem.mSupportsColorControl) return false;
        if (mSupportsRGBColorControl != lightItem.mSupportsRGBColorControl) return false;
        if (mSupportsWhiteLightColorControl != lightItem.mSupportsWhiteLightColorControl)
            return false;
        if (mKelvinPercentage != lightItem.mKelvinPercentage) return false;
        if (mLightColorFormat != lightItem.mLightColorFormat) return false;
        if (mShowDimmerIfSupported != lightItem.mShowDimmerIfSupported) return false;
        if (!Objects.equals(mLightName, lightItem.mLightName)) return false;
        if (!Objects.equals(mHexStringColorCode, lightItem.mHexStringColorCode)) return false;
        if (!Objects.equals(mRGBPresetHistory, lightItem.mRGBPresetHistory)) return false;
        if (!Objects.equals(customIcon, lightItem.customIcon)) return false;
        return Objects.equals(mRGBPresetHistoryColors, lightItem.mRGBPresetHistoryColors);
    }

    @Override
    public int hashCode() {
        int result = mLightId;
        result = 31 * result + (mLightName != null ? mLightName.hashCode() : 0);
        result = 31 * result + (mSupportsDimming ? 1 : 0);
        result = 31 * result + mLightLevel;
        result = 31 * result + (mHasStatus ? 1 : 0);
        result = 31 * result + (mLightOnState ? 1 : 0);
        result = 31 * result + mLightSubType;
        result = 31 * result + (mIsPushButton ? 1 : 0);
        result = 31 * result + mLastCommand;
        result = 31 * result + (mLightStateSet ? 1 : 0);
        result = 31 * result + (mSupportsColorControl ? 1 : 0);
        result = 31 * result + (mSupportsRGBColorControl ? 1 : 0);
        result = 31 * result + (mSupportsWhiteLightColorControl ? 1 : 0);
        result = 31 * result + (mHexStringColorCode != null ? mHexStringColorCode.hashCode() : 0);
        result = 31 * result + mKelvinPercentage;
        result = 31 * result + mLightColorFormat;
        result = 31 * result + (mRGBPresetHistory != null ? mRGBPresetHistory.hashCode() : 0);
        result = 31 * result + (mRGBPresetHistoryColors != null ? mRGBPresetHistoryColors.hashCode() : 0);
        result = 31 * result + (mShowDimmerIfSupported ? 1 : 0);
        // customIcon adds only whether it is set, not its value; equal items have the same
        // null-ness, so this stays consistent with equals.
        result = 31 * result + (customIcon != null ? 1 : 0);
        return result;
    }

    @Override
    public String getItemName() {
        return getLightName();
    }

    @Override
    public int getItemId() {
        return getLightId();
    }

    @Override
    public int getItemStatus() {
        // Returns 3 when the light is on and 2 when it is off, but only if hasStatus or
        // lightStateSet is true; otherwise it returns 0. Example: hasStatus false, lightStateSet
        // true and on state false give 2.
        if (hasStatus() || isLightStateSet())
        {
            return getLightOnState() ? 3 : 2;
        }
        else
        {
            return 0;
        }
    }

    public BackendImagesEnum getCustomIcon()
    {
        return customIcon;
    }

    /**
     * Overrides the BaseDevice setter; the icon takes part in equals and hashCode, so setting it
     * changes both.
     */
    @Override
    public void setCustomIcon(BackendImagesEnum customIcon)
    {
        this.customIcon = customIcon;
    }
}
