/*
 * Handles the video native view only as a system switch. It never yields a fragment; instead,
 * transition asks the transitioner to switch to the given customer's system with the native bridge
 * video source.
 */
package com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews

import com.lorvirio.alarmmobile.android.feature.msa.businessobject.SwitchingSystemFrom
import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.NativeViewTransitioner
import com.lorvirio.alarmmobile.android.feature.webviews.businessobject.nativebridge.feature.TransitionToNativeView
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

class Video(
    private val customerId: Int
): BaseNativeView() {
    override fun getFragmentToPush(): AlarmFragment {
        throw UnsupportedOperationException("getFragmentToPush is not supported for ${Video::class.java.name}")
    }

    /**
     * Unlike its sibling views, this has no fallback: a null transitioner or INVALID_ID makes the
     * call do nothing.
     */
    override fun transition(transitioner: NativeViewTransitioner?) {
        if (customerId != TransitionToNativeView.INVALID_ID && transitioner != null) {
            transitioner.performTransition(customerId, SwitchingSystemFrom.NATIVE_BRIDGE_VIDEO)
        }
    }
}
