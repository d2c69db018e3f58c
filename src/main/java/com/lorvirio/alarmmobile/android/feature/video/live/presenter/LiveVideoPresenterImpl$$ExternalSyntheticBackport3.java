/*
 * Copies an array into an ArrayList sized to it and wraps that list with
 * Collections.unmodifiableList, so callers get a read-only view.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.presenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class LiveVideoPresenterImpl$$ExternalSyntheticBackport3 {
  public static List unmodifiableListOf(Object[] values) {
    ArrayList list = new ArrayList(values.length);
    for (Object o : values) {
      // Rejects null elements, so a call such as unmodifiableListOf(new Object[]{a, null}) throws
      // before any list is returned.
      Objects.requireNonNull(o);
      list.add(o);
    }
    return Collections.unmodifiableList(list);
  }
}
