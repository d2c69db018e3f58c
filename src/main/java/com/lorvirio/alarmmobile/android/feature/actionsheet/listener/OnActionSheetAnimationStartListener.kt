package com.lorvirio.alarmmobile.android.feature.actionsheet.listener

/**
 * Told when the action sheet's rows start to animate a change, so the sheet can fit its height to
 * the page.
 */
interface OnActionSheetAnimationStartListener {
    fun onActionSheetAnimationStart()
}
