/*
 * Shows an empty layout and acts only as a router for an actionable video notification.
 * newInstance packs four ids into the arguments, and createPresenter reads them back under the
 * same keys to build the presenter. The presenter then calls back through the view methods here,
 * either to leave, with or without an error toast, or to open one of three destinations: a saved
 * clip fragment, a fullscreen landscape live view, or a doorbell stream activity.
 */
package com.lorvirio.alarmmobile.android.feature.notifications.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.DoorbellStreamActivity
import com.lorvirio.alarmmobile.android.activity.LandscapeFullscreenActivity
import com.lorvirio.alarmmobile.android.feature.notifications.presenter.DynamicVideoNotificationPresenterImpl
import com.lorvirio.alarmmobile.android.feature.notifications.webservice.client.DynamicVideoNotificationClient
import com.lorvirio.alarmmobile.android.feature.video.savedclips.fragment.SavedClipExoPlaybackFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.BundleUtils
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class DynamicVideoNotificationFragment :
    AlarmMvpFragment<DynamicVideoNotificationClient, DynamicVideoNotificationView, DynamicVideoNotificationPresenterImpl>(),
    DynamicVideoNotificationView {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is empty because the fragment has no screen of its own; the user only sees
        // where it forwards them.
        return inflater.inflate(R.layout.empty_launch_fragment, container, false)
    }

    override fun createPresenter(): DynamicVideoNotificationPresenterImpl {
        // The -1 fallback applies only when the arguments bundle is null. If the bundle exists but
        // a key is absent, Bundle.getLong and getInt return 0 instead. The keys must match those
        // written in newInstance.
        val correlatedId = arguments?.getLong("EXTRA_CORRELATED_ID") ?: -1L
        val deviceTypeId = arguments?.getInt("EXTRA_DEVICE_TYPE_ID") ?: -1
        val deviceId = arguments?.getInt("EXTRA_DEVICE_ID") ?: -1
        val eventTypeId = arguments?.getInt("EXTRA_EVENT_TYPE_ID") ?: -1
        return DynamicVideoNotificationPresenterImpl(
            alarmApplication,
            MultiSystemAccessManager(),
            RequestProcessor(),
            correlatedId,
            deviceTypeId,
            deviceId,
            eventTypeId
        )
    }

    override fun exitWithErrorMessage(messageResource: Int) {
        // The toast is requested before the fragment finishes, so the message is queued while the
        // fragment is still attached.
        showToastFromBackground(messageResource)
        finishFragment()
    }

    override fun exit() {
        finishFragment()
    }

    override fun launchSavedClip(eventId: String) {
        // A single-item list holds the one event to play, tagged with the same "Actionable
        // Notification" source label used by the live-video launches.
        startNewFragment(
            SavedClipExoPlaybackFragment.newInstance(
                arrayListOf(eventId),
                true,
                "Actionable Notification"
            ), true
        )
    }

    override fun launchLiveNonDoorbellVideo(deviceId: Int) {
        // The live fullscreen screen is limited to the one camera that triggered the notification,
        // rather than offering other cameras.
        val extras = BundleUtils.newBundle("EXTRA_DEVICE_ID", deviceId).apply {
            putBoolean("LIMIT_TO_ONE_CAMERA", true)
            putString("EVENT_SOURCE", "Actionable Notification")
        }

        startActivity(
            LandscapeFullscreenActivity.getLandscapeFullscreenActivityIntent(
                this@DynamicVideoNotificationFragment.context,
                LandscapeFullscreenActivity.LiveLazyFragmentInitializer(),
                extras,
                true,
                true
            )
        )
    }

    override fun launchLiveDoorbellVideo(deviceId: Int) {
        startActivity(
            DoorbellStreamActivity.getDoorbellStreamIntent(
                this@DynamicVideoNotificationFragment.context,
                deviceId,
                "Actionable Notification"
            )
        )
    }

    companion object {

        fun newInstance(
            correlatedId: Long,
            deviceTypeId: Int,
            deviceId: Int,
            eventTypeId: Int
        ): DynamicVideoNotificationFragment {
            val fragment = DynamicVideoNotificationFragment()

            val args = Bundle().apply {
                putLong("EXTRA_CORRELATED_ID", correlatedId)
                putInt("EXTRA_DEVICE_TYPE_ID", deviceTypeId)
                putInt("EXTRA_DEVICE_ID", deviceId)
                putInt("EXTRA_EVENT_TYPE_ID", eventTypeId)
            }

            fragment.arguments = args
            // This is called after the arguments are assigned, so any presenter cached for this
            // fragment is dropped and not reused with stale ids.
            fragment.removePresenterFromCacheIfPresent()
            return fragment
        }
    }
}
