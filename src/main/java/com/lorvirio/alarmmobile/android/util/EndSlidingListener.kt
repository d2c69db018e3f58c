package com.lorvirio.alarmmobile.android.util

/**
 * Told when a view has finished sliding out.
 */
abstract class EndSlidingListener {
    abstract fun onAnimationEnd()
}
