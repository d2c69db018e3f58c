/*
 * Returns an unmodifiable two-element list of its arguments in order, throwing
 * NullPointerException when either argument is null.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.presenter;

import java.util.List;

public final class LiveVideoPresenterImpl$$ExternalSyntheticBackport4 {
  public static List pairAsList(Object object1, Object object2) {
    return LiveVideoPresenterImpl$$ExternalSyntheticBackport3.unmodifiableListOf(new Object[]{object1, object2});
  }
}
