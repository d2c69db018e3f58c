/*
 * The fragment side of the image sensors screen: two RecyclerViews, for sensors and for uploads.
 * Each is fed by an inner adapter whose list the presenter replaces through showSensors and
 * showUploads. Rows report taps by adapter position, and the presenter maps that position onto its
 * own copy of the same list. An upload tap opens ImageSensorDetailsFragmentMvp with arguments
 * built from that upload. A peek-in is confirmed by a short toast, and a failure is shown in a
 * generic dialog.
 */
package com.lorvirio.alarmmobile.android.feature.imagesensor.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.ImageSensorFragmentBinding
import com.lorvirio.alarmmobile.android.databinding.ImageSensorSensorItemBinding
import com.lorvirio.alarmmobile.android.databinding.ImageSensorUploadItemBinding
import com.lorvirio.alarmmobile.android.feature.imagesensor.businessobject.ImageSensorCameraItem
import com.lorvirio.alarmmobile.android.feature.imagesensor.client.ImageSensorGalleryClient
import com.lorvirio.alarmmobile.android.feature.imagesensor.presenter.ImageSensorPresenter
import com.lorvirio.alarmmobile.android.feature.imagesensor.presenter.ImageSensorPresenterImpl
import com.lorvirio.alarmmobile.android.feature.imagesensor.ui.view.ImageSensorView
import com.lorvirio.alarmmobile.android.feature.imagesensor.util.getImageSensorDetailDateFormatted
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.ImageUrl
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem

/**
 * The image sensors of the system with a peek-in button for those that take pictures on request,
 * and the pictures they uploaded, newest first; an upload opens its pictures.
 */
class ImageSensorFragmentMvp :
    AlarmMvpFragment<ImageSensorGalleryClient, ImageSensorView, ImageSensorPresenter>(R.layout.image_sensor_fragment),
    ImageSensorView {

    private val binding: ImageSensorFragmentBinding by viewBinding(ImageSensorFragmentBinding::bind)
    /**
     * The adapters live as long as the fragment. onViewCreated attaches them to the new
     * RecyclerViews each time the view is made.
     */
    private val sensorsAdapter = SensorsAdapter()
    private val uploadsAdapter = UploadsAdapter()

    override fun createPresenter(): ImageSensorPresenter = ImageSensorPresenterImpl(alarmApplication)

    override fun getTitleResource(): Int = R.string.menu_images

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageSensorSensors.layoutManager = LinearLayoutManager(view.context)
        binding.imageSensorSensors.adapter = sensorsAdapter
        binding.imageSensorUploads.layoutManager = LinearLayoutManager(view.context)
        binding.imageSensorUploads.adapter = uploadsAdapter
    }

    override fun showSensors(sensors: List<ImageSensorCameraItem>, canPeekIn: Boolean) {
        // The flag is set before the list, and one full refresh follows, so every row is redrawn
        // with both new values.
        sensorsAdapter.canPeekIn = canPeekIn
        sensorsAdapter.sensors = sensors
        sensorsAdapter.notifyDataSetChanged()
    }

    override fun showUploads(uploads: List<EventHistoryItem>) {
        uploadsAdapter.uploads = uploads
        uploadsAdapter.notifyDataSetChanged()
        // The empty message shows only when no upload is left. For example, a history in which
        // every event is deleted arrives here as an empty list.
        binding.imageSensorNoImages.visibility = if (uploads.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun showPeekInRequested(sensorName: String) {
        Toast.makeText(requireContext(), getString(R.string.image_sensor_peek_in_requested, sensorName), Toast.LENGTH_SHORT).show()
    }

    override fun showPeekInFailed() {
        showGenericFragmentDialog(R.string.image_sensor_peek_in_failed)
    }

    override fun openUpload(upload: EventHistoryItem) {
        // If context is null here, the arguments carry no date or time and the details screen
        // leaves that line empty.
        startNewFragment(ImageSensorDetailsFragmentMvp.newInstance(ImageSensorDetailsFragmentMvp.buildArgumentBundle(upload, context)), true)
    }

    private class SensorViewHolder(val binding: ImageSensorSensorItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Declared inner so that rows can reach the fragment's presenter.
     */
    private inner class SensorsAdapter : RecyclerView.Adapter<SensorViewHolder>() {
        var sensors: List<ImageSensorCameraItem> = listOf()
        var canPeekIn = false

        override fun getItemCount() = sensors.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SensorViewHolder(ImageSensorSensorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: SensorViewHolder, position: Int) {
            val sensor = sensors[position]
            holder.binding.imageSensorSensorName.text = sensor.deviceDescription
            // The button needs both the sensor's own support and the screen-wide flag. For
            // example, a sensor with supportsPeekIn but canPeekIn false shows no button.
            holder.binding.imageSensorPeekInButton.visibility = if (sensor.supportsPeekIn && canPeekIn) View.VISIBLE else View.GONE
            // bindingAdapterPosition is read when the tap happens, not when the row is bound, so a
            // rebound row reports its current place.
            holder.binding.imageSensorPeekInButton.setOnClickListener { presenter.onPeekInClicked(holder.bindingAdapterPosition) }
        }
    }

    private class UploadViewHolder(val binding: ImageSensorUploadItemBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class UploadsAdapter : RecyclerView.Adapter<UploadViewHolder>() {
        var uploads: List<EventHistoryItem> = listOf()

        override fun getItemCount() = uploads.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            UploadViewHolder(ImageSensorUploadItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: UploadViewHolder, position: Int) {
            val upload = uploads[position]
            val context = holder.itemView.context
            holder.binding.imageSensorUploadName.text = upload.deviceDescription
            // The list has no day headers: each upload shows its day with its time.
            holder.binding.imageSensorUploadTime.text = getImageSensorDetailDateFormatted(context, upload.eventDateParsed.time)
            // The row always loads frame 0 of the event, with true as the last argument where the
            // details screen passes false. The customer id is read from the application when the
            // row is bound.
            ImageUrl.getImageSensorEventUrl(alarmApplication, alarmApplication.selectedCustomerId, upload.correlatedId, 0, true)
                .downloadDrawableWith(context)
                .into(holder.binding.imageSensorUploadThumbnail)
            // Positions follow the same rule as the sensor rows, and the presenter ignores any
            // position past the end of its list.
            holder.itemView.setOnClickListener { presenter.onUploadClicked(holder.bindingAdapterPosition) }
        }
    }
}
