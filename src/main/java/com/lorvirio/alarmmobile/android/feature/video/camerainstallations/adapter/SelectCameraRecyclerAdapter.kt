/*
 * Lists detected cameras as cards with the model name, image and MAC address, the address
 * uppercased with its last six characters bold. Each card's install button is dimmed when that
 * camera can't be installed or installs are disallowed. setCameraList diffs the new list against
 * the held one using the MAC address, swaps the contents and dispatches the changes. Clicks on a
 * card or its button read the MAC from the clicked view's tag and pass it to the listener, which
 * also loads every card's image.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.CameraNameCardBinding
import com.lorvirio.alarmmobile.android.view.BaseDiffUtilCallback
import com.lorvirio.alarmmobile.core.util.StringUtils

class SelectCameraRecyclerAdapter(private val listener: SelectCameraRecyclerAdapterListener) :
    RecyclerView.Adapter<SelectCameraRecyclerAdapter.SelectCameraViewHolder>() {
    private val installableModelList = mutableListOf<InstallableModelItemView>()
    /**
     * Adapter-wide switch: while false, every install button is dimmed whatever its camera's
     * canInstall says.
     */
    private var areInstallsAllowed = true

    inner class SelectCameraViewHolder(
        private val binding: CameraNameCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * These labels and visibilities are the same for every item, so they are set once per
         * holder rather than on each bind.
         */
        init {
            binding.cameraNameCardIdContainer.visibility = View.VISIBLE
            binding.cameraNameCardImageLabel.visibility = View.VISIBLE
            binding.cameraNameCardSelectButton.visibility = View.VISIBLE

            binding.cameraNameCardSelectButton.setText(R.string.camera_installations_card_install_button)
            binding.cameraNameCardIdLabel.setText(R.string.camera_mac_address_label)
        }

        /**
         * One listener serves both the card and its button, so either tap reports the same MAC.
         */
        fun attachListeners(listener: View.OnClickListener) {
            itemView.setOnClickListener(listener)
            binding.cameraNameCardSelectButton.setOnClickListener(listener)
        }

        fun bind(item: InstallableModelItemView, isEnabled: Boolean) {
            binding.cameraNameCardImageLabel.text = item.modelName

            // Set the tag to the mac address so that the click callback can pass it on
            // to the listener.
            binding.root.tag = item.macAddress
            // The button needs its own tag because the click hands over the button itself, not the
            // card, as the view.
            binding.cameraNameCardSelectButton.tag = item.macAddress

            // The start index is length minus six, so for a 12-character address the bold part
            // begins at index 6.
            val camID = item.macAddress.uppercase().let {
                StringUtils.getPartlyBoldedText(it, it.length - 6, 6)
            }
            binding.cameraNameCardIdValue.setText(camID, TextView.BufferType.SPANNABLE)

            // Image loading is left to the listener, so this adapter holds no image library.
            listener.loadImage(binding.cameraNameCardImage, item.imageUrl)

            // Only the button is dimmed; the card itself stays at full opacity.
            binding.cameraNameCardSelectButton.alpha = if (isEnabled) 1.0f else 0.5f
        }
    }

    fun setCameraList(modelList: List<InstallableModelItemView>, areInstallsAllowed: Boolean) {
        val installsAllowedChanged = this.areInstallsAllowed != areInstallsAllowed
        this.areInstallsAllowed = areInstallsAllowed

        // The diff is computed while the list still holds the old entries; clearing first would
        // compare against the wrong contents.
        val diffResult = DiffUtil.calculateDiff(newDiffUtils(installableModelList, modelList))
        installableModelList.clear()
        installableModelList.addAll(modelList)
        diffResult.dispatchUpdatesTo(this)
        // The diff sees no change when only the flag changed, so every card is rebound for its
        // button's dimming. The payload keeps each card's holder, so no change animation replaces it.
        if (installsAllowedChanged) notifyItemRangeChanged(0, installableModelList.size, areInstallsAllowed)
    }

    private fun newDiffUtils(
        oldList: List<InstallableModelItemView>,
        newList: List<InstallableModelItemView>
    ) = BaseDiffUtilCallback<InstallableModelItemView>(oldList, newList) { it.macAddress }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectCameraViewHolder {
        val binding = CameraNameCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return SelectCameraViewHolder(binding).also {
            // The cast relies on bind having set a String tag on both clicked views before any
            // click can arrive.
            it.attachListeners { view -> listener.onClick(view.tag as String) }
        }
    }

    override fun onBindViewHolder(holder: SelectCameraViewHolder, position: Int) {
        holder.bind(
            installableModelList[position],
            installableModelList[position].canInstall
                .takeIf { areInstallsAllowed } ?: false
        )
    }

    override fun getItemCount() = installableModelList.size

    companion object

    /**
     * The host supplies both the click handling and the image loading for each card.
     */
    interface SelectCameraRecyclerAdapterListener {
        fun onClick(macAddress: String)
        fun loadImage(imageView: ImageView, imageUrl: String)
    }
}
