package com.lorvirio.alarmmobile.android;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Backport of {@code Set.of(...)} for Android versions without it: an unmodifiable set of the
 * given elements, which must be non-null and distinct.
 */
public final class AlarmFirebaseMessagingService$$ExternalSyntheticBackport1 {

    private AlarmFirebaseMessagingService$$ExternalSyntheticBackport1() {
    }

    public static Set m(Object[] elements) {
        final Set<Object> set = new LinkedHashSet<>(elements.length);
        for (Object element : elements) {
            if (!set.add(Objects.requireNonNull(element))) {
                throw new IllegalArgumentException("duplicate element: " + element);
            }
        }
        return Collections.unmodifiableSet(set);
    }

    public static Set setOf(Object[] elements) {
        return m(elements);
    }
}
