/*
 * Lists a header, the cameras of SharedInstallingCamerasHelper and a footer in one RecyclerView.
 * The item count is the helper's size plus two, and getRowType maps position 0 to the header,
 * cameraCount + 1 to the footer and the rest to cameras, so position p shows helper camera p - 1.
 * Camera rows read the helper at bind time, while the header and footer come from viewData, which
 * updateAdapterInfo replaces. ConfigureCameraDiffCallback uses the same getRowType, so both agree
 * on where each row lies.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.ConfigureCameraFooterItemBinding
import com.lorvirio.alarmmobile.android.databinding.ConfigureCameraHeaderItemBinding
import com.lorvirio.alarmmobile.android.databinding.ConfigureCameraItemBinding
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamerasHelper
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.ConfigureCameraPresenter

/**
 * The installing cameras: a header row, one row per camera of the helper (its image, name, status
 * and progress; its status icon opens troubleshooting, its next button the post-installation
 * steps) and a footer row with the button to install another device. Camera positions given to the
 * presenter count from the first camera.
 */
class ConfigureCameraRecyclerAdapter(
    private val presenter: ConfigureCameraPresenter?,
    private val camerasHelper: SharedInstallingCamerasHelper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts with no header and a footer still waiting for progress, so the header text is empty
     * and the footer spinner shows.
     */
    private var viewData = ConfigureCameraViewData()

    /**
     * Takes the header and footer the next change notifications show.
     */
    fun updateAdapterInfo(newViewData: ConfigureCameraViewData) {
        // Sends no notification; the new header and footer appear only when the caller next
        // notifies a change.
        viewData = newViewData
    }

    /**
     * Never below 2: with no cameras, the list still holds the header at 0 and the footer at 1.
     */
    override fun getItemCount(): Int = camerasHelper.size() + 2

    /**
     * With 3 cameras, position 0 is the header, 1 to 3 are cameras and 4 is the footer.
     */
    override fun getItemViewType(position: Int): Int = getRowType(position, camerasHelper.size())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(ConfigureCameraHeaderItemBinding.inflate(inflater, parent, false))
            TYPE_FOOTER -> FooterViewHolder(ConfigureCameraFooterItemBinding.inflate(inflater, parent, false))
            else -> CameraViewHolder(ConfigureCameraItemBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Dispatches on the holder's class, which matches the view type. Camera rows skip the header,
     * so position 1 binds camera 0.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind(viewData.header)
            is FooterViewHolder -> holder.bind(viewData.footer)
            is CameraViewHolder -> holder.bind(camerasHelper.getInstallingCamera(position - 1))
        }
    }

    private class HeaderViewHolder(private val binding: ConfigureCameraHeaderItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(header: ConfigureCameraHeaderViewData?) {
            // Without a header the text is empty; the failed count is not part of this string.
            binding.headerText.text = header?.let {
                binding.root.context.getString(
                    R.string.camera_installations_devices_installed,
                    it.installedCount,
                    it.installingCount
                )
            } ?: ""
        }
    }

    private inner class FooterViewHolder(private val binding: ConfigureCameraFooterItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.installAnotherDeviceButton.setOnClickListener { presenter?.onInstallAnotherDeviceClicked() }
        }

        fun bind(footer: ConfigureCameraFooterViewData) {
            // The spinner shows until a progress answer has arrived.
            binding.footerProgress.visibility = if (footer.isProgressReceived) View.GONE else View.VISIBLE
            binding.installAnotherDeviceButton.visibility =
                if (footer.canInstallAnotherDevice) View.VISIBLE else View.GONE
        }
    }

    private inner class CameraViewHolder(private val binding: ConfigureCameraItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The position is read when clicked, so a row that moved reports its current camera.
            binding.statusIcon.setOnClickListener { presenter?.onStatusIconClicked(bindingAdapterPosition - 1) }
            // Like the status icon, this reads the position at click time and subtracts the header
            // row.
            binding.nextButton.setOnClickListener { presenter?.onNextClicked(bindingAdapterPosition - 1) }
        }

        fun bind(camera: SharedInstallingCamera) {
            val installingCamera = camera.camera
            val isFinished = installingCamera.isInstallFinished
            binding.cameraName.text = camera.deviceName
            // A camera that finished and failed shows its error message, or its status message
            // when the error is empty; every other camera shows its status.
            binding.cameraStatus.text = if (isFinished && !camera.isInstallSuccess) {
                camera.errorMessage.ifEmpty { camera.statusMessage }
            } else {
                camera.statusMessage
            }
            binding.installProgress.progress = camera.progress
            // The progress bar shows only while the install is still running.
            binding.installProgress.visibility = if (isFinished) View.GONE else View.VISIBLE
            binding.statusIcon.setImageResource(
                when {
                    !isFinished -> R.drawable.configure_camera_status_installing
                    camera.isInstallSuccess -> R.drawable.configure_camera_status_installed
                    else -> R.drawable.configure_camera_status_failed
                }
            )
            // Next leads to the post-installation steps of a camera that installed and has some.
            binding.nextButton.visibility =
                if (isFinished && camera.isInstallSuccess && camera.postInstallationSteps.isNotEmpty() &&
                    !camera.isPostInstallationComplete
                ) View.VISIBLE else View.GONE
            // Cleared on every bind and loaded only for a non-empty URL, so a recycled row does
            // not keep the last camera's image.
            presenter?.clearImage(binding.cameraImage)
            if (camera.imageUrl.isNotEmpty()) {
                presenter?.loadUrl(binding.cameraImage, camera.imageUrl)
            }
        }
    }

    companion object {
        /**
         * These are the values getItemViewType returns, and ConfigureCameraDiffCallback compares
         * rows by them too.
         */
        const val TYPE_HEADER = 0
        const val TYPE_CAMERA = 1
        const val TYPE_FOOTER = 2

        /**
         * The header is the first row and the footer the last; the cameras lie between them.
         */
        fun getRowType(position: Int, cameraCount: Int): Int = when (position) {
            // With zero cameras, position 0 is the header and 1 the footer.
            0 -> TYPE_HEADER
            // cameraCount + 1 is the last index in a list of cameraCount + 2 rows.
            cameraCount + 1 -> TYPE_FOOTER
            else -> TYPE_CAMERA
        }
    }
}
