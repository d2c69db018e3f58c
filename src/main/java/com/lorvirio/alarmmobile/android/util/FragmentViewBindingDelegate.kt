package com.lorvirio.alarmmobile.android.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view on first read and keeps the last binding: it rebinds only when the
 * fragment's current view is not that binding's root, so a screen back from the back stack binds its
 * new view, while a late read (a layout listener or a reply after the view is gone) gets the last,
 * detached binding instead of throwing. Reading it before the fragment ever had a view throws.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val bindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = thisRef.view
        binding?.let { if (view == null || it.root === view) return it }
        return bindingFactory(thisRef.requireView()).also { binding = it }
    }
}

/**
 * A binding of this fragment's view made with bindingFactory (a generated binding's bind).
 */
fun <T : ViewBinding> Fragment.viewBinding(bindingFactory: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(bindingFactory)
