/*
 * Builds a Set from a single object by handing a one-element array to the helper method m.
 */
package com.lorvirio.alarmmobile.android.manager;

import com.lorvirio.alarmmobile.android.AlarmFirebaseMessagingService$$ExternalSyntheticBackport1;

import java.util.Set;

public final class SingletonSet {
    public static Set of(Object o) {
        return AlarmFirebaseMessagingService$$ExternalSyntheticBackport1.m(new Object[]{o});
    }
}
