/*
 * Feeds a RecyclerView one page per action sheet model. Each bind sets up the page holder with the
 * row and button delegates, renders the model, and then hands on the animation listener if one is
 * set. refreshPages swaps in new models and the listener and rebinds every page, while
 * updateButtons changes one page's buttons without a rebind.
 */
package com.lorvirio.alarmmobile.android.feature.actionsheet

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.BaseActionSheetPageBinding
import com.lorvirio.alarmmobile.android.feature.actionsheet.listener.OnActionSheetAnimationStartListener
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetButtonModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.ActionSheetPagerPageViewHolder

/**
 * One page per [ActionSheetModel]: its rows, drawn by [adapterDelegates], and its buttons, drawn
 * by [customButtonDelegates] and the default button delegate. A page without buttons hides the
 * button list.
 */
class ActionSheetPagerAdapter(
    private var actionSheetModels: List<ActionSheetModel>,
    private val adapterDelegates: List<AdapterDelegate<*, *>>,
    private val customButtonDelegates: List<AdapterDelegate<*, *>>
) : RecyclerView.Adapter<ActionSheetPagerPageViewHolder>() {

    /**
     * Stays null until refreshPages runs, so pages bound before the first refresh get no listener.
     */
    private var animationStartListener: OnActionSheetAnimationStartListener? = null

    override fun getItemCount() = actionSheetModels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionSheetPagerPageViewHolder {
        val binding = BaseActionSheetPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ActionSheetPagerPageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ActionSheetPagerPageViewHolder, position: Int) {
        val model = actionSheetModels[position]
        // setup runs on every bind, including rebinds caused by refreshPages. The flag is true
        // when the model has no buttons.
        holder.setup(adapterDelegates, model.actionSheetButtons.isEmpty(), model.actionSheetItemLayout, customButtonDelegates)
        holder.render(model)
        // Set after render, so the listener is in place only once the page shows its model.
        animationStartListener?.let { holder.updateAnimationStartListener(it) }
    }

    /**
     * Shows new content on the pages; [listener] hears when their rows start animating.
     */
    fun refreshPages(actionSheetModels: List<ActionSheetModel>, listener: OnActionSheetAnimationStartListener) {
        this.actionSheetModels = actionSheetModels
        animationStartListener = listener
        // itemCount already reads the new list here, so every page of the new list is reported as
        // changed and is rebound with its new model and the listener.
        notifyItemRangeChanged(0, itemCount)
    }

    fun updateButtons(viewHolder: ActionSheetPagerPageViewHolder, actionSheetButtons: List<ActionSheetButtonModel>) {
        // Calls the holder directly without notifying the adapter, so the page is not rebound;
        // only its button list gets the new models.
        viewHolder.updateButtons(actionSheetButtons)
    }
}
