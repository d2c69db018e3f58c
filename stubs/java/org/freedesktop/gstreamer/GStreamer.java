// Stand-in for the GStreamer Android SDK (org.freedesktop.gstreamer), which is not served here.
package org.freedesktop.gstreamer;

import android.content.Context;

/**
 * The SDK's entry point: init loads the native GStreamer libraries for the given context. This
 * stand-in has no native code to load, so it refuses the call as the SDK does when its libraries
 * are missing.
 */
public final class GStreamer {

    private GStreamer() {
    }

    public static void init(Context context) throws Exception {
        throw new Exception("GStreamer native libraries are not available");
    }
}
