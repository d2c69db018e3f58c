/*
 * Opens the thermostats screen. With a valid customer id it switches to that system, tagged as a
 * thermostats transition. Otherwise it defers to BaseNativeView, which receives
 * ThermostatsFragment through getFragmentToPush.
 */
package com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews;

import com.lorvirio.alarmmobile.android.feature.msa.businessobject.SwitchingSystemFrom;
import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.NativeViewTransitioner;
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.fragment.ThermostatsFragment;
import com.lorvirio.alarmmobile.android.feature.webviews.businessobject.nativebridge.feature.TransitionToNativeView;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;

public class Thermostats extends BaseNativeView
{
    private final int mCustomerId;

    public Thermostats(int customerId)
    {
        mCustomerId = customerId;
    }

    @Override
    public void transition(NativeViewTransitioner transitioner)
    {
        // For example, Thermostats(INVALID_ID) skips the system switch and takes the base class
        // path.
        if (mCustomerId != TransitionToNativeView.INVALID_ID)
        {
            transitioner.performTransition(mCustomerId, SwitchingSystemFrom.NATIVE_BRIDGE_THERMOSTATS);
        }
        else
        {
            super.transition(transitioner);
        }
    }

    @Override
    AlarmFragment getFragmentToPush()
    {
        // Returns a new fragment instance on every call.
        return new ThermostatsFragment();
    }
}
