/*
 * Acts as the view for DeviceNotificationsPresenter, which calls the overrides here to show state,
 * while user input flows back through the listeners these overrides set. The binding exists only
 * between onCreateView and onDestroyView, so most calls that arrive outside that span do nothing.
 * The subscription rows are held in a NotificationSubscriptionAdapter whose listener is the
 * presenter. The enabled-push section slides through SlideUpDownAnimationHelper, which records
 * whether it is expanded. A pause dialog keeps its notification in notificationToPause until the
 * dialog reports back.
 */
package com.lorvirio.alarmmobile.android.feature.notifications.ui.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.animation.CollapseAnimation
import com.lorvirio.alarmmobile.android.animation.ExpandAnimation
import com.lorvirio.alarmmobile.android.databinding.DeviceNotificationsFragmentBinding
import com.lorvirio.alarmmobile.android.feature.notifications.NotificationSettingsViewProperties
import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscription
import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscriptionAdapterItem
import com.lorvirio.alarmmobile.android.feature.notifications.client.DeviceNotificationSettingsClient
import com.lorvirio.alarmmobile.android.feature.notifications.presenter.DeviceNotificationsPresenter
import com.lorvirio.alarmmobile.android.feature.notifications.presenter.DeviceNotificationsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.notifications.ui.adapter.ManageNotificationSubscriptionItemViewHolder
import com.lorvirio.alarmmobile.android.feature.notifications.ui.adapter.NotificationSubscriptionAdapter
import com.lorvirio.alarmmobile.android.feature.notifications.util.NotificationPermissionHelper
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.PushSoundSettingsFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.util.PushNotificationManagerImpl
import com.lorvirio.alarmmobile.android.util.SlideUpDownAnimationHelper
import com.lorvirio.alarmmobile.core.util.androidpermission.AndroidMultiplePermissionsDelegate
import com.lorvirio.alarmmobile.notification.util.NotificationChannelHelper

/**
 * This device's notification settings: push notifications on or off for the device, its sounds and
 * Do Not Disturb rows, and the customer's active notifications, each subscribed to or not, driven
 * by [DeviceNotificationsPresenterImpl]. Opened from the notifications screen ([newInstance] with
 * fromNotificationsFragment set), it turns push notifications on first.
 */
class DeviceNotificationsFragment :
    AlarmMvpFragment<DeviceNotificationSettingsClient, DeviceNotificationsView, DeviceNotificationsPresenter>(),
    DeviceNotificationsView {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every binding?. call does nothing outside
     * that span.
     */
    private var binding: DeviceNotificationsFragmentBinding? = null

    /**
     * Created in onCreateView. provideViewProperties and the list methods read it, so they need
     * onCreateView to have run first; otherwise the lateinit access throws.
     */
    private lateinit var notificationSubscriptionAdapter: NotificationSubscriptionAdapter
    /**
     * Holds the expanded state of the enabled-push section, and is tied to the view's lifecycle
     * owner of the view it was created with.
     */
    private lateinit var enabledPushAnimationHelper: SlideUpDownAnimationHelper

    /** The notification the open pause dialog is about. */
    private var notificationToPause: NotificationSubscription? = null

    /**
     * Created with the fragment itself. The answer to the permission request goes to
     * NotificationPermissionHelper together with the presenter, which takes the allow and deny
     * results.
     */
    private val notificationPermissionDelegate = AndroidMultiplePermissionsDelegate(this) {
        NotificationPermissionHelper.onRequestNotificationPermissionResult(it, presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class's returned view is ignored; this fragment's own layout is returned
        // instead.
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = DeviceNotificationsFragmentBinding.bind(
            inflater.inflate(R.layout.device_notifications_fragment, container, false)
        )
        this.binding = binding

        // false turns off editing, so rows on this screen can only be switched, and their changes
        // go to the presenter.
        notificationSubscriptionAdapter = NotificationSubscriptionAdapter(presenter) { parent, listener ->
            ManageNotificationSubscriptionItemViewHolder(parent, false, listener)
        }
        binding.notificationSubscriptionsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.notificationSubscriptionsRecyclerView.adapter = notificationSubscriptionAdapter
        binding.notificationSubscriptionsRecyclerView.isNestedScrollingEnabled = false
        binding.manageNotifications.setOnClickListener { presenter.manageAllNotificationsClicked() }

        // Built after the binding, because it needs the wrapper view that slides.
        enabledPushAnimationHelper = SlideUpDownAnimationHelper(binding.enabledPushExpandWrapper, viewLifecycleOwner)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped after super.onDestroyView, so late calls from the presenter or
        // the animation do nothing.
        binding = null
    }

    override fun createPresenter(): DeviceNotificationsPresenter {
        return DeviceNotificationsPresenterImpl(alarmApplication, PushNotificationManagerImpl)
    }

    /**
     * Gives the presenter the adapter, the push switch and the animation helper. The switch is
     * null if the binding is already gone.
     */
    override fun provideViewProperties(): NotificationSettingsViewProperties {
        return NotificationSettingsViewProperties(alarmActivity, alarmApplication.context,
            notificationSubscriptionAdapter, binding?.pushToggleSwitch, enabledPushAnimationHelper)
    }

    override fun getTitleResource(): Int = R.string.device_notifications_title

    override fun hasTitle(): Boolean = true

    override fun showHistory(): Boolean = false

    /**
     * The back arrow is shown when there are no arguments or the key is absent.
     */
    override fun showBackArrow(): Boolean = arguments?.getBoolean(ARG_SHOW_BACK_ARROW, true) ?: true

    override fun canRefresh(): Boolean = true

    override fun doRefresh() {
        // true asks for a quiet refresh, which keeps the progress bar and pull to refresh as they
        // are.
        presenter.refreshPage(true)
    }

    override fun getRefreshableView(): SwipeRefreshLayout? = binding?.swipeRefreshView

    override fun clearRefreshing() {
        super.clearRefreshing()
        // The presenter hears every end of refreshing, including the one that showError triggers.
        presenter.onClearRefreshing()
    }

    fun showGenericUnexpectedErrorToast() {
        showToastFromBackground(R.string.generic_unexpected_error)
    }

    override fun showPlayServicesOutdatedError() {
        showError(R.string.play_services_error_not_available)
    }

    override fun showNoConnectionError() {
        showError(R.string.push_settings_error)
    }

    /**
     * Shared by both errors: the settings are hidden, the given message replaces them, and
     * refreshing ends.
     */
    private fun showError(stringId: Int) {
        binding?.run {
            pushSettingsContainer.visibility = View.GONE
            pushSettingsError.visibility = View.VISIBLE
            pushSettingsError.setText(stringId)
        }
        clearRefreshing()
    }

    override fun showProgressBar(show: Boolean) {
        binding?.pushSettingsProgressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun enableDisablePullToRefresh(enabled: Boolean) {
        binding?.swipeRefreshView?.isEnabled = enabled
    }

    override fun handleArguments() {
        // Without arguments or the key, this passes false.
        presenter.onHandleArguments(arguments?.getBoolean(ARG_FROM_NOTIFICATIONS_FRAGMENT, false) == true)
    }

    override fun clearArguments() {
        // Once the key is removed, a later handleArguments reads false, so the push turn-on runs
        // only once per opening.
        arguments?.remove(ARG_FROM_NOTIFICATIONS_FRAGMENT)
    }

    override fun setPushSettingsToggleListeners() {
        binding?.run {
            // Returns false so the switch still handles the touch and flips. The presenter hears
            // the touch first, which lets it tell a user's change from one made by
            // checkPushToggle, uncheckPushToggle or togglePushSettingsToggle, since those changes
            // also reach this checked-change listener.
            pushToggleSwitch.setOnTouchListener { _, _ ->
                presenter.pushSettingsToggleTouched()
                false
            }
            pushToggleSwitch.setOnCheckedChangeListener { _, isChecked ->
                presenter.pushSettingsToggleCheckedChanged(isChecked)
            }
            pushNotificationsToggleContainer.setOnClickListener { presenter.pushSettingsToggleContainerClicked() }
        }
    }

    override fun setPushSettingsToggleVisibility(visible: Boolean) {
        binding?.pushNotificationsToggleContainer?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun enableDisablePushSettingsToggle(enabled: Boolean) {
        binding?.run {
            pushToggleSwitch.isEnabled = enabled
            pushNotificationsToggleContainer.isEnabled = enabled
        }
    }

    override fun checkPushToggle() {
        // Setting the switch goes through the checked-change listener when the value differs, so
        // the presenter hears it.
        binding?.pushToggleSwitch?.isChecked = true
    }

    override fun uncheckPushToggle() {
        binding?.pushToggleSwitch?.isChecked = false
    }

    override fun togglePushSettingsToggle() {
        // A disabled switch is left as it is. An enabled one flips and reports the change through
        // its listener.
        binding?.pushToggleSwitch?.run { if (isEnabled) toggle() }
    }

    override fun setPushSettingsContainerVisibility(visible: Boolean) {
        binding?.pushSettingsContainer?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setPushSettingsErrorTextVisibility(visible: Boolean) {
        binding?.pushSettingsError?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showPushEnabledToast() {
        showToastFromBackground(R.string.device_notifications_push_enabled)
    }

    override fun showPushDisabledToast() {
        showToastFromBackground(R.string.device_notifications_push_disabled)
    }

    /**
     * [moveDuration] is the slide's milliseconds per dp of the settings' height; the presenter hears
     * the slide's start and end with its duration. A duration of 0 opens or closes them at once.
     */
    override fun performEnabledNotificationsAnimations(moveDuration: Float) {
        // Without a binding nothing moves, and the presenter hears neither the start nor the end.
        val wrapper = binding?.enabledPushExpandWrapper ?: return
        // Each call flips the section: if it is expanded it collapses, and otherwise it expands.
        val opening = !enabledPushAnimationHelper.isExpanded
        // With zero or less, the presenter hears start and end with duration 0 around an immediate
        // change of height and helper state.
        if (moveDuration <= 0f) {
            presenter.onNotificationAnimationStart(0)
            wrapper.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            enabledPushAnimationHelper.setExpanded(opening, true)
            presenter.onNotificationAnimationEnd(0)
            return
        }
        val animation = if (opening) ExpandAnimation(wrapper, moveDuration) else CollapseAnimation(wrapper, moveDuration)
        // The animation works out its own length from moveDuration and the section's height, so
        // the duration is read after it is built.
        val duration = animation.duration
        // The helper records the target before the slide starts, so during the slide isExpanded
        // already names the end state that finishExpandCollapseAnimation jumps to.
        enabledPushAnimationHelper.setExpanded(opening, false)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) = Unit

            override fun onAnimationEnd(animation: Animation) {
                // If the fragment's view is gone by then, the presenter is not told of the end.
                if (view != null) presenter.onNotificationAnimationEnd(duration)
            }

            override fun onAnimationRepeat(animation: Animation) = Unit
        })
        // The start is reported before the slide is started, with the same duration that the end
        // will report.
        presenter.onNotificationAnimationStart(duration)
        // Any slide still running is cancelled before the new one starts.
        wrapper.clearAnimation()
        wrapper.startAnimation(animation)
    }

    override fun finishExpandCollapseAnimation() {
        binding?.enabledPushExpandWrapper?.run {
            clearAnimation()
            // Reads the target the helper recorded. For example, halfway through an expand this is
            // true, so the section is shown fully at once.
            val expanded = enabledPushAnimationHelper.isExpanded
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            enabledPushAnimationHelper.setExpanded(expanded, true)
        }
    }

    override fun setSoundSettingsClickListener() {
        binding?.pushSoundSettings?.setOnClickListener { presenter.soundSettingsClicked() }
    }

    override fun setSoundSettingsVisibility(visible: Boolean) {
        binding?.pushSoundSettings?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun enableDisableSoundSettings(enabled: Boolean) {
        binding?.pushSoundSettings?.isEnabled = enabled
    }

    override fun launchSoundSettings() {
        // The sounds screen names no title of its own: it takes the label of the row that opens it.
        val title = getString(R.string.device_notifications_sounds)
        startNewFragment(PushSoundSettingsFragment().apply { setActionBarText(title) }, true)
    }

    override fun setOverrideDndClickListener() {
        binding?.overrideDndSettings?.setOnClickListener { presenter.overrideDndSettingsClicked() }
    }

    override fun setOverrideDndStatusTextEnabled() {
        binding?.overrideDndStatus?.run {
            visibility = View.VISIBLE
            setText(R.string.device_notifications_override_dnd_on)
        }
    }

    override fun setOverrideDndStatusTextDisabled() {
        binding?.overrideDndStatus?.run {
            visibility = View.VISIBLE
            setText(R.string.device_notifications_override_dnd_off)
        }
    }

    override fun hideOverrideDndStatusText() {
        binding?.overrideDndStatus?.visibility = View.GONE
    }

    override fun setOverrideDndHeaderVisibility(visible: Boolean) {
        binding?.overrideDndHeader?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The alarm channel's page of the phone's settings, where Do Not Disturb may be overridden.
     */
    override fun launchOverrideDndSettings() {
        // Below Android O nothing opens, because notification channels exist only from that
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Opens the settings of the channel whose id the helper gives for the value 1 in this
            // app's package.
            startActivity(Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                .putExtra(Settings.EXTRA_CHANNEL_ID, NotificationChannelHelper.getNotificationChannelId(1, requireContext())))
        }
    }

    override fun showNotificationPermissionRequestDialog() {
        // The answer comes back through the delegate set up at construction.
        notificationPermissionDelegate.requestPermissions(NotificationPermissionHelper.getRequiredPermissions())
    }

    override fun shouldShowRequestNotificationPermissionRationale(): Boolean {
        return NotificationPermissionHelper.shouldShowRequestNotificationPermissionRationale(alarmActivity)
    }

    override fun showSystemNotificationsDisabledDialog() {
        showFragmentDialog(NotificationPermissionHelper.getSystemNotificationsDisabledDialog(this))
    }

    override fun launchSystemNotificationSettings() {
        startActivity(NotificationPermissionHelper.getSystemNotificationSettingsIntent(context))
    }

    override fun launchManageNotificationsFragment() {
        startNewFragment(ManageNotificationsFragment(), true)
    }

    override fun setNotificationSubscriptionList(notifications: List<NotificationSubscriptionAdapterItem>) {
        // Assigning the list redraws every row.
        notificationSubscriptionAdapter.notificationSubscriptionList = notifications
    }

    override fun updateNotificationInAdapter(notification: NotificationSubscription) {
        // Replaces every item with this notification's id by a new item checked from its
        // isSubscribed, and keeps all other items as the same objects. With no match, the list is
        // unchanged but still redrawn.
        notificationSubscriptionAdapter.notificationSubscriptionList =
            notificationSubscriptionAdapter.notificationSubscriptionList.map { item ->
                if (item.notificationSubscription.notificationId != notification.notificationId) item
                else NotificationSubscriptionAdapterItem(notification).apply { isChecked = notification.isSubscribed }
            }
    }

    override fun removeNotificationFromAdapter(notificationId: Long) {
        // Drops every item with this id. With no match, the list is the same but still redrawn.
        notificationSubscriptionAdapter.notificationSubscriptionList =
            notificationSubscriptionAdapter.notificationSubscriptionList.filter {
                it.notificationSubscription.notificationId != notificationId
            }
    }

    @Suppress("NotifyDataSetChanged")
    override fun notifyNotificationSubscriptionDataSetChanged() {
        // Resets each switch to the stored isSubscribed, which undoes any flip that was not taken.
        notificationSubscriptionAdapter.notificationSubscriptionList.forEach {
            it.isChecked = it.notificationSubscription.isSubscribed
        }
        // The list object is not replaced, so the setter does not run and the adapter has to be
        // notified directly.
        notificationSubscriptionAdapter.notifyDataSetChanged()
    }

    override fun showPauseNotificationDialog(notification: NotificationSubscription) {
        // Kept until the dialog reports back. A second call before that replaces the first
        // notification.
        notificationToPause = notification
        showFragmentDialog(
            AlarmDialogFragmentNew.Builder(this, DeviceNotificationsPresenterImpl.DIALOG_PAUSE_NOTIFICATION)
                .title(R.string.device_notifications_pause_title)
                .message(getString(R.string.device_notifications_pause_message, notification.name))
                .positiveButton(R.string.device_notifications_pause_button)
                .negativeButton(R.string.cancel)
                .build()
        )
    }

    override fun showNotificationPausedToast() {
        showToastFromBackground(R.string.device_notifications_paused)
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the pause dialog gets its notification; any other dialog passes null.
        val notification = if (requestCode == DeviceNotificationsPresenterImpl.DIALOG_PAUSE_NOTIFICATION) notificationToPause else null
        // Cleared whatever the dialog was, so a later dialog cannot see a stale notification.
        notificationToPause = null
        presenter.onDialogFinished(requestCode, resultCode, notification)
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
