/*
 * Stops an auto-paging image pager from playing while accessibility is active and manages its
 * play/pause control. Also adds helpers for spaced text and for checking the enabled accessibility
 * services setting.
 */
package com.lorvirio.alarmmobile.android.util

import android.content.ContentResolver
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.view.accessibility.AccessibilityManager
import com.lorvirio.alarmmobile.android.feature.imagesensor.ui.view.AutoPagingViewPagerOverlay
import java.util.Locale

fun disableImageSensorAnimation(accessibilityManager: AccessibilityManager, customerViewPager: AutoPagingViewPagerOverlay) {
    // Only touch exploration triggers this; when it is off, the pager is left untouched.
    if (accessibilityManager.isTouchExplorationEnabled) {
        customerViewPager.disablePlayPause()

        if (customerViewPager.playPauseStatus == AutoPagingViewPagerOverlay.Status.PLAYING) {
            customerViewPager.playPauseOnClick()
        }
    }
}

fun changeAnimationWhenAccessibilityIsToggled(
        accessibilityManager: AccessibilityManager,
        customViewPager: AutoPagingViewPagerOverlay
): AccessibilityManager.AccessibilityStateChangeListener {

    val listener = AccessibilityManager.AccessibilityStateChangeListener { enabled ->

        if (enabled) {
            if (customViewPager.playPauseStatus == AutoPagingViewPagerOverlay.Status.PLAYING) {
                customViewPager.playPauseOnClick()
            }

            customViewPager.disablePlayPause()
        } else {
            if (customViewPager.playPauseStatus == AutoPagingViewPagerOverlay.Status.PAUSED) {
                customViewPager.playPauseOnClick()
            }

            customViewPager.enablePlayPause()
        }
    }

    // The listener is registered here and returned so the caller can remove it later; otherwise it
    // stays attached to the manager.
    accessibilityManager.addAccessibilityStateChangeListener(listener)

    return listener
}

fun SpannableStringBuilder.appendWithSpace(text: CharSequence) {
    // Each call leaves a trailing space, so appending "a" and then "b" yields "a b ".
    this.append(text)
    this.append(" ")
}

fun ContentResolver.isSamsungAccessibilityServiceEnabled(): Boolean {
    val enabledAccessibilityServices = Settings.Secure.getString(this, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)

    // A missing setting gives false, and Locale.US keeps the lowercasing independent of the device
    // language.
    return enabledAccessibilityServices?.lowercase(Locale.US)?.contains("samsung") ?: false
}
