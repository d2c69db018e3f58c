package com.lorvirio.alarmmobile.presentation.controller

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/**
 * The main screen, which keeps one fragment back stack per bottom navigation tab.
 */
interface BackStackController {
    /**
     * Shows [fragment] on the back stack of the tab whose navigation item is [navItemId].
     */
    fun attachFragmentToBackstack(fragment: Fragment, @IdRes navItemId: Int)
}
