package com.lorvirio.alarmmobile.android.businessobject;

import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.Behavior;
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection;

/**
 * What a presentable factory needs besides the item itself: whether the user may control the
 * device, the behaviors of its tile, its resources (icons, colours, texts) and its display flags.
 */
@SuppressWarnings("rawtypes")
public class PresentableParams {

    private final boolean mHasWritePermission;
    private final Behavior mOnClickBehavior;
    private final Behavior mOnLongClickBehavior;
    private final Behavior mOnDialogFinishedBehavior;
    private final BaseResourcesCollection mResources;
    private final boolean mIsEditable;
    private final String mGreeting;
    private final boolean mIsChecked;

    /**
     * No behaviors, no greeting, not editable and not checked.
     */
    public PresentableParams(boolean hasWritePermission, BaseResourcesCollection resources) {
        this(hasWritePermission, null, null, null, resources, false, null, false);
    }

    public PresentableParams(boolean hasWritePermission,
                             Behavior onClickBehavior,
                             Behavior onLongClickBehavior,
                             Behavior onDialogFinishedBehavior,
                             BaseResourcesCollection resources,
                             boolean isEditable,
                             String greeting,
                             boolean isChecked) {
        mHasWritePermission = hasWritePermission;
        mOnClickBehavior = onClickBehavior;
        mOnLongClickBehavior = onLongClickBehavior;
        mOnDialogFinishedBehavior = onDialogFinishedBehavior;
        mResources = resources;
        mIsEditable = isEditable;
        mGreeting = greeting;
        mIsChecked = isChecked;
    }

    public boolean hasWritePermission() {
        return mHasWritePermission;
    }

    public Behavior getOnClickBehavior() {
        return mOnClickBehavior;
    }

    public Behavior getOnLongClickBehavior() {
        return mOnLongClickBehavior;
    }

    public Behavior getOnDialogFinishedBehavior() {
        return mOnDialogFinishedBehavior;
    }

    public BaseResourcesCollection getResources() {
        return mResources;
    }

    public boolean isEditable() {
        return mIsEditable;
    }

    /**
     * Text shown above the device, such as the security system's greeting; null when there is none.
     */
    public String getGreeting() {
        return mGreeting;
    }

    public boolean getIsChecked() {
        return mIsChecked;
    }
}
