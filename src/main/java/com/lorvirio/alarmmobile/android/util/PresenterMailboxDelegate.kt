package com.lorvirio.alarmmobile.android.util

/**
 * Hands one item from one presenter to the next through the PresenterCache mailbox under [key]:
 * the sender puts it, the receiver takes it, and taking removes it, so it is delivered once.
 *
 * @param I type of the item handed over
 */
class PresenterMailboxDelegate<I>(val key: String) {

    fun putMailboxItem(presenterCache: PresenterCache, mailboxItem: I) {
        presenterCache.cacheMailboxItem(key, mailboxItem)
    }

    /**
     * The item put under [key], or null when there is none (or it was taken already).
     */
    @Suppress("UNCHECKED_CAST")
    fun takeMailboxItem(presenterCache: PresenterCache): I? = presenterCache.takeMailboxItem(key) as I?
}
