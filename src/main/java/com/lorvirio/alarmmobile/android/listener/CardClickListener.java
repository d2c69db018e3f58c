package com.lorvirio.alarmmobile.android.listener;

/**
 * Told when a dashboard card's page (one device) is tapped.
 *
 * @param <T> what identifies the tapped device or state
 */
public interface CardClickListener<T> {

    void cardClicked(T value);
}
