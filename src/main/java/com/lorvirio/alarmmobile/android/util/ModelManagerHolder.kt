/*
 * Lazily builds one shared ModelManager whose handler uses the main looper.
 */
package com.lorvirio.alarmmobile.android.util

import android.os.Handler
import android.os.Looper

object ModelManagerHolder {
    val modelManager by lazy {
        ModelManager(Handler(Looper.getMainLooper()), mutableSetOf(), PersistentCache())
    }
}
