package com.lorvirio.alarmmobile.android.feature.notifications.ui.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.SelectVideoDeviceLayoutBinding
import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationStateEnum
import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscription
import com.lorvirio.alarmmobile.android.feature.notifications.webservice.request.SubscribeToNotificationsRequest
import com.lorvirio.alarmmobile.android.feature.notifications.webservice.response.SubscribeToNotificationsResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.PushNotificationManagerImpl
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.android.webservice.request.GetPushNotificationSettingsRequest
import com.lorvirio.alarmmobile.android.webservice.response.GetPushNotificationSettingsResponse

/**
 * This device's push notification settings: push notifications on or off for the device, and the
 * customer's active notifications, each subscribed to or not. Opened from the notifications screen
 * ([newInstance] with fromNotificationsFragment set), it turns push notifications on first.
 */
class DeviceNotificationsFragment : AlarmFragment(R.layout.select_video_device_layout) {

    private val binding: SelectVideoDeviceLayoutBinding by viewBinding(SelectVideoDeviceLayoutBinding::bind)

    private val pushNotificationManager = PushNotificationManagerImpl

    override fun getTitleResource(): Int = R.string.device_notifications_title

    override fun hasTitle(): Boolean = true

    override fun showBackArrow(): Boolean = arguments?.getBoolean(ARG_SHOW_BACK_ARROW, true) ?: true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments?.getBoolean(ARG_FROM_NOTIFICATIONS_FRAGMENT, false) == true) {
            pushNotificationManager.togglePushNotifications(true, true, null, null)
            arguments?.remove(ARG_FROM_NOTIFICATIONS_FRAGMENT)
        }
        refreshSettings()
    }

    private fun refreshSettings() {
        binding.selectAVideoDeviceList.visibility = View.GONE
        binding.loadingPanel.visibility = View.VISIBLE
        val request = GetPushNotificationSettingsRequest(selectedCustomerId, true)
        request.listener = object : BaseModelRequestListener<GetPushNotificationSettingsResponse>(request, alarmApplication) {
            override fun notifyTokenValid(response: GetPushNotificationSettingsResponse) {
                super.notifyTokenValid(response)
                pushNotificationManager.handleGetPushSettingsResponse(response)
                onUiThread { showSettings(response) }
            }
        }
        RequestProcessor().queueRequest(request)
    }

    private fun showSettings(response: GetPushNotificationSettingsResponse) {
        binding.loadingPanel.visibility = View.GONE
        val list = binding.selectAVideoDeviceList
        list.visibility = View.VISIBLE
        list.removeAllViews()
        val canChange = pushNotificationManager.canChangeDeviceNotificationSettings()

        val pushToggle = SwitchCompat(requireContext())
        pushToggle.setText(R.string.device_notifications_push_toggle)
        pushToggle.isChecked = response.subscribedToPushNotifications && !response.pushNotificationsPaused
        pushToggle.isEnabled = canChange
        pushToggle.setOnCheckedChangeListener { toggle, isChecked ->
            toggle.isEnabled = false
            pushNotificationManager.togglePushNotifications(isChecked, true,
                    { onUiThread { refreshSettings() } },
                    {
                        onUiThread {
                            toggle.isEnabled = true
                            showToastFromBackground(R.string.generic_unexpected_error)
                        }
                    })
        }
        list.addView(pushToggle)

        val notifications = response.updatedNotifications.filter { it.notificationState == NotificationStateEnum.ACTIVE }
        if (notifications.isEmpty()) {
            list.addView(TextView(requireContext()).apply { setText(R.string.device_notifications_empty) })
        }
        notifications.forEach { notification ->
            val row = SwitchCompat(requireContext())
            row.text = notification.name
            row.isChecked = notification.isSubscribed
            row.isEnabled = canChange
            row.setOnCheckedChangeListener { toggle, isChecked -> subscribe(notification, isChecked, toggle as SwitchCompat) }
            list.addView(row)
        }
    }

    /**
     * Subscribes to or unsubscribes from one notification; a refused change puts its switch back.
     */
    private fun subscribe(notification: NotificationSubscription, subscribe: Boolean, toggle: SwitchCompat) {
        if (subscribe == notification.isSubscribed) return
        toggle.isEnabled = false
        val request = SubscribeToNotificationsRequest(selectedCustomerId,
                if (subscribe) listOf(notification) else emptyList(),
                if (subscribe) emptyList() else listOf(notification))
        request.listener = object : BaseModelRequestListener<SubscribeToNotificationsResponse>(request, alarmApplication) {
            override fun notifyTokenValid(response: SubscribeToNotificationsResponse) {
                super.notifyTokenValid(response)
                onUiThread {
                    toggle.isEnabled = true
                    if (response.isSubscriptionSucceeded) {
                        notification.isSubscribed = subscribe
                    } else {
                        toggle.isChecked = notification.isSubscribed
                        showToastFromBackground(response.errorMessage.orEmpty())
                    }
                }
            }
        }
        RequestProcessor().queueRequest(request)
    }

    private fun onUiThread(block: () -> Unit) {
        activity?.runOnUiThread { if (isAdded && view != null) block() }
    }

    companion object {
        private const val ARG_FROM_NOTIFICATIONS_FRAGMENT = "FROM_NOTIFICATIONS_FRAGMENT"
        private const val ARG_SHOW_BACK_ARROW = "SHOW_BACK_ARROW"

        @JvmStatic
        fun newInstance(fromNotificationsFragment: Boolean, showBackArrow: Boolean): DeviceNotificationsFragment =
                DeviceNotificationsFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean(ARG_FROM_NOTIFICATIONS_FRAGMENT, fromNotificationsFragment)
                        putBoolean(ARG_SHOW_BACK_ARROW, showBackArrow)
                    }
                }
    }
}
