package com.lorvirio.alarmmobile.android.presenter

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Wrapper over a coroutine scope.
 *
 * @param dispatcher Represents how work is scheduled on threads.
 */
class CoroutineScopeWrapper(dispatcher: CoroutineDispatcher) {
    val coroutineScope = CoroutineScope(dispatcher)

    /**
     * Cancels what is currently happening within this scope.
     */
    fun cancelScope() {
        // A cancelled scope cannot be reused, and coroutines launched in it afterwards are
        // cancelled immediately.
        coroutineScope.cancel()
    }
}
