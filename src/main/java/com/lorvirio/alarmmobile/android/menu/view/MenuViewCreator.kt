package com.lorvirio.alarmmobile.android.menu.view

/**
 * A menu that builds its own views into the container it found in onCreateView.
 */
interface MenuViewCreator {
    fun createMenuView()
}
