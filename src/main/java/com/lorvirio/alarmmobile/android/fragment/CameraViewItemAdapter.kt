package com.lorvirio.alarmmobile.android.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The pages of a camera or doorbell card: a list adapter whose subclasses build their page holders
 * from [mLayout] with the parent's inflater.
 */
abstract class CameraViewItemAdapter<VH : RecyclerView.ViewHolder, T : Any>(
    @JvmField protected val mLayout: Int,
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(diffCallback) {

    abstract fun createViewHolder(parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater): VH

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        createViewHolder(parent, viewType, LayoutInflater.from(parent.context))
}
