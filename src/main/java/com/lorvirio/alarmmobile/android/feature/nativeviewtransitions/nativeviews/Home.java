/*
 * Sends the app to a home screen chosen from the ids it was built with. It tries a customer
 * summary first, then a group summary, and otherwise clears the fragment stack.
 */
package com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews;

import com.lorvirio.alarmmobile.android.feature.msa.businessobject.SwitchingSystemFrom;
import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.NativeViewTransitioner;
import com.lorvirio.alarmmobile.android.feature.webviews.businessobject.nativebridge.feature.TransitionToNativeView;

public class Home implements NativeViewInterface
{
    private final int mCustomerId;
    private final int mGroupId;

    public Home(int customerId, int groupId)
    {
        mCustomerId = customerId;
        mGroupId = groupId;
    }

    @Override
    public void transition(NativeViewTransitioner transitioner)
    {
        // The customer id wins when both ids are valid, so Home(5, 9) switches to system 5 and
        // ignores group 9. When both are INVALID_ID, all fragments are removed and the cached
        // layout index is invalidated.
        if (mCustomerId != TransitionToNativeView.INVALID_ID)
        {
            transitioner.performTransition(mCustomerId, SwitchingSystemFrom.NATIVE_BRIDGE_SUMMARY);
        }
        else if (mGroupId != TransitionToNativeView.INVALID_ID)
        {
            transitioner.performTransition(mGroupId, SwitchingSystemFrom.NATIVE_BRIDGE_GROUP_SUMMARY);
        }
        else
        {
            transitioner.removeAllFragments(true);
        }
    }
}
