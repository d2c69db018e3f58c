package com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews;

import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.NativeViewTransitioner;

/**
 * A native screen the web view's bridge can open: it moves the app there through the transitioner.
 */
public interface NativeViewInterface
{
    void transition(NativeViewTransitioner transitioner);
}
