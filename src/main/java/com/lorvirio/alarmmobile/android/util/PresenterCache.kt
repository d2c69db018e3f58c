/*
 * Process-wide store keyed by string, with every method synchronized on the object. One map holds
 * presenters, which getAndCache creates and starts at most once per key. A second mailbox map
 * holds items that takeMailboxItem hands back and deletes. clear empties both maps, while remove
 * touches only presenters.
 */
package com.lorvirio.alarmmobile.android.util

import android.app.Activity
import android.view.View
import androidx.collection.SimpleArrayMap
import androidx.fragment.app.Fragment
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

object PresenterCache {
    private val presenters = SimpleArrayMap<String, AlarmPresenter<*, *>>()
    private val presentersMailbox = SimpleArrayMap<String, Any?>()

    @Synchronized
    fun cache(key: String, presenter: AlarmPresenter<*, *>) {
        presenters.put(key, presenter)
    }

    @Synchronized
    fun <P : AlarmPresenter<*, *>> getAndCache(presenterKey: String, createPresenter: () -> P): P {
        var presenter: AlarmPresenter<*, *>? = get(presenterKey)
        if (presenter == null) {
            // onCreate runs once, before the presenter is stored, so later calls with the same key
            // reuse it without a second onCreate.
            presenter = createPresenter()
            presenter.onCreate()
            cache(presenterKey, presenter)
        }

        return presenter as P
    }

    @Synchronized
    fun cacheMailboxItem(mailboxKey: String, item: Any?) {
        //Important that nothing cached in this mailbox has anything that references an Activity.  This can lead to memory leaks.
        if (item is View || item is Fragment || item is Activity) {
            throw IllegalArgumentException("${item.javaClass.simpleName} should not be cached")
        }

        presentersMailbox.put(mailboxKey, item)
    }

    @Synchronized
    fun remove(key: String) {
        presenters.remove(key)
    }

    @Synchronized
    operator fun <T : AlarmPresenter<*, *>> get(key: String): T? {
        val item = presenters[key]

        //ensure cast is to an AlarmPresenter type, return null if it isn't
        return item as? T
    }

    @Synchronized
    fun takeMailboxItem(key: String): Any? {
        // Removing on read means a second take for the same key returns null, as does an absent
        // key or a stored null.
        return presentersMailbox.remove(key)
    }

    @Synchronized
    fun clear() {
        presenters.clear()
        presentersMailbox.clear()
    }
}
