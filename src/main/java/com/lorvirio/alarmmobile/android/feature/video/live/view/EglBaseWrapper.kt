/*
 * Holds one EglBase for the process, created lazily on first access.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.view

import org.webrtc.EglBase

internal object EglBaseWrapper {
    @JvmStatic
    val eglBase: EglBase by lazy { EglBase.create() }
}
