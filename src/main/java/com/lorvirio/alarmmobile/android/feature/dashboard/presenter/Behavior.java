package com.lorvirio.alarmmobile.android.feature.dashboard.presenter;

/**
 * An action run on an item, such as a tile's click, long click or dialog result.
 *
 * @param <T> the item the behavior acts on
 */
public interface Behavior<T> {

    void performBehavior(T data);
}
