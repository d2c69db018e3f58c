/*
 * Shows the most recent image-sensor upload on a dashboard card and offers peek-in and full-screen
 * actions. doRefreshCard reads the cached camera-list response and either pages through the frames
 * of the first upload or shows a no-uploads message. lastResponse is shared state:
 * shouldRefreshCard uses it to detect changes, doHandleUpdate sets it, and startAutoPager does
 * nothing until it is set. startAutoPager registers an accessibility listener that
 * onDetachedFromWindow unregisters, so attach and detach must alternate to avoid leaving a
 * listener behind.
 */
package com.lorvirio.alarmmobile.android.feature.imagesensor.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardAnimatedImageImageSensorFragmentBinding
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.activityhistory.getDateFormattedOnly
import com.lorvirio.alarmmobile.android.feature.activityhistory.getTimeFormatted
import com.lorvirio.alarmmobile.android.feature.imagesensor.businessobject.ImageSensorCameraItem
import com.lorvirio.alarmmobile.android.feature.imagesensor.ui.view.AutoPagingViewPagerOverlay
import com.lorvirio.alarmmobile.android.feature.imagesensor.ui.view.ImageRecyclerViewAdapter
import com.lorvirio.alarmmobile.android.feature.imagesensor.util.getImageSensorDetailDateFormatted
import com.lorvirio.alarmmobile.android.feature.imagesensor.util.ImageSensorUtils
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.request.ImageSensorCameraListRequest
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.request.ImageSensorPeekRequest
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.response.GetImageSensorCameraListResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmCardLayout
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.changeAnimationWhenAccessibilityIsToggled
import com.lorvirio.alarmmobile.android.util.disableImageSensorAnimation
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.commonui.util.ViewUtils
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

import java.util.ArrayList

@SuppressLint("ViewConstructor")
class CardAnimatedImageImageSensorLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: ImageSensorDashboardCard
) : AlarmCardLayout<ImageSensorDashboardCard>(
    mainActivity,
    alarmApplication,
    dashboardCard
) {

    /**
     * The response seen most recently. It drives change detection in shouldRefreshCard and gates
     * startAutoPager.
     */
    private var lastResponse: GetImageSensorCameraListResponse? = null
    /**
     * Set only by startAutoPager and cleared on detach, so it is non-null only between those two
     * calls.
     */
    private var accessibilityManager: AccessibilityManager? = null
    /**
     * Kept so the exact listener instance can be removed later; removal needs the same object that
     * was registered.
     */
    private var accessibilityStateChangeListener: AccessibilityManager.AccessibilityStateChangeListener? = null
    private lateinit var customViewPager: AutoPagingViewPagerOverlay
    private lateinit var noRecentUploads: TextView
    private lateinit var mainImageSection: FrameLayout
    private lateinit var peekInButton: ImageView
    private lateinit var timeStamp: TextView
    private lateinit var fullScreenButton: ImageView
    private lateinit var deviceDescriptionTextView: TextView

    override val contentLayoutResource: Int = R.layout.card_animated_image_image_sensor_fragment

    /**
     * Caches the bound views for the later refresh methods. The device description starts
     * invisible and is revealed only through the pager's play/pause callback.
     */
    override fun init(content: View) {
        BaseLogger.d("APPS-23238 / init: initialize views")
        CardAnimatedImageImageSensorFragmentBinding.bind(content).apply {
            customViewPager = cardImageSensorAutoPagingViewPager
            noRecentUploads = cardImageSensorNoRecentUploads
            mainImageSection = cardImageSensorImageSection
            timeStamp = cardImageSensorTimestamp
            peekInButton = cardImageSensorPeekInButton
            deviceDescriptionTextView = deviceDescTextView.apply { setVisibility(View.INVISIBLE) }
            fullScreenButton = cardGotoFeatureScreen
        }
    }

    override fun doRefreshCard() {
        // Without a cached response the views keep whatever they showed before.
        val imageSensorCameraResponse = getCachedResponse(GetImageSensorCameraListResponse::class.java) ?: return
        // A null upload list is treated as empty, so the checks below do not need null handling.
        val lastUploads = imageSensorCameraResponse.lastImageUploads ?: arrayListOf()

        // With no uploads and no cameras the method returns before touching any view.
        val isAuxLayerSuccessful = lastUploads.isEmpty() && imageSensorCameraResponse.imageSensorCameraItems.isEmpty()
        if (isAuxLayerSuccessful) return

        // Element 0 is treated as the latest upload. For example, with cameras present but zero
        // uploads, the else branch hides the image, timestamp and full-screen button and shows the
        // no-uploads text.
        if (lastUploads.isNotEmpty()) {
            showRecentUploads(lastUploads[0])
        } else {
            timeStamp.visibility = View.GONE
            noRecentUploads.visibility = View.VISIBLE
            mainImageSection.visibility = View.GONE
            fullScreenButton.visibility = View.GONE
        }
        peekInButton.apply {
            val imageSensorCameraItems = imageSensorCameraResponse.imageSensorCameraItems
            // The listener captures this refresh's camera list, so a dialog opened later uses the
            // items from the last refresh.
            val showPeekInButton = ImageSensorUtils.showPeekInButton(imageSensorCameraItems)
            if (showPeekInButton) {
                // The click listener is always attached. enableDisablePeekInButton below sets the
                // enabled state and opacity from whether a peek-in can be requested.
                setOnClickListener {
                    showFragmentDialog(createPeekInDialog(imageSensorCameraItems))
                }
                setButtonFade(this)
                enableDisablePeekInButton()
            }
            // Hidden entirely, not just disabled, when ImageSensorUtils says peek-in does not
            // apply to these cameras.
            visibility = if (showPeekInButton) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows the most recent image uploaded by a camera, displaying it on the card
     *
     * @param latestUpload    The EventHistoryItem object of the most recent image upload
     */
    private fun showRecentUploads(latestUpload: EventHistoryItem) {
        timeStamp.apply {
            // The visible text and the TalkBack description both come from the same parsed event
            // time, so they describe the same moment.
            text = getImageSensorDetailDateFormatted(context, latestUpload.eventDateParsed.time)
            contentDescription = AlarmDateUtils.getTimeTalkbackDescription(context, latestUpload.getTimeFormatted(context), latestUpload.eventDateParsed.time, true)
        }
        // Builds a non-full-screen, center-cropped pager adapter over the frames of this single
        // upload.
        ImageRecyclerViewAdapter(
            layout = R.layout.image_sensor_details_content_page,
            scaleType = ImageView.ScaleType.CENTER_CROP,
            isFullScreen = false,
            eventId = latestUpload.correlatedId,
            alarmApplication = alarmApplication,
            frameList = latestUpload.uploadedFrames
        )
            .also { adapter ->
                deviceDescriptionTextView.text = latestUpload.deviceDescription
                customViewPager.run {
                    initViewPager(
                        adapter,
                        true,
                        false
                    )
                    // Each refresh restarts paging from the first frame.
                    currentPage = 0
                    setAutoPagingListener(object : AutoPagingViewPagerOverlay.AutoPagingListener {
                        override fun onFrameChanged(frame: Int) = Unit

                        override fun onPlayPauseClick() {
                            // Play/pause is the only path that makes the description visible after
                            // init hides it.
                            ViewUtils.show(deviceDescriptionTextView, 900, 3000)
                        }
                    })
                }

                // This is skipped while the manager is null, meaning before startAutoPager has run
                // or after detach.
                accessibilityManager?.run { disableImageSensorAnimation(this, customViewPager) }

                fullScreenButton.run {
                    visibility = View.VISIBLE
                    // The click captures this refresh's upload, packs it into a Bundle and logs an
                    // analytics event before opening the details screen.
                    setOnClickListener {
                        val imageSensorDetailsFragmentMvp = ImageSensorDetailsFragmentMvp()
                        val bundle = Bundle()
                        initializeBundle(bundle, latestUpload)
                        imageSensorDetailsFragmentMvp.arguments = bundle
                        ADCAnalyticsUtilsActions.feature(
                            "Images",
                            "Dashboard",
                            "View Image"
                        )
                        startNewFragment(imageSensorDetailsFragmentMvp, true)
                    }
                }
            }
    }

    /**
     * Initialize the bundle which will store the information for our image sensor details page
     *
     * @param bundle          The Bundle object we want to initialize with the information
     * @param latestUpload    The EventHistoryItem object of the latest image upload we want
     * to retrieve the information from
     */
    private fun initializeBundle(bundle: Bundle, latestUpload: EventHistoryItem) {
        // Frames, event id, description and the date and time strings formatted with this view's
        // context are stored under fixed string keys.
        bundle.putIntArray("UPLOADED_FRAMES", latestUpload.uploadedFrames)
        bundle.putLong("EVENT_ID", latestUpload.correlatedId)
        bundle.putString("SENSOR_NAME", latestUpload.deviceDescription)
        bundle.putString("DATE_FORMATTED", latestUpload.getDateFormattedOnly(context))
        bundle.putString("TIME_FORMATTED", latestUpload.getTimeFormatted(context))
    }

    /**
     * Checks if card should be refreshed
     *
     * @return True if refresh is needed
     */
    override fun shouldRefreshCard(): Boolean {
        // With no cached response there is nothing to compare, so no refresh is requested.
        val imageSensorCameraResponse = getCachedResponse(GetImageSensorCameraListResponse::class.java)
            ?: return false

        var shouldRefresh = false

        // The first call always asks for a refresh and remembers the response.
        if (lastResponse == null) {
            lastResponse = imageSensorCameraResponse
            shouldRefresh = true
        } else {
            // After that, a refresh is needed only when the cached response is unequal (by !=) to
            // the one remembered; for example, the same object returned twice gives false. The new
            // response is always stored.
            shouldRefresh = lastResponse != imageSensorCameraResponse
            lastResponse = imageSensorCameraResponse
        }
        return shouldRefresh
    }

    /**
     * Enable or disable the peek in button, depending on whether or not a peek in can be requested
     */
    private fun enableDisablePeekInButton() {
        val canRequestPeekIn = ImageSensorUtils.canRequestPeekIn()
        // Drawable alpha runs from 0 to 255: 0xFF is fully opaque and 0x7F is about half, which
        // dims the button when a peek-in cannot be requested.
        peekInButton.drawable?.alpha = if (canRequestPeekIn) 0xFF else 0x7F
        peekInButton.isEnabled = canRequestPeekIn
    }

    /**
     * Creates the dialog builder for the peek in dialog
     */
    private fun createPeekInDialog(cameraItems: ArrayList<ImageSensorCameraItem>): AlarmDialogFragmentNew {
        return DialogFactory.buildImageSensorPeekInDialog(
            fragment = this,
            resources = resources,
            imageSensorCameraList = cameraItems,
            cameraIndex = -1
        )
    }

    /**
     * Only camera-list and peek-in request results are routed to doHandleUpdate.
     */
    override fun isUpdateRelevant(requestClass: String): Boolean {
        return ImageSensorCameraListRequest::class.java.canonicalName == requestClass ||
                ImageSensorPeekRequest::class.java.canonicalName == requestClass
    }

    /**
     * A peek-in result is not a GetImageSensorCameraListResponse, so it passes through here
     * without effect.
     */
    override fun <T : BaseResponse?> doHandleUpdate(response: T, bundle: Bundle?) {
        if (response is GetImageSensorCameraListResponse) {
            // With incremental loading, lastResponse is set before startAutoPager so its null gate
            // passes. doRefreshCard still reads the cached response, not the response argument.
            if (DebugFeatureFlags.incrementalDashboardPreferences.isEnabled(1)) {
                lastResponse = response
                doRefreshCard()
                startAutoPager()
            } else {
                // Without incremental loading, only the peek-in button's enabled state and opacity
                // are recomputed.
                handleGetImageSensorCameraListResponse()
            }
        }
    }

    private fun handleGetImageSensorCameraListResponse() {
        enableDisablePeekInButton()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On a first attach with no response yet, this does nothing; the incremental request below
        // may then deliver one through doHandleUpdate.
        startAutoPager()
        makeIncrementalCardRequestIfNeeded(
            DebugFeatureFlags.incrementalDashboardPreferences.isEnabled(1),
            GetImageSensorCameraListResponse::class.java
        )
    }

    override fun makeIncrementalCardRequest() {
        // Queues a camera-list request for the selected customer; its result comes back through
        // doHandleUpdate.
        val request = ImageSensorCameraListRequest(alarmApplication.selectedCustomerId)
        request.listener = BaseModelRequestListener(request, alarmApplication)
        queueRequest(request)
    }

    private fun startAutoPager() {
        if (lastResponse != null) {
            customViewPager.startAutoPager()
            // Any earlier listener is removed before a new one is registered, so repeated calls
            // such as attach followed by an update do not stack listeners.
            accessibilityStateChangeListener?.let { listener -> accessibilityManager?.removeAccessibilityStateChangeListener(listener) }
            accessibilityStateChangeListener = null
            // The safe cast leaves the manager null if the service is missing, which also skips
            // listener registration.
            accessibilityManager = mainActivity.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
            accessibilityManager?.let { manager ->
                accessibilityStateChangeListener = changeAnimationWhenAccessibilityIsToggled(manager, customViewPager)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping the pager and clearing both accessibility fields undoes everything
        // startAutoPager set up.
        customViewPager.stopAutoPager()
        accessibilityStateChangeListener?.let { listener -> accessibilityManager?.removeAccessibilityStateChangeListener(listener) }
        accessibilityStateChangeListener = null
        accessibilityManager = null
    }

    override fun usesCardOverlay(): Boolean {
        return false
    }

    companion object {
    }
}
