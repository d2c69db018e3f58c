package com.lorvirio.alarmmobile.android.feature.dashboard.presenter;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.TilePresentable;

/**
 * Base class for sub-classing behaviors for {@link TilePresentable} using view or client as the consumable.
 */
public abstract class BaseDevicePresentableBehavior<P, T extends TilePresentable> implements Behavior<T> {
    /**
     * Set once by the constructor and not checked for null here; subclasses call it directly.
     */
    protected P mBehaviorProvider;

    /**
     * Constructor.
     *
     * @param behaviorProvider Entity that the behavior will consume.
     */
    public BaseDevicePresentableBehavior(P behaviorProvider) {
        this.mBehaviorProvider = behaviorProvider;
    }
}
