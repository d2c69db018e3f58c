/*
 * A ConstraintLayout control that lets the user pick one string from a list, either by swiping a
 * ViewPager or, when swipe is not supported, through a drop-down spinner. setSupportsSwipe chooses
 * which child is visible, and setElements then fills the pager adapter or spinner and wires the
 * page-change, touch and item-selected listeners. A pager selection is held in onSelectedRunnable
 * and runs 200 ms after scrolling goes idle, after the overlay is hidden and the pill is
 * collapsed. selected() then syncs the spinner and reports to the listener. setSupportsSwipe
 * should run before setElements, because setElements branches on child visibility and on
 * supportsSwipe.
 */
package com.lorvirio.alarmmobile.android.view.spinnerswipeview

import android.content.ContentResolver
import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowId
import android.view.accessibility.AccessibilityEvent
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.doOnAttach
import androidx.core.view.isVisible
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewpager.widget.ViewPager
import com.lorvirio.alarmmobile.android.AlarmMobile
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.LayoutSpinnerSwipeViewBinding
import com.lorvirio.alarmmobile.android.util.isSamsungAccessibilityServiceEnabled
import com.lorvirio.alarmmobile.android.view.AlarmRTLViewPager
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.commonui.view.adapter.BrandedSpinnerAdapter
import com.lorvirio.alarmmobile.commonui.view.listener.SpinnerSwipeViewOnEventListener
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils

/**
 * Serves as the pager adapter's delegate for item count, titles and taps, and as the
 * touch-intercept listener of the custom pager.
 */
class SpinnerSwipeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), SwipeAdapterDelegate,
    AlarmRTLViewPager.OnTouchEventInterceptListener {

    /**
     * Receives overlay, tap and selection callbacks; every call goes through ?. so a null
     * listener, as left by removeListeners, simply skips them.
     */
    private var listener: SpinnerSwipeViewOnEventListener? = null
    /**
     * Holds only the delayed idle task; it is cleared whenever scrolling starts again, so the task
     * fires only after the last settle.
     */
    private val stopScrollingHandler: Handler = Handler(context.mainLooper)
    /**
     * Holds the delayed spinnerClickRunnable posted by onItemClick.
     */
    private val spinnerHandler: Handler = Handler(context.mainLooper)
    // Selection deferred until the pager has settled
    private var onSelectedRunnable: Runnable? = null
    /**
     * Lets onInterceptTouchEvent skip re-running an animation that is already in the wanted state.
     */
    private var expanded: Boolean = false
    /**
     * Shared by the pager adapter through getItemsCount and getItemTitle, by the content
     * descriptions, and by the spinner text in no-swipe mode; setElements keeps the caller's list
     * by reference.
     */
    private var elements: MutableList<String> = mutableListOf()
    /**
     * Gates both pager swiping and the expand/collapse on touch.
     */
    private var isSwipeEnabled: Boolean = true
    private var supportsSwipe = true
    /**
     * Set to true only by spinnerClickRunnable and reset in selected(), so in swipe mode a spinner
     * selection not opened through onItemClick only collapses the pill.
     */
    private var isUserActionOnSpinner = false

    /**
     * Inflated with attachToParent true, so the layout's views become children of this view.
     */
    internal val spinnerSwipeViewBinding: LayoutSpinnerSwipeViewBinding =
        LayoutSpinnerSwipeViewBinding.inflate(LayoutInflater.from(context), this, true)
    internal var viewPagerAdapter: SwipeViewPagerAdapter

    /**
     * Spaces pager pages one parent-width apart and snaps the pill to its collapsed width; it
     * stays registered and runs on every layout pass until this view has a non-zero width.
     */
    private val onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            spinnerSwipeViewBinding.viewPager.pageMargin = parentWidth
            collapse()

            if(width > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so onPageChangeListener and
     * the later fields are still unset here and must not be used in this block.
     */
    init {
        setColorBackground(AlarmMobile.applicationInstance.brandingManager.getSpinnerSwipeColor(context))
        viewPagerAdapter = SwipeViewPagerAdapter(spinnerSwipeViewBinding.viewPager, this)
        spinnerSwipeViewBinding.viewPager.adapter = viewPagerAdapter
        viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    private var onPageChangeListener: ViewPager.OnPageChangeListener? =
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // Dragging or settling shows the overlay and cancels any pending idle task, so a
                // selection is committed only once the pager has fully stopped.
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    listener?.showOverlay()
                    stopScrollingHandler.removeCallbacksAndMessages(null)
                    return
                }
                onStateIdle()
            }

            private fun onStateIdle() {
                stopScrollingHandler.postDelayed(
                    {
                        hideOverlay()
                        collapse()
                        // Runs after collapse; it is null when the settled page already equals the
                        // adapter's selected item.
                        onSelectedRunnable?.run()
                    },
                    200L
                )
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // The description follows each selected page even if that selection is later
                // superseded before the pager goes idle.
                contentDescription = resources.getString(R.string.accessibility_switch_system, elements[position])
                // Example: selectedItem is 2 and the user swipes to 3, which stores a runnable
                // calling selected(3, true); swiping back to 2 stores null, so nothing is
                // reported.
                onSelectedRunnable = when (viewPagerAdapter.selectedItem == position) {
                    true -> null
                    false -> Runnable { selected(position, true) }
                }
            }
        }

    /**
     * Registered when the spinner is opened; when this window regains focus after the drop-down
     * closes, it collapses the pill and unregisters itself, so it fires once per opening.
     */
    private val onMainWindowFocusChangeObserver = object : WindowId.FocusObserver() {
        override fun onFocusLost(id: WindowId?) { }

        override fun onFocusGained(id: WindowId?) {
            collapse()
            spinnerSwipeViewBinding.spinnerDrop.windowId?.unregisterFocusObserver(this)
        }
    }

    /**
     * Marks the coming spinner selection as a user action, opens the drop-down, then watches focus
     * so the pill collapses when it closes.
     */
    private val spinnerClickRunnable = Runnable {
        isUserActionOnSpinner = true
        spinnerSwipeViewBinding.spinnerDrop.performClick()
        spinnerSwipeViewBinding.spinnerDrop.windowId?.registerFocusObserver(onMainWindowFocusChangeObserver)
    }

    fun setElements(alarmApplication: AlarmApplication, adapter: ArrayAdapter<*>?, list: MutableList<String>, selectedItem: Int) {
        this.elements = list
        if (spinnerSwipeViewBinding.viewPager.isVisible) {
            viewPagerAdapter.notifyDataSetChanged()
            // Removes every page-change listener before adding onPageChangeListener again, so
            // repeated setElements calls do not stack duplicates.
            spinnerSwipeViewBinding.viewPager.clearOnPageChangeListeners()

            // Runs now if already attached, otherwise on attach. selectedItem is set before
            // setCurrentItem, so onPageSelected finds them equal and stores no pending selection.
            spinnerSwipeViewBinding.viewPager.doOnAttach {
                viewPagerAdapter.selectedItem = selectedItem
                spinnerSwipeViewBinding.viewPager.setCurrentItem(selectedItem, false)
            }
            viewPagerAdapter.notifyDataSetChanged()

            onPageChangeListener?.let { spinnerSwipeViewBinding.viewPager.addOnPageChangeListener(it) }

            if (isSwipeEnabled) {
                spinnerSwipeViewBinding.viewPager.enableSwipe()
            } else {
                spinnerSwipeViewBinding.viewPager.disableSwipe()
            }
            spinnerSwipeViewBinding.viewPager.setOnTouchEventInterceptListener(this)
        }
        // isVisible means VISIBLE only, so in swipe mode, where the spinner is INVISIBLE, this
        // block is skipped and the spinner gets no adapter or listener here.
        if (spinnerSwipeViewBinding.spinnerDrop.isVisible) {
            // Without a caller adapter, a BrandedSpinnerAdapter is built over the same list.
            spinnerSwipeViewBinding.spinnerDrop.setAdapter(
                adapter ?: BrandedSpinnerAdapter(
                    alarmApplication.brandingManager,
                    spinnerSwipeViewBinding.spinnerDrop,
                    list
                )
            )

            spinnerSwipeViewBinding.spinnerDrop.doOnAttach {
                spinnerSwipeViewBinding.spinnerDrop.setSelection(selectedItem, false)
            }
            spinnerSwipeViewBinding.spinnerDrop.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?, view: View?, position: Int, id: Long
                    ) {
                        when (supportsSwipe) {
                            true -> {
                                when (isUserActionOnSpinner) {
                                    true -> selected(position, false)
                                    false -> collapse()
                                }
                            }
                            // In no-swipe mode every selection is reported with updateData false,
                            // and the first child TextView, if any, is recoloured and given the
                            // element text.
                            false -> {
                                selected(position, updateData = false)
                                (parent?.getChildAt(0) as? TextView)?.apply {
                                    setTextColor(
                                        alarmApplication.brandingManager
                                            .getToolbarTextColor(this@SpinnerSwipeView.context)
                                    )
                                    setText(this@SpinnerSwipeView.elements[position])
                                }
                            }
                        }
                        sendFocusForSamsungAccessibilityOnOS8Through10(context.contentResolver)
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        collapse()
                    }
                }
        }

        // elements[selectedItem] requires selectedItem to be in range. With an empty list in swipe
        // mode neither branch runs, so earlier accessibility settings remain.
        if (elements.isNotEmpty() && supportsSwipe) {
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
            contentDescription = resources.getString(
                R.string.accessibility_switch_system,
                this.elements[selectedItem]
            )
            setOnClickListener {
                // Acts only while accessibility focus is on this view, so an ordinary click does
                // not open the spinner here.
                if(isAccessibilityFocused) {
                    onItemClick()
                }
            }
        } else if (!supportsSwipe) {
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            setOnClickListener(null)
        }
    }

    override fun getItemsCount() = elements.size

    override fun getItemTitle(position: Int) = elements[position]

    /**
     * Expands first. When the listener reports the spinner disabled, only the tap is forwarded;
     * otherwise the spinner is opened after 350 ms, and the removeCallbacks call makes quick
     * repeated taps open it only once.
     */
    override fun onItemClick() {
        expand()
        if(listener?.isSpinnerDisabled() == true) {
            listener?.onTap()
            return
        }
        spinnerHandler.removeCallbacks(spinnerClickRunnable)
        spinnerHandler.postDelayed(spinnerClickRunnable,350)
    }

    /**
     * Only expands on DOWN and collapses on UP, and always returns false so the pager still gets
     * every event.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isSwipeEnabled) return false

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> if (!expanded) expand()
            MotionEvent.ACTION_UP -> if (expanded) collapse()
        }
        return false
    }

    override fun onInterceptTouchEvent() = Unit

    fun setListener(listener: SpinnerSwipeViewOnEventListener?) {
        this.listener = listener
    }

    /**
     * Stores isSwipeEnabled first, because the delegated setElements enables or disables pager
     * swiping from that field.
     */
    fun setElements(alarmApplication: AlarmApplication, list: MutableList<String>, selectedItem: Int, isSwipeEnabled: Boolean) {
        this.isSwipeEnabled = isSwipeEnabled
        setElements(alarmApplication, null, list, selectedItem)
    }

    /**
     * Detaches the callbacks set up by init and setElements.
     */
    fun removeListeners() {
        with(spinnerSwipeViewBinding) {
            listener = null
            viewPager.clearOnPageChangeListeners()
            viewPager.setOnTouchEventInterceptListener(null)
            setOnClickListener(null)
            spinnerDrop.onItemSelectedListener = null
            viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    fun setAdapter(adapter: ArrayAdapter<Any>) {
        spinnerSwipeViewBinding.spinnerDrop.adapter = adapter
    }

    fun hideOverlay() {
        listener?.hideOverlay()
    }

    /**
     * The expand flag passed on is true only in swipe mode. Example: without swipe, choosing item
     * 4 calls onItemSelected(4, false, updateData). In swipe mode the spinner is synced to the
     * pager's current item and any pending pager selection is dropped.
     */
    fun selected(position: Int, updateData: Boolean) {
        var expand = false
        if (supportsSwipe) {
            viewPagerAdapter.setSelectedItemPosition(position)
            listener?.hideOverlay()
            isUserActionOnSpinner = false
            spinnerSwipeViewBinding.spinnerDrop.setSelection(spinnerSwipeViewBinding.viewPager.currentItem)
            onSelectedRunnable = null
            expand = true
        }
        listener?.onItemSelected(position, expand, updateData)
    }

    /**
     * Widens the background to the pill's measured width, animated over 150 ms.
     */
    fun expand() = with(spinnerSwipeViewBinding) {
        val constLayoutPill = constraintLayoutPill

        val set = ConstraintSet()
        set.clone(constLayoutPill)

        val transition: TransitionSet = AutoTransition()
        transition.duration = 150
        TransitionManager.beginDelayedTransition(constLayoutPill, transition)
        val width = constLayoutPill.measuredWidth
        set.constrainWidth(background.id, width)
        set.applyTo(constLayoutPill)
        expanded = true
    }

    /**
     * Narrows the background to the width the pager adapter measures, animated over 150 ms.
     */
    fun collapse(): Unit = with(spinnerSwipeViewBinding) {
        val transition: TransitionSet = AutoTransition()
        transition.duration = 150

        val set = ConstraintSet()
        set.clone(constraintLayoutPill)
        val width = viewPagerAdapter.getMeasuredWidth()
        TransitionManager.beginDelayedTransition(constraintLayoutPill, transition)
        set.constrainWidth(background.id, width)
        set.applyTo(constraintLayoutPill)
        expanded = false
    }

    /**
     * The spinner is made INVISIBLE rather than GONE in swipe mode, so it keeps its layout space
     * and performClick can still open it.
     */
    fun setSupportsSwipe(supportsSwipe: Boolean) {
        with (spinnerSwipeViewBinding) {
            if (supportsSwipe) {
                background.visibility = View.VISIBLE
                viewPager.visibility = View.VISIBLE
                spinnerDrop.visibility = View.INVISIBLE
            } else {
                background.visibility = View.GONE
                viewPager.visibility = View.GONE
                spinnerDrop.visibility = View.VISIBLE
            }
        }

        this.supportsSwipe = supportsSwipe
    }

    fun setSwipeEnabled(isSwipeEnabled: Boolean) = with(spinnerSwipeViewBinding.viewPager) {
        this@SpinnerSwipeView.isSwipeEnabled = isSwipeEnabled
        if (isSwipeEnabled) enableSwipe() else disableSwipe()
    }

    /**
     * Throws if this view has no parent or its parent is not a View.
     */
    private val parentWidth: Int
        get() = (parent as View).width

    fun setColorBackground(color: Int) {
        spinnerSwipeViewBinding.background.backgroundTintList = ColorStateList.valueOf(color)
    }

    /**
     * Sets the same page margin as the global layout listener, for callers that need it after that
     * listener has been removed.
     */
    fun setMargin() {
        spinnerSwipeViewBinding.viewPager.pageMargin = parentWidth
    }

    /**
     * With the Samsung accessibility service on, Pie through Android 10 get an immediate focus
     * event plus a focus action, while 8.0 and 8.1 get a TYPE_VIEW_FOCUSED event after 500 ms;
     * other versions get nothing.
     */
    private fun sendFocusForSamsungAccessibilityOnOS8Through10(resolver: ContentResolver) {
        if (resolver.isSamsungAccessibilityServiceEnabled()) {
            if (BaseVersionUtils.isVersionAtLeastPie() && !BaseVersionUtils.isVersionAtLeast11()) {
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null)
            } else if (BaseVersionUtils.isVersionOreo() || BaseVersionUtils.isVersionOreoMr1()) {
                Handler(Looper.getMainLooper()).postDelayed({
                    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }, 500)
            }
        }
    }

    companion object
}
