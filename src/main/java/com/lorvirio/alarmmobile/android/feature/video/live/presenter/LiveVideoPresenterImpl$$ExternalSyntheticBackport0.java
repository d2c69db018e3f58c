/*
 * Returns an unmodifiable list of one element through unmodifiableListOf, which throws
 * NullPointerException when that element is null.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.presenter;

import java.util.List;

public final class LiveVideoPresenterImpl$$ExternalSyntheticBackport0 {
  public static List singletonList(Object o) {
    return LiveVideoPresenterImpl$$ExternalSyntheticBackport3.unmodifiableListOf(new Object[]{o});
  }
}
