/*
 * Defines the navigation operations a native view can call: switch to a system by id with an
 * origin tag, clear the fragment stack, push a fragment, or start an activity.
 */
package com.lorvirio.alarmmobile.android.feature.nativeviewtransitions;

import android.content.Intent;

import com.lorvirio.alarmmobile.android.feature.msa.businessobject.SwitchingSystemFrom;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;

public interface NativeViewTransitioner
{
    void performTransition(int systemId, SwitchingSystemFrom switchingSystemFrom);
    void removeAllFragments(boolean invalidateCachedLayoutIndex);
    void pushFragment(AlarmFragment fragment, boolean shouldReplace, boolean shouldAnimate);
    void startActivity(Intent intent);
}
