/*
 * Holds one light group from a web-service reply and exposes it as a MultiStateItem for shared
 * list code. Member lights and nested groups arrive as semicolon-separated strings. Each setter
 * keeps the raw string and at once rebuilds the matching integer list, so the string and the list
 * stay in step. Items sort by group name, while equals and hashCode cover every field, including
 * the raw strings and the current group state.
 */
package com.lorvirio.alarmmobile.android.feature.lights.webservice.response;

import com.lorvirio.alarmmobile.android.feature.lights.businessobject.LightGroupState;
import com.lorvirio.alarmmobile.android.feature.lights.businessobject.LightGroupTypeEnum;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.model.shared.MultiStateItem;

import java.util.ArrayList;
import java.util.Objects;

public class LightGroupItem implements Comparable<LightGroupItem>, MultiStateItem
{
    private int mGroupId;
    private String mGroupName;
    /**
     * Null until setGroupType is called; after that it holds whatever LightGroupTypeEnum.fromInt
     * returns for the number.
     */
    private LightGroupTypeEnum mGroupType;
    /**
     * Both id lists are null until their setter runs; after that each is a new list, which is
     * empty when the source string is null or empty.
     */
    private ArrayList<Integer> mLightIds;
    private ArrayList<Integer> mGroupIds;
    private String mLightIdsString;
    private String mLightGroupIdsString;
    private boolean mShowAllOnOff;
    /**
     * Starts as NO_STATE so getItemStatus has a state to report before any is set; setting it to
     * null would make getItemStatus throw.
     */
    private LightGroupState mLightGroupState = LightGroupState.NO_STATE;

    public int getGroupId()
    {
        return mGroupId;
    }

    public String getGroupName()
    {
        return mGroupName;
    }

    public LightGroupTypeEnum getGroupType()
    {
        return mGroupType;
    }

    public ArrayList<Integer> getLightIds()
    {
        return mLightIds;
    }

    public ArrayList<Integer> getLightGroupIds()
    {
        return mGroupIds;
    }

    public boolean shouldShowAllOnOff()
    {
        return mShowAllOnOff;
    }

    public void setGroupId(int groupId)
    {
        mGroupId = groupId;
    }

    public void setGroupName(String groupName)
    {
        mGroupName = groupName;
    }

    public void setGroupType(int groupType)
    {
        mGroupType = LightGroupTypeEnum.fromInt(groupType);
    }

    public void setLightIds(String lightIds)
    {
        mLightIdsString = lightIds;
        parseLightIds();
    }

    public void setLightGroupIds(String groupIds)
    {
        mLightGroupIdsString = groupIds;
        parseLightGroupIds();
    }

    public void setShowAllOnOff(boolean showAllOnOff)
    {
        mShowAllOnOff = showAllOnOff;
    }

    private void parseLightIds()
    {
        // A new list is built on every call, replacing the old one rather than adding to it.
        // Example: "3;7;12" gives [3, 7, 12]. String.split drops trailing empty pieces, so "3;7;"
        // also gives [3, 7]. An empty piece at the start or in the middle, as in "3;;7", reaches
        // Integer.parseInt and throws NumberFormatException.
        mLightIds = new ArrayList<Integer>();
        if (!StringUtils.isNullOrEmpty(mLightIdsString))
        {
            String[] idStrings = mLightIdsString.split(";");
            for (String s : idStrings)
            {
                mLightIds.add(Integer.parseInt(s));
            }
        }
    }

    private void parseLightGroupIds()
    {
        // Same splitting rules as parseLightIds, applied to the nested group ids.
        mGroupIds = new ArrayList<Integer>();
        if (!StringUtils.isNullOrEmpty(mLightGroupIdsString))
        {
            String[] idStrings = mLightGroupIdsString.split(";");
            for (String s : idStrings)
            {
                mGroupIds.add(Integer.parseInt(s));
            }
        }
    }

    @Override
    public int compareTo(LightGroupItem another)
    {
        // Orders by group name with String.compareTo, which is case-sensitive; both names must be
        // non-null or this throws.
        return getGroupName().compareTo(another.getGroupName());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LightGroupItem that = (LightGroupItem) o;

        if (mGroupId != that.mGroupId) return false;
        if (mShowAllOnOff != that.mShowAllOnOff) return false;
        if (!Objects.equals(mGroupName, that.mGroupName)) return false;
        if (mGroupType != that.mGroupType) return false;
        if (!Objects.equals(mLightIds, that.mLightIds)) return false;
        if (!Objects.equals(mGroupIds, that.mGroupIds)) return false;
        if (!Objects.equals(mLightIdsString, that.mLightIdsString)) return false;
        if (!Objects.equals(mLightGroupIdsString, that.mLightGroupIdsString)) return false;
        return mLightGroupState == that.mLightGroupState;

    }

    @Override
    public int hashCode() {
        int result = mGroupId;
        result = 31 * result + (mGroupName != null ? mGroupName.hashCode() : 0);
        result = 31 * result + (mGroupType != null ? mGroupType.hashCode() : 0);
        result = 31 * result + (mLightIds != null ? mLightIds.hashCode() : 0);
        result = 31 * result + (mGroupIds != null ? mGroupIds.hashCode() : 0);
        result = 31 * result + (mLightIdsString != null ? mLightIdsString.hashCode() : 0);
        result = 31 * result + (mLightGroupIdsString != null ? mLightGroupIdsString.hashCode() : 0);
        result = 31 * result + (mShowAllOnOff ? 1 : 0);
        result = 31 * result + (mLightGroupState != null ? mLightGroupState.hashCode() : 0);
        return result;
    }

    @Override
    public String getItemName() {
        return getGroupName();
    }

    @Override
    public int getItemId() {
        return getGroupId();
    }

    @Override
    public int getItemStatus() {
        return mLightGroupState.getValue();
    }

    public void setLightGroupState(LightGroupState lightGroupState)
    {
        mLightGroupState = lightGroupState;
    }
}
