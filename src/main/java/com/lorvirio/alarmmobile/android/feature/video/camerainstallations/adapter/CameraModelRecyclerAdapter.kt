/*
 * Lists installable camera models as cards with a name and a rounded image, dimmed when a model
 * can't be installed or installs are disallowed overall. Callers pass the whole list to
 * setCameraModels, which diffs it against the held copy using the display name, replaces the copy
 * and dispatches the changes. Each card's root view carries its model in the tag set at bind. This
 * lets the one click listener made at creation report whichever model the holder currently shows.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.CameraModelCardLayoutBinding
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.getDisplayName
import com.lorvirio.alarmmobile.android.view.BaseDiffUtilCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.ViewTarget

class CameraModelRecyclerAdapter(private val onInstallableModelClicked: (InstallableModel) -> Unit) :
    RecyclerView.Adapter<CameraModelRecyclerAdapter.CameraModelCardViewHolder>() {
    private val installableModels = mutableListOf<InstallableModel>()
    /**
     * Adapter-wide switch: while false, every card is drawn disabled whatever its model's
     * canInstall says.
     */
    private var areInstallsAllowed = true

    fun setCameraModels(
        newInstallableModels: List<InstallableModel>,
        areInstallsAllowed: Boolean
    ) {
        val installsAllowedChanged = this.areInstallsAllowed != areInstallsAllowed
        this.areInstallsAllowed = areInstallsAllowed

        // The diff is computed while the list still holds the old entries; clearing first would
        // compare against the wrong contents.
        val diffResult = DiffUtil.calculateDiff(newDiffUtils(installableModels, newInstallableModels))
        installableModels.clear()
        installableModels.addAll(newInstallableModels)
        diffResult.dispatchUpdatesTo(this)
        // The diff sees no change when only the flag changed, so every card is rebound for its
        // enabled state. The payload keeps each card's holder, so no change animation resets its
        // alpha.
        if (installsAllowedChanged) notifyItemRangeChanged(0, installableModels.size, areInstallsAllowed)
    }

    private fun newDiffUtils(
        oldList: List<InstallableModel>,
        newList: List<InstallableModel>
    ) = BaseDiffUtilCallback<InstallableModel>(oldList, newList) { it.getDisplayName() }

    inner class CameraModelCardViewHolder(
        private val itemBinding: CameraModelCardLayoutBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Returns Glide's target for the image load; onBindViewHolder ignores it.
         */
        fun bind(model: InstallableModel, isEnabled: Boolean): ViewTarget<ImageView, Drawable> {
            // Alpha is set on every bind, so a recycled card never keeps the dimming of a previous
            // model.
            itemBinding.root.alpha = if (isEnabled) 1.0f else 0.5f
            // The click listener from onCreateViewHolder reads this tag, so it must be the model
            // being shown.
            itemBinding.root.tag = model
            itemBinding.cameraModelName.text = model.getDisplayName()

            return Glide.with(itemBinding.root)
                .load(model.imageUrl)
                .transform(
                    CenterInside(),
                    RoundedCorners(itemBinding.root.resources.getDimension(R.dimen.video_device_image_radius).toInt())
                )
                .into(itemBinding.cameraModelImage)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CameraModelCardViewHolder {
        val itemBinding = CameraModelCardLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Set once per holder; reading the tag at click time keeps it correct after the holder is
        // rebound to another model.
        itemBinding.root.setOnClickListener { onInstallableModelClicked(it.tag as InstallableModel) }

        return CameraModelCardViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: CameraModelCardViewHolder, position: Int) {
        // takeIf gives null when installs are disallowed, and the elvis turns that into false. For
        // example, canInstall true with installs disallowed gives false, a dimmed card.
        holder.bind(installableModels[position], installableModels[position].canInstall
            .takeIf { areInstallsAllowed } ?: false
        )
    }

    override fun getItemCount() = installableModels.size
}
