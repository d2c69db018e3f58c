/*
 * The fragment side of the image sensor details screen. newInstance and buildArgumentBundle pack
 * an event history item into arguments, createPresenter unpacks them, and the presenter then
 * drives the view methods here. showImages fills a linear container with one image view per URL.
 * showDeleting shows a progress bar and disables the delete button while a delete is under way. A
 * successful delete closes the fragment; a failed one shows a long toast.
 */
package com.lorvirio.alarmmobile.android.feature.imagesensor.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.ImageSensorDetailsFragmentBinding
import com.lorvirio.alarmmobile.android.feature.imagesensor.client.ImageSensorDetailsClient
import com.lorvirio.alarmmobile.android.feature.imagesensor.presenter.ImageSensorDetailsPresenter
import com.lorvirio.alarmmobile.android.feature.imagesensor.presenter.ImageSensorDetailsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.imagesensor.ui.view.ImageSensorDetailsView
import com.lorvirio.alarmmobile.android.feature.imagesensor.util.getImageSensorTimeFormatted
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.util.ImageUrl
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem

/**
 * The images an image sensor uploaded for one event, with the sensor's name and the upload time;
 * the event can be deleted from here.
 */
class ImageSensorDetailsFragmentMvp :
    AlarmMvpFragment<ImageSensorDetailsClient, ImageSensorDetailsView, ImageSensorDetailsPresenter>(
        R.layout.image_sensor_details_fragment
    ),
    ImageSensorDetailsView {

    private val binding: ImageSensorDetailsFragmentBinding by viewBinding(ImageSensorDetailsFragmentBinding::bind)

    override fun createPresenter(): ImageSensorDetailsPresenter {
        // Missing arguments fall back to event id 0, no frames (which the presenter turns into
        // frame 0) and null texts. The screen still opens without a bundle.
        val args = arguments
        return ImageSensorDetailsPresenterImpl(
            alarmApplication,
            args?.getLong(EVENT_ID) ?: 0L,
            args?.getIntArray(UPLOADED_FRAMES) ?: IntArray(0),
            args?.getString(SENSOR_NAME),
            args?.getString(DATE_FORMATTED),
            args?.getString(TIME_FORMATTED)
        )
    }

    override fun getTitleResource(): Int = R.string.image_sensor_details_title

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taps go straight to the presenter. showDeleting disables the button while a delete is
        // under way, so a second tap cannot send another request.
        binding.imageSensorDetailsDeleteButton.setOnClickListener { presenter.onDeleteClicked() }
    }

    override fun showDetails(sensorName: String?, date: String?, time: String?) {
        binding.imageSensorDetailsName.text = sensorName
        // When both parts are present they are joined through the formatted string resource. With
        // only one present it is shown alone, and with neither the text becomes null.
        binding.imageSensorDetailsDateTime.text = if (date != null && time != null) {
            getString(R.string.image_sensor_details_date_time, date, time)
        } else {
            date ?: time
        }
    }

    override fun showImages(imageUrls: List<ImageUrl>) {
        val container = binding.imageSensorDetailsImages
        // Old images are removed first, so a second call replaces the images instead of adding to
        // them.
        container.removeAllViews()
        imageUrls.forEach { url ->
            val imageView = ImageView(container.context).apply {
                // adjustViewBounds with a match-parent width and a wrap-content height lets each
                // image keep its aspect ratio across the full width.
                adjustViewBounds = true
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
            container.addView(imageView)
            url.downloadDrawableWith(this).crossFade().into(imageView)
        }
    }

    override fun showDeleteButton(show: Boolean) {
        binding.imageSensorDetailsDeleteButton.isVisible = show
    }

    override fun showDeleting(show: Boolean) {
        binding.imageSensorDetailsProgressBar.isVisible = show
        binding.imageSensorDetailsDeleteButton.isEnabled = !show
    }

    override fun onEventDeleted() {
        // Leaves the screen once the event is gone, since there is nothing left to show.
        finishFragment()
    }

    override fun showDeleteFailed() {
        Toast.makeText(requireContext(), R.string.image_sensor_details_delete_failed, Toast.LENGTH_LONG).show()
    }

    companion object {
        private const val UPLOADED_FRAMES = "UPLOADED_FRAMES"
        private const val EVENT_ID = "EVENT_ID"
        private const val SENSOR_NAME = "SENSOR_NAME"
        private const val DATE_FORMATTED = "DATE_FORMATTED"
        private const val TIME_FORMATTED = "TIME_FORMATTED"

        @JvmStatic
        fun newInstance(arguments: Bundle): ImageSensorDetailsFragmentMvp {
            return ImageSensorDetailsFragmentMvp().apply { this.arguments = arguments }
        }

        /**
         * The screen's arguments for an image sensor event: its upload, the sensor and the
         * upload's date and time (left out without a context to format them).
         */
        @JvmStatic
        fun buildArgumentBundle(eventHistoryItem: EventHistoryItem, context: Context?): Bundle {
            return Bundle().apply {
                // The frames, the event id (correlatedId) and the sensor name are always stored.
                // They go under the private keys above, which createPresenter reads back.
                putIntArray(UPLOADED_FRAMES, eventHistoryItem.uploadedFrames)
                putLong(EVENT_ID, eventHistoryItem.correlatedId)
                putString(SENSOR_NAME, eventHistoryItem.deviceDescription)
                // Without a context no date or time is stored. showDetails then receives null for
                // both and clears the line.
                if (context != null) {
                    // Date and time come from the same instant in milliseconds. They are formatted
                    // separately so the screen can join them.
                    val millis = eventHistoryItem.eventDateParsed.time
                    putString(DATE_FORMATTED, AlarmDateUtils.getDateFormat(context, millis))
                    putString(TIME_FORMATTED, getImageSensorTimeFormatted(context, millis))
                }
            }
        }
    }
}
