/*
 * Common base for dashboard device tiles. It holds the wrapped item, its resources, the customer
 * id, the write permission and the click, long-click and dialog-finished behaviors, plus a mutable
 * action behavior, span and action icon. Most DevicePresentable methods get neutral defaults for
 * subclasses to override: not polling, securely enrolled, no error or malfunction, empty
 * descriptions and zero colours. getTileId delegates to getId, so a tile's identity follows its
 * device id. isEnabled combines the write permission with supportsRemoteControl.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.dashboard.common.presentables.ActionablePresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.Behavior;
import com.lorvirio.alarmmobile.android.util.string.SpannableStringModifier;

/**
 * T is the wrapped item type, RS the resources type, and S the status type returned by
 * getDeviceStatus.
 */
public abstract class BaseDevicePresentable<T, RS, S> implements DevicePresentable<S>, ActionablePresentable {

    protected Behavior mOnClickBehavior;
    protected Behavior mOnLongClickBehavior;
    protected Behavior mOnDialogFinishedBehavior;
    protected Behavior<ActionablePresentable> mOnActionBehavior;
    protected int mCustomerId;
    protected T mItem;
    protected RS mResources;
    protected SpannableStringModifier mSpannableStringModifier;
    protected boolean mHasWritePermission;
    /**
     * Stays 0 until setActionIcon is called.
     */
    private int mActionIcon;
    /**
     * Each tile spans one cell until setSpan changes it.
     */
    private int mSpanSize = 1;
    private boolean mIsEditable;

    public BaseDevicePresentable(T item, RS resources, int customerId, boolean hasWritePermission,
                                 Behavior onClick, Behavior onLongClick, Behavior onThermostatDialogFinished, boolean isEditable) {
        mItem = item;
        mResources = resources;
        mCustomerId = customerId;
        mHasWritePermission = hasWritePermission;
        mOnClickBehavior = onClick;
        mOnLongClickBehavior = onLongClick;
        mOnDialogFinishedBehavior = onThermostatDialogFinished;
        // Each presentable gets its own SpannableStringModifier.
        mSpannableStringModifier = new SpannableStringModifier();
        mIsEditable = isEditable;
    }

    @Override
    public boolean isHiddenFromPeek() {
        return false;
    }

    public T getItem() {
        return mItem;
    }

    @Override
    public int getCustomerId() {
        return mCustomerId;
    }

    @Override
    public boolean supportsRemoteControl() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        // Both conditions must hold: with write permission true, a subclass that returns false
        // from supportsRemoteControl still makes the tile disabled.
        return mHasWritePermission && supportsRemoteControl();
    }

    @Override
    public int getSpan() {
        return mSpanSize;
    }

    @Override
    public void setSpan(int spanSize) {
        mSpanSize = spanSize;
    }

    @Override
    public int getTileId() {
        // The tile id is whatever the subclass returns from getId.
        return getId();
    }

    @Override
    public Behavior getOnClickBehavior() {
        return mOnClickBehavior;
    }

    @Override
    public Behavior getOnLongClickBehavior() {
        return mOnLongClickBehavior;
    }

    @Override
    public Behavior getOnDialogFinishedBehavior() {
        return mOnDialogFinishedBehavior;
    }

    @Override
    public int getActionIcon() {
        return mActionIcon;
    }

    @Override
    public void setActionIcon(int iconResId) {
        mActionIcon = iconResId;
    }

    @Override
    public boolean isDevicePolling() {
        return false;
    }

    @Override
    public boolean isSecurelyEnrolled() {
        return true;
    }

    @Override
    public Behavior<ActionablePresentable> getOnActionBehavior() {
        return mOnActionBehavior;
    }

    @Override
    public void setOnActionBehavior(Behavior<ActionablePresentable> onActionBehavior) {
        mOnActionBehavior = onActionBehavior;
    }

    @Override
    public boolean hasDeviceErrorText() {
        return false;
    }

    @Override
    public int getDeviceErrorStringResId() {
        // 0 means no error string; it goes with hasDeviceErrorText returning false.
        return 0;
    }

    @Override
    public boolean isInMalfunction() {
        return false;
    }

    @Override
    public CharSequence getActionDescription() {
        return "";
    }

    @Override
    public CharSequence getContentDescription() {
        return "";
    }

    @Override
    public int getDeviceStatusDescriptionColor() {
        return 0;
    }

    @Override
    public int getAccessibilityInstructionRes() {
        // Defaults to the empty_string resource, so a resource id is always available even when
        // there is no instruction.
        return R.string.empty_string;
    }
}
