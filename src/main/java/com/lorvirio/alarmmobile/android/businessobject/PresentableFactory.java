package com.lorvirio.alarmmobile.android.businessobject;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable;

/**
 * Builds the presentable of one business object.
 *
 * @param <S> the business object (device item)
 * @param <D> the presentable built from it
 */
public interface PresentableFactory<S, D extends DevicePresentable> {

    /**
     * Builds the presentable with the factory's own params.
     */
    D newPresentable(S item);

    D newPresentable(S item, PresentableParams presentableParams);
}
