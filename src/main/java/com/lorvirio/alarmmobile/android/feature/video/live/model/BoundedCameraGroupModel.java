/*
 * Holds a fixed list of cameras as one pager group, made either from one camera (a group of one)
 * or from a list. The list is wrapped read-only but not copied, so later changes the caller makes
 * to it show through in getMembers, equals and hashCode.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.model;

import java.util.Collections;
import java.util.List;

/**
 * A group of a fixed set of cameras, e.g. one camera turned into a group of one.
 */
public class BoundedCameraGroupModel extends CameraGroupModel {

    private final List<CameraMemberModel> mMembers;
    private final boolean mIsGridViewSubGroup;

    public BoundedCameraGroupModel(CameraMemberModel member, boolean isGridViewSubGroup) {
        this(Collections.singletonList(member), isGridViewSubGroup);
    }

    public BoundedCameraGroupModel(List<CameraMemberModel> members, boolean isGridViewSubGroup) {
        mMembers = Collections.unmodifiableList(members);
        mIsGridViewSubGroup = isGridViewSubGroup;
    }

    @Override
    public List<CameraMemberModel> getMembers() {
        return mMembers;
    }

    @Override
    public boolean isGridViewSubGroup() {
        return mIsGridViewSubGroup;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BoundedCameraGroupModel that = (BoundedCameraGroupModel) o;
        // Two groups are equal only with the same group id, the same grid flag and the same
        // members in the same order, since List.equals compares element by element.
        return getGroupId() == that.getGroupId() && mIsGridViewSubGroup == that.mIsGridViewSubGroup
                && mMembers.equals(that.mMembers);
    }

    @Override
    public int hashCode() {
        return 31 * mMembers.hashCode() + Long.hashCode(getGroupId());
    }
}
