/*
 * Extension functions that change how TalkBack reads and acts on views, plus a pair that tags and
 * finds pager cards by position. Each accessibility function installs a new
 * AccessibilityDelegateCompat through ViewCompat.setAccessibilityDelegate, which replaces any
 * delegate set before, so using two of them on one view keeps only the last.
 * updateAccessibilityDelegate puts click labels, custom actions and event filtering into one
 * delegate.
 */
@file:JvmName("ViewAccessibilityExtensionsKt")

package com.lorvirio.alarmmobile.commonui.util

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

/**
 * Set custom traversal order for TalkBack for the specified [view].
 *
 * @param traversalBeforeView the view to set traversal before view
 * @param traversalAfterView the view to set traversal after view
 */
fun View.setTraversalOrder(traversalBeforeView: View?, traversalAfterView: View?) {
    // Both views are captured and applied each time node info is built, and a null view leaves
    // that direction unset.
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)

            traversalBeforeView?.let { info.setTraversalBefore(it) }
            traversalAfterView?.let { info.setTraversalAfter(it) }
        }
    })
}

/**
 * Sets the content description, then installs the click-label delegate through the overload below.
 */
fun View.setTalkBackActionDescription(contentDescription: CharSequence, actionDescription: CharSequence) {
    contentDescription.also { this.contentDescription = it }
    setTalkBackActionDescription(actionDescription)
}

/**
 * JvmOverloads adds a Java overload without actionId, which defaults to click. Adding an action
 * whose id already exists replaces the label TalkBack uses for it.
 */
@JvmOverloads
fun View.setTalkBackActionDescription(actionDescription: CharSequence, actionId: Int = AccessibilityNodeInfoCompat.ACTION_CLICK) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)

            info.addAction(AccessibilityActionCompat(actionId, actionDescription))
        }
    })
}

/**
 * The role text overwrites the class name that the super call filled in, on every node info build.
 */
fun View.setTalkBackRole(role: CharSequence) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)

            info.roleDescription = role
            info.className = role
        }
    })
}

/**
 * Installing this delegate also drops any label set earlier by setTalkBackActionDescription.
 */
fun View.removeTalkBackActionDescription() {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)

            // Replaces the click action with one that has an empty label
            info.addAction(AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, ""))
        }
    })
}

fun View.removeTalkBackEventText() {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        // Super is not called, so the host never adds its own text to the event and only the empty
        // entry is present.
        override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
            event.text.add("") // don't set any information from the host
        }
    })
}

/**
 * Replaces any earlier delegate, so labels or roles set by the other functions are lost.
 */
fun View.removeClickTalkBackDescription() {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Only the accessibility node is changed; the view itself stays clickable.
            info.isClickable = false
            info.isLongClickable = false
        }
    })
}

/**
 * Builds one delegate that labels click and long-click, routes those actions to the given lambdas
 * and can filter events. A null text keeps the default label; a null lambda falls back to the
 * view's own handling.
 */
fun View.updateAccessibilityDelegate(
    clickText: String?,
    clickAction: ((view: View, action: Int, args: Bundle?) -> Unit)?,
    longClickText: String?,
    longClickAction: ((view: View, action: Int, args: Bundle?) -> Unit)?,
    ignoreContentDescriptionChange: Boolean,
    ignoreContainerItemLocationDescription: Boolean
) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)

            clickText?.let {
                info.addAction(AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, it))
            }

            longClickText?.let {
                info.addAction(AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_LONG_CLICK, it))
            }
        }

        override fun performAccessibilityAction(host: View, action: Int, arguments: Bundle?): Boolean {
            when {
                // Returning true marks the action handled without calling super, so the view's
                // default click handling is not also run.
                action == AccessibilityNodeInfo.ACTION_CLICK && clickAction != null -> {
                    clickAction.invoke(host, action, arguments)
                    return true
                }

                action == AccessibilityNodeInfo.ACTION_LONG_CLICK && longClickAction != null -> {
                    longClickAction.invoke(host, action, arguments)
                    return true
                }

                else -> return super.performAccessibilityAction(host, action, arguments)
            }
        }

        override fun sendAccessibilityEventUnchecked(host: View, event: AccessibilityEvent) {
            // An event is dropped only when the flag is set and its change types equal exactly
            // CONTENT_CHANGE_TYPE_CONTENT_DESCRIPTION. For example, CONTENT_DESCRIPTION alone is
            // dropped, but CONTENT_DESCRIPTION combined with TEXT is still sent.
            if (!ignoreContentDescriptionChange ||
                event.contentChangeTypes != AccessibilityEvent.CONTENT_CHANGE_TYPE_CONTENT_DESCRIPTION) {
                super.sendAccessibilityEventUnchecked(host, event)
            }
        }

        override fun onRequestSendAccessibilityEvent(host: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
            // Called only when the host is a ViewGroup. With the flag set, it returns true, so the
            // child's event is allowed on without the host's own handling of it.
            return if (ignoreContainerItemLocationDescription) {
                true
            } else {
                super.onRequestSendAccessibilityEvent(host, child, event)
            }
        }
    })
}

/**
 * Overwrites any existing tag with a string built from the position; for example, position 3 gives
 * TAG_CARD_ACCESS_3, which findViewWithAccessibilityTag(3) looks up.
 */
fun View.setAccessibilityViewPagerTag(position: Int) {
    tag = getCardPagerAccessibilityTag(position)
}

/**
 * Searches this view and its descendants by the same tag string and returns null when no view
 * carries it.
 */
fun View.findViewWithAccessibilityTag(position: Int) =
    findViewWithTag<View>(getCardPagerAccessibilityTag(position))

private fun getCardPagerAccessibilityTag(position: Int) = "TAG_CARD_ACCESS_$position"
