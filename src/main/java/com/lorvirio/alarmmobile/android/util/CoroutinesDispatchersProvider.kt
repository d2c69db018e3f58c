/*
 * Returns Dispatchers.Main, the main-thread coroutine dispatcher, through an instance method.
 */
package com.lorvirio.alarmmobile.android.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CoroutinesDispatchersProvider {
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
