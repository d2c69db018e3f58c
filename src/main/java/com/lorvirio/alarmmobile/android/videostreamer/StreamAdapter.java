package com.lorvirio.alarmmobile.android.videostreamer;

import android.view.Surface;

/**
 * Holds the surface a stream's video is rendered on; null while there is none.
 */
public interface StreamAdapter {

    Surface getSurfaceForVideoStream();
}
