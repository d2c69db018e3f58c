/*
 * Passes its six arguments, in order, as one array to the setOf helper and returns the Set that
 * helper gives back.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.presenter;

import com.lorvirio.alarmmobile.android.AlarmFirebaseMessagingService$$ExternalSyntheticBackport1;

import java.util.Set;

public final class LiveVideoPresenterImpl$$ExternalSyntheticBackport2 {
  public static Set setOfSix(Object o0,Object o1,Object o2,Object o3,Object o4,Object o5) {
    return AlarmFirebaseMessagingService$$ExternalSyntheticBackport1.setOf(new Object[]{o0,o1,o2,o3,o4,o5});
  }
}
