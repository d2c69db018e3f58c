/*
 * Binds one action sheet page, with a list of items above an optional list of buttons, each driven
 * by a CompositeAdapter built from adapter delegates. setup must run before render: render only
 * submits lists into adapters that setup creates, and before that the submits do nothing. render
 * also places an optional custom header once the content view is laid out, and pads the item list
 * by the header's height.
 */
package com.lorvirio.alarmmobile.android.feature.actionsheet.view

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.adapter.composite.CompositeAdapter
import com.lorvirio.alarmmobile.android.databinding.BaseActionSheetPageBinding
import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFlipAnimator
import com.lorvirio.alarmmobile.android.feature.actionsheet.listener.OnActionSheetAnimationStartListener
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetButtonModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel.ItemLayout
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.custom.ActionSheetHeaderView

class ActionSheetPagerPageViewHolder(
    private val baseActionSheetContentBinding: BaseActionSheetPageBinding
) : RecyclerView.ViewHolder(baseActionSheetContentBinding.root) {

    /**
     * Null until setup; it stays null when the delegate list is empty.
     */
    private var compositeAdapter: CompositeAdapter? = null
    /**
     * Null until setup; it stays null when buttons are hidden or there are no item delegates.
     */
    private var buttonsAdapter: CompositeAdapter? = null

    fun setup(
        adapterDelegates: List<AdapterDelegate<*, *>>,
        hideButtons: Boolean,
        itemLayout: ItemLayout,
        customButtonDelegates: List<AdapterDelegate<*, *>>
    ) {
        setRecyclerView(adapterDelegates, hideButtons, itemLayout, customButtonDelegates)
    }

    fun render(actionSheetModel: ActionSheetModel) {
        compositeAdapter?.submitList(actionSheetModel.actionSheetItems)
        buttonsAdapter?.submitList(actionSheetModel.actionSheetButtons)

        baseActionSheetContentBinding.content.run {
            // A header is placed now only if layout is complete. Otherwise the listener waits for
            // the next layout change and removes itself so it runs once.
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                setupCustomHeader(actionSheetModel)
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v?.removeOnLayoutChangeListener(this)
                        setupCustomHeader(actionSheetModel)
                    }
                })
            }
        }
    }

    private fun setupCustomHeader(model: ActionSheetModel) {
        // Null for header types with no custom view, in which case the page is left unchanged.
        val headerView = ActionSheetHeaderView.init(model.headerCustomViewType)
        headerView?.let {
            val view = it.createView(model, baseActionSheetContentBinding, compositeAdapter)
            view?.let { header ->
                baseActionSheetContentBinding.headerContainer.removeAllViews()
                baseActionSheetContentBinding.headerContainer.addView(header)
                adjustRecyclerPaddingForCustomHeader(it.getViewHeight(baseActionSheetContentBinding.content.context))
            }
        }
    }

    private fun adjustRecyclerPaddingForCustomHeader(headerHeight: Int) {
        baseActionSheetContentBinding.recyclerView.apply {
            // Top padding equal to the header height offsets the first item by the header.
            // Scrolling to 0 then shows the list from its top.
            setPadding(paddingLeft, headerHeight, paddingRight, paddingBottom)
            scrollToPosition(0)
        }
    }

    private fun setRecyclerView(
        adapterDelegates: List<AdapterDelegate<*, *>>,
        hideButtons: Boolean,
        itemLayout: ItemLayout,
        customButtonAdapterDelegates: List<AdapterDelegate<*, *>>
    ) {
        // Returning here also skips the buttons block, so hideButtons is not applied.
        if (adapterDelegates.isEmpty()) return

        val recyclerView = baseActionSheetContentBinding.recyclerView
        // Only setup the recycler view and its adapter once
        if (recyclerView.adapter == null) {
            recyclerView.layoutManager = recyclerView.context.getItemLayoutManager(itemLayout)
            compositeAdapter = createAdapter(adapterDelegates)
            recyclerView.adapter = compositeAdapter
            // updateAnimationStartListener depends on the animator being this type.
            recyclerView.itemAnimator = ActionSheetFlipAnimator()

            ContextCompat.getDrawable(recyclerView.context, R.drawable.action_sheet_line_divider)
                ?.apply {
                    recyclerView.addItemDecoration(SimpleDividerItemDecoration(this))
                }

            recyclerView.visibility = View.VISIBLE
        }

        baseActionSheetContentBinding.buttons.apply {
            if (hideButtons) {
                // Returns from setRecyclerView itself, because apply is inline.
                visibility = View.GONE
                return
            }

            // Only setup the recycler view and its adapter once
            if (adapter == null) {
                layoutManager = LinearLayoutManager(context)
                // Custom delegates are added before the default button delegate.
                val allAdapterDelegates = customButtonAdapterDelegates + listOf(ActionSheetButtonAdapterDelegate())
                buttonsAdapter = createAdapter(allAdapterDelegates)
                adapter = buttonsAdapter
                // No item animator, so button list updates are not animated.
                itemAnimator = null
            }
        }

    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so one return type covers both layouts, with
     * the span count taken from the model.
     */
    private fun Context.getItemLayoutManager(itemLayout: ItemLayout): LinearLayoutManager {
        return when (itemLayout) {
            is ItemLayout.List -> LinearLayoutManager(this)
            is ItemLayout.Grid -> GridLayoutManager(this, itemLayout.spanCount)
        }
    }

    private fun createAdapter(adapterDelegates: List<AdapterDelegate<*, *>>): CompositeAdapter {
        return CompositeAdapter.Builder().apply {
            adapterDelegates.forEach { add(it) }
        }.build()
    }

    fun updateButtons(actionSheetButtons: List<ActionSheetButtonModel>) {
        // A no-op before setup or when buttons are hidden.
        buttonsAdapter?.submitList(actionSheetButtons)
    }

    /**
     * Does nothing if the item animator is not an ActionSheetFlipAnimator, for example before
     * setup.
     */
    fun updateAnimationStartListener(listener: OnActionSheetAnimationStartListener) {
        (baseActionSheetContentBinding.recyclerView.itemAnimator as? ActionSheetFlipAnimator)
            ?.setActionSheetAnimationStartListener(listener)
    }
}
