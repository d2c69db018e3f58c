package com.lorvirio.alarmmobile.presentation.controller

/**
 * The main screen, which knows the layout mode it is shown in.
 */
interface ConfigurationProvider {
    /**
     * True while a tablet shows the main screen in its landscape layout.
     */
    val isTabletLandscapeMode: Boolean
}
