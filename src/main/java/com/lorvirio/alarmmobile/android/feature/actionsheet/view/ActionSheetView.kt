/*
 * Shows action-sheet content as a ConstraintLayout that inflates a base layout with a powered-by
 * icon, title, close button and a ViewPager2 body. render must run first: it wires the close
 * button and titles and builds the pager adapter, which refresh, getPageCount and updateButtons
 * rely on. With more than one page, every page selection enables nested scrolling only on that
 * page's content list, resizes the pager to the page's measured height (capped by usable screen
 * height) and moves accessibility focus. A single page hides the indicator and is only resized.
 * The nested-scroller map is shared between page selection and refresh.
 */
package com.lorvirio.alarmmobile.android.feature.actionsheet.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.LinearInterpolator

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.BaseActionSheetBinding
import com.lorvirio.alarmmobile.android.databinding.BaseActionSheetPageBinding
import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetPagerAdapter
import com.lorvirio.alarmmobile.android.feature.actionsheet.listener.OnActionSheetAnimationStartListener
import com.lorvirio.alarmmobile.android.feature.actionsheet.listener.OnInterceptTouchEventListener
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetButtonModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetViewModel
import com.lorvirio.alarmmobile.android.util.ScreenUtils
import com.lorvirio.alarmmobile.android.util.updateRecyclerViewTouchSlop
import com.google.android.material.tabs.TabLayoutMediator

/**
 * A custom view presented as an ActionSheet. The primary layout contains an optional
 * "Powered by" logo, an optional title label, a [ViewPager2] for the main body and a close button.
 */
internal class ActionSheetView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OnActionSheetAnimationStartListener {
    /**
     * Inflated with attachToRoot true, so the base layout's views become children of this view
     * during construction.
     */
    private val baseActionSheetBinding =
        BaseActionSheetBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Observes intercepted touches only; it cannot change what onInterceptTouchEvent returns.
     */
    private var onInterceptTouchEventListener: OnInterceptTouchEventListener? = null
    /**
     * Stays null until render calls setMainContent; until then refresh and updateButtons do
     * nothing and getPageCount returns 0.
     */
    private var actionSheetPagerAdapter: ActionSheetPagerAdapter? = null

    /**
     * Maps a page position to that page's content RecyclerView so that nested scrolling can be
     * switched off on every list except the one on the current page.
     */
    private val mapOfContentNestedScrollers: MutableMap<Int, RecyclerView> = mutableMapOf()

    fun render(actionSheetViewModel: ActionSheetViewModel) {
        // The icon is only ever hidden here. Its visibility also decides the bottom margin in
        // updateMainContentLayoutParams.
        if(actionSheetViewModel.hidePoweredByIcon) baseActionSheetBinding.poweredByIcon.visibility = View.GONE

        // Replaces any listener set by an earlier render.
        baseActionSheetBinding.closeButton.setOnClickListener {
            actionSheetViewModel.dismissActionSheet()
        }

        // A title id of -1 leaves the title text unchanged.
        setActionSheetTitle(actionSheetViewModel.actionSheetTitle)
        setAccessibilityPaneTitle(actionSheetViewModel.accessibilityTitleRes)
        setMainContent(
            actionSheetViewModel.actionSheetModels,
            actionSheetViewModel.adapterDelegates,
            actionSheetViewModel.initialPageIndex,
            actionSheetViewModel.customButtonDelegates
        )
    }

    fun refresh(actionSheetModels: List<ActionSheetModel>) {
        // Prunes stale entries for other positions before the adapter rebuilds its pages.
        clearScrollingContentMap()
        actionSheetPagerAdapter?.refreshPages(actionSheetModels, this)
    }

    /**
     * Connects a [OnInterceptTouchEventListener] to this view
     */
    fun setOnInterceptTouchEventListener(listener: OnInterceptTouchEventListener?) {
        onInterceptTouchEventListener = listener
    }

    /**
     * Sends [MotionEvent] events to the view's listener
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // The listener is told first, then the default ConstraintLayout decision is returned
        // unchanged.
        onInterceptTouchEventListener?.onInterceptTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }

    /**
     * Linearly animates the pager's layout height from its current height to newHeight, using the
     * default duration.
     */
    private fun animateHeightChange(pager: ViewPager2, newHeight: Int) {
        val animator = ValueAnimator.ofInt(pager.height, newHeight)
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Int
            val layoutParams = pager.layoutParams
            // Reassigning layoutParams triggers a new layout pass on each frame; invalidate
            // redraws the pager.
            layoutParams.height = animatedValue
            pager.layoutParams = layoutParams
            pager.invalidate()
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Uses a hardware layer only while the height is animating.
                pager.setLayerType(LAYER_TYPE_HARDWARE, null)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // Removes the layer again. A cancelled ValueAnimator also calls onAnimationEnd, so
                // the layer is dropped then too.
                pager.setLayerType(LAYER_TYPE_NONE, null)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        animator.start()
    }

    private fun setAccessibilityPaneTitle(@StringRes titleResId: Int) {
        // Unlike the title, this id is not checked for -1 and must point to a real string.
        ViewCompat.setAccessibilityPaneTitle(baseActionSheetBinding.root, resources.getString(titleResId))
    }

    private fun setActionSheetTitle(@StringRes titleResId: Int) {
        if(titleResId != -1) {
            baseActionSheetBinding.actionSheetTitle.text = context.getString(titleResId)
        }
    }

    private fun setMainContent(
        actionSheetModels: List<ActionSheetModel>,
        adapterDelegates: List<AdapterDelegate<*, *>>,
        initialPageIndex: Int,
        customButtonDelegates: List<AdapterDelegate<*, *>>
    ) {
        // The adapter is stored before the pager is set up, so getPageCount reflects the models
        // even before layout.
        actionSheetPagerAdapter = ActionSheetPagerAdapter(actionSheetModels, adapterDelegates, customButtonDelegates)
        val context = context ?: return
        baseActionSheetBinding.mainContent.run {
            viewPager.updateRecyclerViewTouchSlop(3)
            viewPager.adapter = actionSheetPagerAdapter
            // The pager's own inner list stays out of nested scrolling; only the current page's
            // content list takes part.
            viewPager.recyclerView?.isNestedScrollingEnabled = false
            if((actionSheetPagerAdapter?.itemCount ?: 0) > 1) {
                // Tabs act as a page indicator and are made non-clickable, so pages change only by
                // swiping.
                TabLayoutMediator(viewPagerIndicator, viewPager) { tab, _ ->
                    tab.view.isClickable = false
                }.attach()
                root.background = ContextCompat.getDrawable(context, R.drawable.background_action_sheet_view_pager)
                root.layoutParams = (root.layoutParams as LayoutParams).updateMainContentLayoutParams()
                // Jumps to the initial page without animation before the callback is registered,
                // so this first selection does not reach onPageSelected.
                viewPager.setCurrentItem(initialPageIndex, false)
                viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        updateContentNestedScrolling(viewPager, position)
                        updateViewPagerHeightForChild(position)
                        handleAccessibilityFocus(position)
                    }
                })
                // Because of that, the same three updates run once here after layout has created
                // the page views.
                viewPager.post {
                    updateContentNestedScrolling(viewPager, viewPager.currentItem)
                    updateViewPagerHeightForChild(viewPager.currentItem)
                    handleAccessibilityFocus(viewPager.currentItem)
                }
            } else {
                // With one page there is no indicator height, no nested-scroller entry and no
                // focus move; only the height is fitted.
                viewPagerIndicator.visibility = View.GONE
                viewPager.post {
                    updateViewPagerHeightForChild(initialPageIndex)
                }
            }
        }
    }

    /**
     * Does nothing if the page view at position is not laid out yet or is not a ConstraintLayout.
     */
    private fun updateViewPagerHeightForChild(position: Int) {
        baseActionSheetBinding.mainContent.run {
            val recyclerView = viewPager.recyclerView ?: return
            (recyclerView.layoutManager?.findViewByPosition(position) as? ConstraintLayout)?.apply {
                // Posted so that the page has a real width to measure against.
                post {
                    val child = this
                    val widthSpec = View.MeasureSpec.makeMeasureSpec(child.width, View.MeasureSpec.EXACTLY)
                    // An UNSPECIFIED height spec yields the page's natural content height.
                    val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    child.measure(widthSpec, heightSpec)

                    val indicatorHeight = if(viewPagerIndicator.visibility == View.VISIBLE) {
                        viewPagerIndicator.height + ((viewPagerIndicator.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                            ?: 0) + ((viewPagerIndicator.layoutParams as?
                        ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                    } else {
                        0
                    }

                    val contentMarginHeight = ((root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                        ?: 0) + ((root.layoutParams as?
                        ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)

                    // Example: indicator 24+8+8=40, content margins 0+16=16, icon 48 and close
                    // button 56 give 160. With a usable height of 2000, maxHeight is 1840.
                    val extraMainContentMeasurements = indicatorHeight + contentMarginHeight +
                            baseActionSheetBinding.poweredByIcon.height + baseActionSheetBinding.closeButton.height
                    val maxHeight =
                        getUsableScreenHeight(this@ActionSheetView.context) - extraMainContentMeasurements
                    // A page that would measure 2100 is remeasured to exactly 1840, while a page
                    // of 900 keeps 900.
                    if(child.measuredHeight > maxHeight) {
                        child.measure(
                            widthSpec, View.MeasureSpec.makeMeasureSpec(
                                maxHeight, View.MeasureSpec.EXACTLY
                            )
                        )
                    }
                    if(viewPager.layoutParams.height != child.measuredHeight) {
                        // Tablets get the new height at once; other devices animate to it.
                        if(this@ActionSheetView.resources.getBoolean(R.bool.isTablet)) {
                            viewPager.layoutParams = viewPager.layoutParams.apply {
                                height = child.measuredHeight
                            }
                        } else animateHeightChange(viewPager, child.measuredHeight)
                    }

                    // Re-lays out the page's content list so it fits the new pager bounds.
                    BaseActionSheetPageBinding.bind(child)
                        .recyclerView.requestLayout()
                }
            }
        }
    }

    /**
     * Returns early, keeping the previous scroll settings, if the page view for position is not
     * laid out yet.
     */
    private fun updateContentNestedScrolling(
        pager: ViewPager2, position: Int
    ) {
        val child = pager.recyclerView?.layoutManager?.findViewByPosition(position) as? ConstraintLayout
            ?: return
        val binding = BaseActionSheetPageBinding.bind(child)
        val contentRecyclerView = binding.recyclerView
        // Stores the page's list, or replaces it when the page was rebound with a different
        // RecyclerView.
        if(!mapOfContentNestedScrollers.containsKey(position) || contentRecyclerView != mapOfContentNestedScrollers[position]) {
            mapOfContentNestedScrollers[position] = contentRecyclerView
        }
        // Only the entry at position is enabled; every other recorded list is disabled.
        mapOfContentNestedScrollers.forEach { (key, contentRV) ->
            contentRV.isNestedScrollingEnabled = key == position
        }
        // The page's buttons list never takes part in nested scrolling.
        binding.buttons.isNestedScrollingEnabled = false
    }

    private fun handleAccessibilityFocus(position: Int) {
        baseActionSheetBinding.mainContent.viewPager.recyclerView?.layoutManager?.findViewByPosition(
            position
        )
            ?.apply {
                // Targets the first item of the page's content list; an empty list or a missing
                // page skips the focus move.
                val item =
                    BaseActionSheetPageBinding.bind(this).recyclerView.getChildAt(0) ?: return@apply
                if(item.isAccessibilityFocused) return@apply
                // Posted so the focus action runs after the current layout pass.
                post {
                    item.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                }
            }
    }

    private fun LayoutParams.updateMainContentLayoutParams(): LayoutParams {
        // 16dp, converted to pixels through ScreenUtils (for example 32px at a density of 2).
        val horizontalMargin = ScreenUtils.dpToPixels(16f)
        // The bottom margin is added only when the powered-by icon is hidden; otherwise it is 0.
        val bottomMargin =
            if(baseActionSheetBinding.poweredByIcon.visibility == View.GONE) horizontalMargin else 0
        setMargins(
            /* left = */ horizontalMargin,
            /* top = */ 0,
            /* right = */ horizontalMargin,
            /* bottom = */ bottomMargin
        )
        return this
    }

    /**
     * Uses the visible display frame of the Activity window. If the context is not an Activity,
     * the rect stays empty and 0 is returned.
     */
    private fun getUsableScreenHeight(context: Context): Int {
        val rect = Rect()
        (context as? Activity)?.window?.decorView?.getWindowVisibleDisplayFrame(rect)
        return rect.bottom - rect.top
    }

    private fun clearScrollingContentMap() {
        baseActionSheetBinding.mainContent.apply {
            // If the current page has no entry, the map is left exactly as it is.
            if(!mapOfContentNestedScrollers.containsKey(viewPager.currentItem)) return@apply

            val savedNestedScrolling = mapOfContentNestedScrollers[viewPager.currentItem]

            // Clearing and re-adding keeps only the current page's list, which stays valid across
            // the refresh.
            mapOfContentNestedScrollers.clear()

            if(savedNestedScrolling != null) {
                mapOfContentNestedScrollers[viewPager.currentItem] = savedNestedScrolling
            }
        }
    }

    /**
     * Returns null unless the pager has more than one page.
     */
    fun getCurrentPageIndex(): Int? = baseActionSheetBinding.mainContent.viewPager.let {
        if((it.adapter?.itemCount ?: 0) > 1) {
            it.currentItem
        } else {
            null
        }
    }

    fun getPageCount(): Int = actionSheetPagerAdapter?.itemCount ?: 0

    /**
     * Updates only the current page, and only when its view holder is bound and is an
     * ActionSheetPagerPageViewHolder.
     */
    fun updateButtons(actionSheetButtons: List<ActionSheetButtonModel>) {
        baseActionSheetBinding.mainContent.viewPager.let {
            (it.recyclerView?.findViewHolderForAdapterPosition(
                it.currentItem
            ) as? ActionSheetPagerPageViewHolder)?.apply {
                actionSheetPagerAdapter?.updateButtons(this, actionSheetButtons)
            }
        }
    }

    /**
     * Fits the pager to the current page when the sheet's entry animation begins.
     */
    override fun onActionSheetAnimationStart() {
        updateViewPagerHeightForChild(baseActionSheetBinding.mainContent.viewPager.currentItem)
    }

    /**
     * Reads the RecyclerView that ViewPager2 hosts as its first child; returns null if that child
     * is something else.
     */
    private val ViewPager2.recyclerView: RecyclerView?
        get() = (getChildAt(0) as? RecyclerView)

    companion object
}
