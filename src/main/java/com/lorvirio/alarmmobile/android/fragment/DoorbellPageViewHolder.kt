/*
 * RecyclerView view holder that renders one doorbell camera page and forwards taps to a
 * DoorbellListener. Binding goes through showCameraPreviewDefault, which first checks streaming
 * permission, then sets up the recorded-video and battery buttons and the accessibility text. It
 * then draws the preview, from a CameraPreviewOptimization when the camera has no live-frame
 * thumbnail URL, or otherwise by downloading that thumbnail. Two fields remember the last bound
 * MAC address and whether its thumbnail download was started, so rebinding the same camera skips
 * the download.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.DoorbellItemBinding
import com.lorvirio.alarmmobile.android.feature.video.businessobject.CameraListItemPresentable
import com.lorvirio.alarmmobile.android.webservice.listener.UrlBuilderImpl

class DoorbellPageViewHolder(
    private val viewBinding: DoorbellItemBinding,
    private val doorbellListener: DoorbellListener
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Starts empty, and a null MAC from the item is also stored as empty.
     */
    private var lastMacAddress = ""
    private var haveShownImage = false

    /**
     * These listeners are set once per holder because they do not depend on the bound camera.
     */
    init {
        viewBinding.videoCardCameraStartGlyph.setOnClickListener {
            doorbellListener.startDoorbellStreamActivity()
        }
        viewBinding.batteryTroubleConditionButton.setOnClickListener {
            doorbellListener.showTroubleItemActionSheet()
        }
    }

    fun showCameraPreviewDefault(
        cameraItem: CameraListItemPresentable,
        itemPosition: Int,
        numberOfCameras: Int,
        preDashboardOptimization: CameraPreviewOptimization?
    ) {
        // Without streaming permission, the page shows only the no-permission message and skips
        // all other setup.
        if (!doorbellListener.hasStreamingPermission()) {
            showInsufficientStreamingPermissions()
            return
        }

        initRecordedVideoButton(cameraItem)

        if (doorbellListener.hasStateOfChargePermission()) {
            initBatteryTroubleButton(
                cameraItem.stateOfChargeIcon,
                cameraItem.stateOfChargeIconColor
            )
        }

        // A new MAC resets haveShownImage so the new camera's thumbnail downloads. A null MAC
        // never equals the stored string, so binding a camera with no MAC always clears the flag.
        if (lastMacAddress != cameraItem.macAddress) {
            lastMacAddress = cameraItem.macAddress ?: ""
            haveShownImage = false
        }

        setAccessibility(cameraItem, itemPosition, numberOfCameras)

        // Falls back to a fresh CameraPreviewOptimization when none was prepared, then returns
        // without touching haveShownImage.
        if (!cameraItem.hasLiveVideoFrameThumbnailUrl) {
            val optimization = preDashboardOptimization ?: CameraPreviewOptimization(
                itemView.context
            )
            optimization.optimizedRun(itemView.context) { drawable ->
                viewBinding.videoCardCameraFrame.setImageDrawable(drawable)
            }
            return
        }

        if (!haveShownImage) {
            val liveVideoFrameThumbnailUrl = cameraItem.liveVideoFrameThumbnailUrl
            // When the item claims a URL but it is null, nothing is drawn and the flag stays
            // false, so the next bind tries again.
            if (liveVideoFrameThumbnailUrl != null) {
                val imageUrl = UrlBuilderImpl().getLiveVideoFrameUrl(liveVideoFrameThumbnailUrl)
                imageUrl.downloadDrawableWith(itemView.context)
                    .placeholder(R.drawable.video_card_default_camera_preview_darken)
                    .crossFade()
                    .darken()
                    .into(viewBinding.videoCardCameraFrame)
                // Set as soon as the download is started, not when it finishes.
                haveShownImage = true
            }
        }
    }

    private fun initRecordedVideoButton(presentable: CameraListItemPresentable) {
        if (doorbellListener.hasRecordedVideoPermissions() && presentable.hasRecordingDevice) {
            showRecordedVideoButton()
            // Rebinding replaces this listener, so a tap always uses the deviceId of the camera
            // bound most recently.
            viewBinding.videoCameraRecordedButton.setOnClickListener {
                doorbellListener.startRecordedVideoActivity(presentable.deviceId)
            }
        } else {
            hideRecordedVideoButton()
        }
    }

    private fun setAccessibility(
        presentable: CameraListItemPresentable,
        itemPosition: Int,
        numberOfCameras: Int
    ) {
        viewBinding.videoCardCameraStartGlyph.contentDescription = itemView.resources.getString(
            R.string.accessibility_doorbell_card_camera_name,
            presentable.cameraDescription
        )
        // itemPosition is zero-based, so the first of three cameras reads as 1 of 3.
        itemView.contentDescription = itemView.resources.getString(
            R.string.accessibility_doorbell_card_swipe_to_switch,
            itemPosition + 1,
            numberOfCameras,
            presentable.cameraDescription
        )
    }

    private fun showInsufficientStreamingPermissions() {
        viewBinding.run {
            videoCardCameraStartLayout.visibility = View.GONE
            videoNoLiveVideoPermissionsTextView.visibility = View.VISIBLE
            videoCardCameraFrame.visibility = View.INVISIBLE
        }
    }

    private fun showRecordedVideoButton() {
        viewBinding.videoCameraRecordedButton.visibility = View.VISIBLE
    }

    private fun hideRecordedVideoButton() {
        viewBinding.videoCameraRecordedButton.visibility = View.GONE
    }

    private fun initBatteryTroubleButton(icon: Int, iconColor: Int) {
        // -1 means there is no state-of-charge icon to show
        if (icon != -1) {
            viewBinding.batteryTroubleConditionButton.run {
                visibility = View.VISIBLE
                setImageResource(icon)
                // iconColor is treated as a color resource id and resolved without a theme.
                setImageTintColor(resources.getColor(iconColor, null))
            }
        } else {
            viewBinding.batteryTroubleConditionButton.visibility = View.GONE
        }
    }
}
