/*
 * Checks that the composite RecyclerView adapter sends each item to a delegate chosen by the
 * item's class. An item's view type is the index, in builder order, of the first delegate whose
 * class accepts it, and binding hands the item to that delegate. RecordingDelegate keeps every
 * model it binds. bindAll plays RecyclerView's part: for each position it asks the view type,
 * creates a holder for it, then binds. An item that no delegate accepts is refused with
 * IllegalArgumentException when its view type is asked.
 */
package com.lorvirio.alarmmobile.android.adapter.composite

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CompositeAdapterTest {

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    /** Records what it bound, so the test can tell which delegate an item went to. */
    private class RecordingDelegate<T>(itemClass: Class<T>) : AdapterDelegate<T, Holder>(itemClass) {
        val bound = mutableListOf<T>()

        /**
         * A bare View is enough, since only the bound models are checked.
         */
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = Holder(View(parent.context))

        override fun bindViewHolder(model: T, viewHolder: Holder) {
            bound.add(model)
        }
    }

    private val parent = FrameLayout(RuntimeEnvironment.getApplication())

    private fun bindAll(adapter: CompositeAdapter) {
        for (position in 0 until adapter.itemCount) {
            // The holder is made for this position's own view type, so the delegate that created
            // it is the one that binds it.
            val holder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
        }
    }

    @Test
    fun eachItemGoesToTheFirstDelegateAddedForItsClass() {
        val strings = RecordingDelegate(String::class.java)
        // The boxed Integer class is used because items in a List<Any> are boxed, so 1 is held as
        // an Integer.
        val ints = RecordingDelegate(Integer::class.java)
        val anything = RecordingDelegate(Any::class.java)
        val adapter = CompositeAdapter.Builder().add(strings).add(ints).add(anything).build()

        adapter.submitList(listOf("a", 1, 2.5, "b"))
        bindAll(adapter)

        // 2.5 is a Double and matches neither String nor Integer, so it falls to the Any delegate
        // at index 2. "b" goes to index 0 even though Any would also take it, because the first
        // match wins.
        assertEquals(listOf(0, 1, 2, 0), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
        assertEquals(listOf("a", "b"), strings.bound)
        assertEquals(listOf(1), ints.bound)
        assertEquals(listOf<Any>(2.5), anything.bound)
    }

    @Test(expected = IllegalArgumentException::class)
    fun anItemNoDelegatePresentsIsRefused() {
        val adapter = CompositeAdapter.Builder().add(RecordingDelegate(String::class.java)).build()

        adapter.submitList(listOf(1))
        adapter.getItemViewType(0)
    }
}
