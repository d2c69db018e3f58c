package com.lorvirio.alarmmobile.android.feature.video.live.model;

import com.lorvirio.alarmmobile.android.feature.video.common.view.VideoViewHolderTypeEnum;

import java.util.List;

/**
 * One page of the live video pager: a group of cameras shown together, or a single camera shown as a
 * group of one. A grid view sub group is a page cut from a larger group to fit the grid.
 */
public abstract class CameraGroupModel {

    private long mGroupId;

    public abstract List<CameraMemberModel> getMembers();

    public abstract boolean isGridViewSubGroup();

    public long getGroupId() {
        return mGroupId;
    }

    public void setGroupId(long groupId) {
        mGroupId = groupId;
    }

    public boolean contains(CameraMemberModel member) {
        return getMembers().contains(member);
    }

    public boolean isSingleCameraGroup() {
        return getMembers().size() == 1;
    }

    /**
     * The only camera of a single camera group, or the first of a larger one.
     */
    public CameraMemberModel getSingleMember() {
        return getMembers().get(0);
    }

    /**
     * A group of one takes its camera's view type; a larger group is shown as cameras.
     */
    public VideoViewHolderTypeEnum getViewType() {
        return isSingleCameraGroup() ? getSingleMember().getViewType() : VideoViewHolderTypeEnum.CAMERA;
    }
}
