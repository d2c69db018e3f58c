/*
 * Shows a ScenePresentable as the scene action sheet's header row and tells the list how to tell
 * rows apart. The delegate inflates a CardActionSingleItemBinding per holder and hands each bind
 * to the holder, which sets the icon, its tint and the name.
 */
package com.lorvirio.alarmmobile.android.feature.scenes.actionsheet

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.CardActionSingleItemBinding
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ScenePresentable

/**
 * The scene action sheet's header: the scene's icon, in the scene's colour, above its name.
 */
class SceneIconAdapterDelegate : AdapterDelegate<ScenePresentable, SceneIconAdapterDelegate.SceneIconViewHolder>(ScenePresentable::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SceneIconViewHolder(CardActionSingleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindViewHolder(model: ScenePresentable, viewHolder: SceneIconViewHolder) {
        viewHolder.bind(model)
    }

    /**
     * A row is matched by primaryText alone, so two scenes with the same text count as the same
     * item, and a renamed scene counts as a different one.
     */
    override fun areItemsTheSame(oldItem: ScenePresentable, newItem: ScenePresentable): Boolean =
        oldItem.primaryText == newItem.primaryText

    /**
     * The scene colour is not compared here, so two versions that differ only in colour count as
     * having the same contents.
     */
    override fun areContentsTheSame(oldItem: ScenePresentable, newItem: ScenePresentable): Boolean =
        oldItem.sceneImageId == newItem.sceneImageId && oldItem.primaryText == newItem.primaryText

    class SceneIconViewHolder(private val binding: CardActionSingleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(scene: ScenePresentable) {
            binding.actionSetIcon.setImageResource(scene.sceneImageId)
            // The colour comes from the row's own context through getSceneColor.
            binding.actionSetIcon.setColorFilter(scene.getSceneColor(binding.root.context))
            binding.actionSetName.text = scene.primaryText
        }
    }
}
