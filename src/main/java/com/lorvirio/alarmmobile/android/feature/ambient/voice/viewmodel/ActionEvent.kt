package com.lorvirio.alarmmobile.android.feature.ambient.voice.viewmodel

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 *
 * @property [content] The content that will be viewed
 */
open class ActionEvent<out T>(private val content: T) {
    /**
     * This flag is never reset. After the first read, every later call returns null, including
     * calls from observers that subscribe again.
     */
    private var hasBeenHandled = false

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
