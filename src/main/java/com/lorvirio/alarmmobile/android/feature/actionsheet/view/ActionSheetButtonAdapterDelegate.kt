/*
 * Supplies the adapter delegate for action sheet buttons. createViewHolder inflates
 * action_sheet_button as a MaterialButton, and bindViewHolder copies a model onto it. The two
 * comparison methods decide identity by label and change by the other fields.
 */
package com.lorvirio.alarmmobile.android.feature.actionsheet.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetButtonModel

/**
 * Draws an [ActionSheetButtonModel] as a full-width button in its colours; a tap runs its action.
 */
class ActionSheetButtonAdapterDelegate :
    AdapterDelegate<ActionSheetButtonModel, ActionSheetButtonAdapterDelegate.ButtonViewHolder>(ActionSheetButtonModel::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The cast throws if the layout's root view is not a MaterialButton.
        val button = LayoutInflater.from(parent.context).inflate(R.layout.action_sheet_button, parent, false) as MaterialButton
        return ButtonViewHolder(button)
    }

    override fun bindViewHolder(model: ActionSheetButtonModel, viewHolder: ButtonViewHolder) {
        viewHolder.bind(model)
    }

    /**
     * Buttons are matched by their label, so a relabelled button counts as a new one.
     */
    override fun areItemsTheSame(oldItem: ActionSheetButtonModel, newItem: ActionSheetButtonModel) =
        oldItem.text == newItem.text

    /**
     * Text is left out because areItemsTheSame has already matched it. action is a lambda compared
     * by identity, so a model built with a new lambda instance counts as changed and is rebound
     * even when every other field is equal.
     */
    override fun areContentsTheSame(oldItem: ActionSheetButtonModel, newItem: ActionSheetButtonModel) =
        oldItem.textColor == newItem.textColor &&
            oldItem.backgroundColor == newItem.backgroundColor &&
            oldItem.isEnabled == newItem.isEnabled &&
            oldItem.isPrimary == newItem.isPrimary &&
            oldItem.action == newItem.action &&
            oldItem.closeOnClick == newItem.closeOnClick

    class ButtonViewHolder(private val button: MaterialButton) : RecyclerView.ViewHolder(button) {
        fun bind(model: ActionSheetButtonModel) {
            button.text = model.text
            // A null colour leaves the button's current colour as it is.
            model.textColor?.let { button.setTextColor(it) }
            model.backgroundColor?.let { button.backgroundTintList = it }
            button.isEnabled = model.isEnabled
            // A new listener is set on each bind, so a reused button runs the action of the model
            // it now shows.
            button.setOnClickListener { model.action() }
        }
    }
}
