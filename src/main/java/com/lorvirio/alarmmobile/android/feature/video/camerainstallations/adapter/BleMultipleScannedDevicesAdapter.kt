/*
 * Shows cameras found by a Bluetooth scan as tappable rows, one of which can be highlighted as
 * selected. Items arrive through ListAdapter submissions diffed by
 * BleMultipleDeviceItemDiffUtilsCallback. Each bind sets the camera's name and MAC, a signal icon
 * picked from its RSSI, and the adapter-wide image URL. A tap stores the tapped position in
 * selectedPosition and redraws every row so only that row carries the selected background, then
 * reports the device to the ScannedBleDeviceClickListener.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.BleMultipleDeviceListItemBinding
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.CameraScanResult
import com.bumptech.glide.Glide

class BleMultipleScannedDevicesAdapter(
    private val context: Context,
    private val imageUrl: String,
    private val clickListener: ScannedBleDeviceClickListener
) : ListAdapter<CameraScanResult, BleMultipleScannedDevicesAdapter.BleMultipleScannedDevicesViewHolder>
    (BleMultipleDeviceItemDiffUtilsCallback()) {

    /**
     * Holds a position, not an item; it starts at NO_POSITION, so no row is highlighted until the
     * first tap.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION

    inner class BleMultipleScannedDevicesViewHolder(private val binding: BleMultipleDeviceListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * row is read by onBindViewHolder right after bind, so bind must run first or the lateinit
         * access throws.
         */
        lateinit var row: ConstraintLayout
        private lateinit var bleDeviceImage: ImageView
        private lateinit var bleDeviceName: TextView
        private lateinit var bleDeviceIdentifier: TextView
        private lateinit var signalStrengthOverlay: ImageView

        fun bind(currentScannedBleDevice: CameraScanResult, isSelected: Boolean) {
            with(binding) {
                row = scannedBleDevice
                bleDeviceName = deviceName
                bleDeviceIdentifier = deviceIdentifier
                bleDeviceImage = deviceImage
                signalStrengthOverlay = icnSignalStrength
                // Both branches set a background, so a recycled holder never keeps the highlight
                // of the row it showed before.
                if (isSelected) {
                    row.setBackgroundResource(R.drawable.ble_multiple_device_list_selected_item_background)
                } else {
                    row.setBackgroundResource(R.drawable.ble_multiple_device_list_item_background)
                }
                // For example, an rssi of -55 falls in -65..-50 and shows the good icon.
                signalStrengthOverlay.setImageResource(getSignalStrengthImage(currentScannedBleDevice.rssi))
                bleDeviceName.text = currentScannedBleDevice.cameraName
                bleDeviceIdentifier.text = currentScannedBleDevice.cameraMac

                // Every row loads the same imageUrl, so all devices show one picture.
                Glide.with(context)
                    .load(imageUrl)
                    .into(bleDeviceImage)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BleMultipleScannedDevicesViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = BleMultipleDeviceListItemBinding.inflate(layoutInflater, parent, false)
        return BleMultipleScannedDevicesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BleMultipleScannedDevicesViewHolder, position: Int) {
        val currentScannedBleDevice = getItem(position)
        holder.bind(currentScannedBleDevice, selectedPosition == position)

        // The listener is replaced on each bind, so it captures the device of the current
        // binding and reads the holder's position when tapped.
        holder.row.setOnClickListener {
            // NO_POSITION means the holder no longer maps to an item, for example while it is
            // being removed, so the tap is dropped.
            val currentPosition = holder.adapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            selectPosition(currentPosition)
            clickListener.onScannedBleDeviceClickListener(currentScannedBleDevice)
        }
    }

    private fun selectPosition(position: Int) {
        selectedPosition = position
        // A full rebind is needed because both the old and the new selected rows must change
        // background, and only the new position is stored.
        notifyDataSetChanged()
    }

    /**
     * Maps an RSSI value to an icon: -49 through 0 is excellent, -65 through -50 is good, and
     * anything else, including positive values, is poor. For example, -70 gives poor.
     */
    private fun getSignalStrengthImage(rssi: Int): Int {
        return when (rssi) {
            in -49..0 -> R.drawable.icn_signal_strength_excellent
            in -65..-50 -> R.drawable.icn_signal_strength_good
            else -> R.drawable.icn_signal_strength_poor
        }
    }

    companion object

    /**
     * Called after the selection has already been updated and redrawn.
     */
    interface ScannedBleDeviceClickListener {
        fun onScannedBleDeviceClickListener(device: CameraScanResult)
    }
}
