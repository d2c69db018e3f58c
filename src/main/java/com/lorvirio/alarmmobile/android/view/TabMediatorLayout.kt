/*
 * Wraps a TabLayout page indicator and drives a ViewPager2 with previous and next buttons that
 * show only while accessibility is enabled. Construction inflates the binding and reads the
 * accessibility state once. It then caps the indicator width, sets up both buttons and registers a
 * listener that reapplies visibility and width whenever the state changes. The buttons do nothing
 * until attachToViewPager2 stores a pager. detachAccessibilityListener unregisters that listener
 * from the system service and clears the manager.
 */
package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.MarginLayoutParamsCompat
import androidx.viewpager2.widget.ViewPager2
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.TabMediatorLayoutBinding
import com.lorvirio.alarmmobile.commonui.util.setTalkBackActionDescription
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Custom TabMediatorLayout which wraps a [TabLayout] for use with a [ViewPager2] to implement a standard indicator and optional previous and next buttons for accessibility
 */
class TabMediatorLayout(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    private val binding: TabMediatorLayoutBinding
    /**
     * Nulled by detachAccessibilityListener, after which updateAccessibilityStateListener does
     * nothing.
     */
    private var accessibilityManager: AccessibilityManager? = null
    private var accessibilityStateChangeListener: AccessibilityManager.AccessibilityStateChangeListener? = null
    /**
     * Set only by attachToViewPager2; while null, both button handlers return without acting.
     */
    private var viewPager2: ViewPager2? = null

    init {
        // Inflated with attach set to true, so the layout is added as this FrameLayout's child;
        // binding.root is the constraint layout that constrainMediatorWidth clones.
        binding = TabMediatorLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Read once here; later changes reach the buttons only through the listener registered
        // below.
        val isEnabled = accessibilityManager?.isEnabled == true

        // Need to account for width of buttons on mediator layout so that they do not overlap.
        constrainMediatorWidth(isEnabled)

        initPreviousPageButton(isEnabled)
        initNextPageButton(isEnabled)

        updateAccessibilityStateListener()
    }

    /**
     * Attach a [TabLayout] to a [ViewPager2] and set up the layout for use with a view pager
     */
    fun attachToViewPager2(viewPager2: ViewPager2) {
        // Each tab's view is made non-clickable, so the tabs act only as a position indicator and
        // pages change by swiping or through the buttons.
        TabLayoutMediator(binding.deviceItemIndicatorLayout, viewPager2) { tab, _ ->
            tab.view.isClickable = false
        }.attach()
        this.viewPager2 = viewPager2

        // Gives each tab the indicator drawable as background; the safe calls skip any index for
        // which getTabAt returns null.
        for (i in 0..binding.deviceItemIndicatorLayout.tabCount) {
            val tab = binding.deviceItemIndicatorLayout.getTabAt(i)
            tab?.view?.background = AppCompatResources.getDrawable(context, R.drawable.view_pager_indicator)
        }
    }

    /**
     * A second call finds both references null and does nothing.
     */
    fun detachAccessibilityListener() {
        accessibilityStateChangeListener?.let {
            accessibilityManager?.removeAccessibilityStateChangeListener(it)
        }
        accessibilityManager = null
        accessibilityStateChangeListener = null
    }

    private fun initPreviousPageButton(isEnabled: Boolean) {
        binding.previousPageButton.apply {
            setOnClickListener {
                setViewPagerCurrentItemPreviousButton()
            }
            setTalkBackActionDescription(
                contentDescription = resources.getString(R.string.accessibility_previous_page),
                actionDescription = resources.getString(R.string.accessibility_go_to_previous_page)
            )
            // GONE leaves no space taken, which matches constrainMediatorWidth subtracting the
            // button widths only when enabled.
            visibility = if (isEnabled) View.VISIBLE else View.GONE
        }
    }

    private fun initNextPageButton(isEnabled: Boolean) {
        binding.nextPageButton.apply {
            setOnClickListener {
                setViewPagerCurrentItemNextButton()
            }
            setTalkBackActionDescription(
                contentDescription = resources.getString(R.string.accessibility_next_page),
                actionDescription = resources.getString(R.string.accessibility_go_to_next_page)
            )
            visibility = if (isEnabled) View.VISIBLE else View.GONE
        }
    }

    private fun setViewPagerCurrentItemNextButton() {
        viewPager2?.let { viewPager ->
            viewPager.adapter?.let { adapter ->
                if (viewPager.currentItem < adapter.itemCount - 1) {
                    viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                }
            }
        }
    }

    private fun setViewPagerCurrentItemPreviousButton() {
        viewPager2?.let { viewPager ->
            viewPager.adapter?.let { adapter ->
                if (adapter.itemCount > 1) {
                    viewPager.setCurrentItem(viewPager.currentItem - 1, true)
                }
            }
        }
    }

    private fun constrainMediatorWidth(isEnabled: Boolean) {
        // Posted so the widths are read after layout has measured the root and buttons.
        binding.root.post {
            val constraints = ConstraintSet()
            constraints.clone(binding.root)
            var maxWidth = binding.root.width
            if (isEnabled) {
                // With a 400px root, 48px buttons and a 16px start margin, maxWidth = 400 - 96 -
                // 32 = 272px. The margin term is 0 when the params are not MarginLayoutParams.
                maxWidth =
                    binding.root.width - (binding.nextPageButton.width * 2) - ((binding.deviceItemIndicatorLayout.layoutParams as? MarginLayoutParams)?.let {
                        MarginLayoutParamsCompat.getMarginStart(it) * 2
                    } ?: 0)
            }

            // When accessibility is off, the cap is the full root width.
            constraints.constrainMaxWidth(binding.deviceItemIndicatorLayout.id, maxWidth)
            constraints.applyTo(binding.root)
        }
    }

    private fun updateAccessibilityStateListener() {
        // Any earlier listener is removed first, so repeated calls leave exactly one registered.
        accessibilityManager?.let { manager ->
            accessibilityStateChangeListener?.let {
                manager.removeAccessibilityStateChangeListener(it)
            }

            // local property to keep self reference to this object
            val layout = this

            // Applies the same visibility rule as the init methods and recomputes the width cap on
            // each state change.
            val listener =
                AccessibilityManager.AccessibilityStateChangeListener { enabled ->
                    layout.binding.nextPageButton.visibility =
                        if (enabled) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    layout.binding.previousPageButton.visibility =
                        if (enabled) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    layout.constrainMediatorWidth(enabled)
                }
            manager.addAccessibilityStateChangeListener(listener)
            // Kept so detachAccessibilityListener or a later call here can unregister it.
            accessibilityStateChangeListener = listener
        }
    }
}
