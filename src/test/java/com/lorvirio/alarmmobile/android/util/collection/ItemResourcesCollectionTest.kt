/*
 * Checks how ItemResourcesCollection picks a ResTuple by state key and falls back to the tuple
 * stored under getDefaultResTupleKey when the key is absent. LockStates fills three keys in its
 * init block and takes its default key from the constructor, so each case picks its own fallback.
 */
package com.lorvirio.alarmmobile.android.util.collection

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A device's icon, color and text are chosen by its state; a state the collection doesn't know
 * shows the collection's default state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItemResourcesCollectionTest {

    private class LockStates(defaultKey: Int) : ItemResourcesCollection(3) {
        /**
         * Kept in a field so the override below can return it; a plain constructor parameter
         * cannot be seen from member functions.
         */
        private val fallbackKey = defaultKey

        init {
            putResTuple(UNKNOWN, ResTuple(10, 11, 0xFF777777.toInt(), "Unknown"))
            // Named arguments fill pendingColor and pendingText, and getResTuple exposes the
            // pending text as pollingStr, as the UNLOCKED assertion reads.
            putResTuple(LOCKED, ResTuple(20, 21, color = 0xFF00AA00.toInt(), pendingColor = 0xFF777777.toInt(), text = "Locked", pendingText = "Locking"))
            putResTuple(UNLOCKED, ResTuple(30, 31, color = 0xFFAA0000.toInt(), pendingColor = 0xFF777777.toInt(), text = "Unlocked", pendingText = "Unlocking"))
        }

        override fun getDefaultResTupleKey() = fallbackKey
    }

    private companion object {
        const val UNKNOWN = 0
        const val LOCKED = 2
        const val UNLOCKED = 3
    }

    @Test
    fun stateChoosesItsResourcesAndUnknownStatesFallBackToTheDefault() {
        val locks = LockStates(UNKNOWN)

        assertEquals("Locked", locks.getResTuple(LOCKED).str)
        assertEquals(20, locks.getResTuple(LOCKED).icon)
        assertEquals("Unlocking", locks.getResTuple(UNLOCKED).pollingStr)
        assertEquals("Unknown", locks.getResTuple(99).str)
        assertEquals("Locked", LockStates(LOCKED).getResTuple(-1).str)
        // When the default key has no tuple either, as with 42 here, a missing key gives null
        // instead of a fallback.
        assertNull(LockStates(42).getResTuple(7))
    }
}
