package com.lorvirio.alarmmobile.android.util

/**
 * A set that tells its listener when it becomes empty or stops being empty. [minimumSize] is the
 * size at or below which it counts as empty.
 */
class NotifierSet<T>(
    private val listener: OnSetStateChangedListener,
    private val minimumSize: Int = 0,
) {
    val wrappedSet: MutableSet<T> = LinkedHashSet()

    fun size(): Int = wrappedSet.size

    fun isEmpty(): Boolean = wrappedSet.size <= minimumSize

    fun add(element: T): Boolean {
        val wasEmpty = isEmpty()
        val added = wrappedSet.add(element)
        if (wasEmpty && !isEmpty()) {
            listener.onSetChangedToNonEmpty(size())
        }
        return added
    }

    fun remove(element: T): Boolean {
        val wasEmpty = isEmpty()
        val removed = wrappedSet.remove(element)
        if (!wasEmpty && isEmpty()) {
            listener.onSetChangedToEmpty(size())
        }
        return removed
    }

    /**
     * Empties the set and tells the listener so.
     */
    fun clearWithListener() {
        wrappedSet.clear()
        listener.onSetChangedToEmpty(0)
    }

    interface OnSetStateChangedListener {
        fun onSetChangedToEmpty(size: Int)
        fun onSetChangedToNonEmpty(size: Int)
    }
}
