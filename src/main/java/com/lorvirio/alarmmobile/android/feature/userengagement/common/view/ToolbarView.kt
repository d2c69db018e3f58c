package com.lorvirio.alarmmobile.android.feature.userengagement.common.view

/**
 * Implemented by an activity whose toolbar its hosted fragments set up.
 */
interface ToolbarView {
    /**
     * Shows title in the toolbar (a null or empty title hides it) and shows or hides the up button.
     */
    fun setToolbarInfo(title: String?, showUpButton: Boolean)
}
