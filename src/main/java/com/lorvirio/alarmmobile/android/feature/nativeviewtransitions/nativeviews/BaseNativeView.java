package com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews;

import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.NativeViewTransitioner;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;

/**
 * A native view reached by pushing one fragment. Subclasses name the fragment; those that open a
 * system or an activity instead override transition.
 */
public abstract class BaseNativeView implements NativeViewInterface
{
    @Override
    public void transition(NativeViewTransitioner transitioner)
    {
        // Pushed on top of the current screen, animated, so back returns to it.
        transitioner.pushFragment(getFragmentToPush(), false, true);
    }

    abstract AlarmFragment getFragmentToPush();
}
