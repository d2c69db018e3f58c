/*
 * Holds the devices and states that the doorbell-associated-items call returns. These are lights,
 * light groups, garage doors, readers, locks, arming states and a second list of readers, together
 * with a panel type number. Each list is filled through its setter, presumably by the parser. Two
 * getters, for light groups and arming states, return a new empty list when nothing was set. Every
 * other list getter can return null.
 */
package com.lorvirio.alarmmobile.android.feature.video.doorbell.webservice.response;

import com.lorvirio.alarmmobile.android.feature.accesscontrol.ReaderItem;
import com.lorvirio.alarmmobile.android.feature.garage.businessobject.GarageDoorItem;
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightGroupItem;
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem;
import com.lorvirio.alarmmobile.android.feature.locks.businessobject.LockItem;
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.ArrayList;

public class GetDoorbellAssociatedItemsResponse extends BaseResponse
{
    /**
     * Unlike the light groups below, this list has no empty-list fallback in its getter, so
     * callers must handle null.
     */
    private ArrayList<LightItem> mLightItemList;
    private ArrayList<LightGroupItem> mLightGroupItemList;
    private ArrayList<GarageDoorItem> mGarageDoorItemList;
    private ArrayList<ReaderItem> mReaderItemList;
    private ArrayList<LockItem> mLockItemList;
    private ArrayList<ArmingStateItem> mArmingStateItemList;
    /**
     * Uses the same ReaderItem type as mReaderItemList but is kept apart and set on its own.
     */
    private ArrayList<ReaderItem> mButterflyMXReaderItemList;

    /**
     * Left at 0 when the response never sets it.
     */
    private int mPanelType;

    public ArrayList<LightItem> getLightItemList()
    {
        return mLightItemList;
    }

    public void setLightItemList(final ArrayList<LightItem> lightItemList)
    {
        mLightItemList = lightItemList;
    }

    public ArrayList<LightGroupItem> getLightGroupItemList()
    {
        // Gives a new empty list when the field is unset. Anything added to that list is not
        // stored in the response.
        return mLightGroupItemList == null ? new ArrayList<LightGroupItem>() : mLightGroupItemList;
    }

    public void setLightGroupItemList(final ArrayList<LightGroupItem> lightGroupItemList)
    {
        mLightGroupItemList = lightGroupItemList;
    }

    public ArrayList<GarageDoorItem> getGarageDoorItemList()
    {
        return mGarageDoorItemList;
    }

    public void setGarageDoorItemList(final ArrayList<GarageDoorItem> garageDoorItemList)
    {
        mGarageDoorItemList = garageDoorItemList;
    }

    public ArrayList<ReaderItem> getReaderItemList()
    {
        return mReaderItemList;
    }

    public void setReaderItemList(final ArrayList<ReaderItem> readerItemList)
    {
        mReaderItemList = readerItemList;
    }

    public ArrayList<LockItem> getLockItemList()
    {
        return mLockItemList;
    }

    public void setLockItemList(final ArrayList<LockItem> lockItemList)
    {
        mLockItemList = lockItemList;
    }

    public ArrayList<ArmingStateItem> getArmingStateItemList()
    {
        // Same fallback as the light groups: a new empty list when unset, and additions to it are
        // not saved.
        return mArmingStateItemList == null ? new ArrayList<ArmingStateItem>() : mArmingStateItemList;
    }

    public void setArmingStateItemList(final ArrayList<ArmingStateItem> armingStateItemList)
    {
        mArmingStateItemList = armingStateItemList;
    }

    public int getPanelType()
    {
        return mPanelType;
    }

    public void setPanelType(final int panelType)
    {
        mPanelType = panelType;
    }

    public ArrayList<ReaderItem> getButterflyMXReaderItemList()
    {
        // Returns null when no readers of this kind were set.
        return mButterflyMXReaderItemList;
    }

    public void setButterflyMXReaderItemList(final ArrayList<ReaderItem> butterflyMXReaderItemList)
    {
        mButterflyMXReaderItemList = butterflyMXReaderItemList;
    }

}
